/*
 * Base class for settings rows. The id and layout type are fixed by the constructor; title,
 * subtitle, enable and block are set later through chained setters that return this. The int
 * fields default to 0 and the flags default to false. Subclasses supply value().
 */
package com.wellero.trueir.presentation2.model.impl;

import com.wellero.trueir.presentation2.model.ISettingModel;

public abstract class SettingModel<T> implements ISettingModel<T> {
    private int mId;
    private int mLayoutType;
    private int mTitle;
    private int mSubTitle;
    private boolean mEnable;
    private boolean mBlock;

    protected SettingModel(int id, int type) {
        mId = id;
        mLayoutType = type;
    }

    @Override
    public int title() {
        return mTitle;
    }

    @Override
    public int subTitle() {
        return mSubTitle;
    }

    /**
     * These setters return ISettingModel, so after one chained call any subclass-only method, such
     * as active() on SwitchSettingModel, needs a cast.
     */
    @Override
    public ISettingModel title(int value) {
        mTitle = value;
        return this;
    }

    @Override
    public ISettingModel subTitle(int subTitle) {
        mSubTitle = subTitle;
        return this;
    }

    @Override
    public ISettingModel enable(boolean value) {
        mEnable = value;
        return this;
    }

    @Override
    public ISettingModel block(boolean value) {
        mBlock = value;
        return this;
    }

    @Override
    public int id() {
        return mId;
    }

    @Override
    public int layoutType() {
        return mLayoutType;
    }

    @Override
    public boolean enable() {
        return mEnable;
    }

    @Override
    public boolean block() {
        return mBlock;
    }
}
