package com.wellero.trueir.presentation2.page.notification.injection.viewmodel.impl;

import com.wellero.trueir.NotificationManager;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.INotificationBadgeViewModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.INotificationModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.INotificationUpdatableViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A row that groups notification records; its badge and read state come from the records added to
 * it.
 */
public class NotificationUpdatableViewModel extends NotificationViewModel implements INotificationBadgeViewModel, INotificationUpdatableViewModel {

    private ArrayList<INotificationModel> mUpdateList;

    public NotificationUpdatableViewModel(int viewType) {
        super(viewType);
    }

    /**
     * The list is created on the first add, so updateList() returns null for a row with no
     * records.
     */
    public void addItem(INotificationModel notification) {
        if(mUpdateList == null) {
            mUpdateList = new ArrayList<>();
        }
        mUpdateList.add(notification);
    }

    /**
     * Counts the unread records; an empty row gives 0.
     */
    @Override
    public int badge() {
        int result = 0;

        if(mUpdateList != null && mUpdateList.size() > 0) {
            for(INotificationModel notification : mUpdateList) {
                if(!notification.isRead()) {
                    result++;
                }
            }
        }
        return result;
    }

    /**
     * A row with no records counts as read; one unread record makes the whole row unread.
     */
    @Override
    public boolean isRead() {
        if(mUpdateList != null && mUpdateList.size() > 0) {
            for(INotificationModel notification : mUpdateList) {
                if(!notification.isRead()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Only the records still unread go to NotificationManager, and no call is made when none are
     * unread. The records here are not marked as read.
     */
    @Override
    public void read() {
        if(mUpdateList != null && mUpdateList.size() > 0) {
            ArrayList<INotificationModel> unreadList = new ArrayList<>();
            for(INotificationModel notification : mUpdateList) {
                if(!notification.isRead()) {
                    unreadList.add(notification);
                }
            }
            if(unreadList.size() > 0) {
                NotificationManager.getInstance().read(unreadList);
            }
        }
    }

    @Override
    public List<INotificationModel> updateList() {
        return mUpdateList;
    }
}
