package com.wellero.trueir.presentation2.page.notification.injection.viewmodel.impl;

import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.INotificationViewModel;

/**
 * Base row model; the view type is fixed at construction and picks the cell layout.
 */
public class NotificationViewModel implements INotificationViewModel {

    private int mViewType;

    public NotificationViewModel(int viewType) {
        mViewType = viewType;
    }

    @Override
    public int viewType() {
        return mViewType;
    }
}
