/*
 * Holds one banner entry as DataHolder key/value data: the thumbnail is stored under B_Image and
 * the content under B_Link, and the IBannerModel getters read those same keys back.
 */
package com.wellero.trueir.components.banner.model.impl;

import com.cyneno.android.tool.data.IDataHolder;
import com.cyneno.android.tool.data.holder.DataHolder;
import com.wellero.trueir.components.banner.model.IBannerModel;

public class DBBannerModel extends DataHolder implements IBannerModel {
    public DBBannerModel() {
        super("", "B_Image", "B_Link", "B_ID", "B_Platform", "B_SimType", "B_Type");
    }

    /**
     * Returns this so calls chain, as loadBanner does when it builds its built-in entry.
     */
    public DBBannerModel setThumbnail(String thumbnail) {
        put("B_Image", thumbnail);
        return this;
    }

    public DBBannerModel setContent(String content) {
        put("B_Link", content);
        return this;
    }

    @Override
    public String getThumbnail() {
        return getString("B_Image");
    }

    @Override
    public String getContent() {
        return getString("B_Link");
    }

    @Override
    public DataHolder initDataHolder() {
        return new DBBannerModel();
    }

    @Override
    public IDataHolder getChildHolderByTag(final String tag) {
        return null;
    }
}
