/*
 * Holds one setting value with block and hide flags; the same JSON keys are declared for Gson and
 * for a second SerializedName annotation.
 */
package com.wellero.trueir.data.item;

import com.google.gson.annotations.SerializedName;

public class SettingItem {
    @SerializedName("setting")
    @com.cyneno.android.tool.data.annotations.SerializedName("setting")
    public String mSetting;

    @SerializedName("is_block")
    @com.cyneno.android.tool.data.annotations.SerializedName("is_block")
    public boolean mIsBlock;

    @SerializedName("is_hide")
    @com.cyneno.android.tool.data.annotations.SerializedName("is_hide")
    public boolean mIsHide;

    /**
     * Enabled only when the text is exactly "1"; null, "true" and "01" all count as disabled.
     */
    public boolean isEnable() {
        return "1".equals(mSetting);
    }

    public boolean isBlock() {
        return mIsBlock;
    }

    public boolean isShow() {
        return !mIsHide;
    }
}
