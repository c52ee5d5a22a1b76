/*
 * Holds a snapshot of an updater's state, its step and progress counters and its first-API failure
 * flag, copied once by from. Later changes to the updater do not reach an existing model.
 */
package com.wellero.trueir.presentation2.page.versionupdate.injection;

import com.wellero.trueir.presentation2.page.versionupdate.VersionUpdateContract;

public class VersionUpdateModel {

    /**
     * -1 stays only in a model built with new rather than from.
     */
    public int mState = -1;

    public int mMaxStep;
    public long mMaxProgress;

    public int mStep;
    public long mProgress;

    public boolean mIsFirstApiFail;

    public static VersionUpdateModel from(VersionUpdateContract.IVersionUpdater updater) {
        VersionUpdateModel model = new VersionUpdateModel();
        model.mState = updater.getState();

        model.mMaxStep = updater.maxStep();
        model.mMaxProgress = updater.getMaxProgress();

        model.mStep = updater.step();
        model.mProgress = updater.getProgress();

        model.mIsFirstApiFail = updater.isFirstApiFail();

        return model;
    }
}
