package com.wellero.trueir.presentation2.page.notification.injection.viewmodel.impl;

import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.INoneParticipatingViewModel;

/**
 * Row model for the non-participating notice; it keeps only the time of the last update.
 */
public class NoneParticipatingViewModel extends NotificationUpdatableViewModel implements INoneParticipatingViewModel {

    /**
     * Stays 0 until lastUpdateDate is called.
     */
    private long mLastUpdateDate;

    public NoneParticipatingViewModel() {
        // view type of the none participating cell
        super(5);
    }

    public NoneParticipatingViewModel lastUpdateDate(long lastUpdateDate) {
        mLastUpdateDate = lastUpdateDate;
        return this;
    }

    @Override
    public long lastUpdateDate() {
        return mLastUpdateDate;
    }
}
