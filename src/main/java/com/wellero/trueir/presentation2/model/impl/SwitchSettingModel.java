/*
 * Settings row for an on/off switch; value() is the active flag, and a separate in-progress flag
 * is kept beside it. Both flags start false.
 */
package com.wellero.trueir.presentation2.model.impl;

public class SwitchSettingModel extends SettingModel<Boolean> {
    private boolean mIsActive;
    private boolean mIsInProgress;

    /**
     * The constructor is private, so this is the only way to build one; the layout type is always
     * 1.
     */
    public static final SwitchSettingModel create(int id) {
        return new SwitchSettingModel(id, 1);
    }

    private SwitchSettingModel(int id, int layoutType) {
        super(id, layoutType);
    }

    public SwitchSettingModel active(boolean value) {
        mIsActive = value;
        return this;
    }

    public SwitchSettingModel inProgress(boolean value) {
        mIsInProgress = value;
        return this;
    }

    public boolean isInProgress() {
        return mIsInProgress;
    }

    @Override
    public Boolean value() {
        return mIsActive;
    }
}
