/*
 * Contract for rows with read state, a read() action, and INotificationModel records.
 */
package com.wellero.trueir.presentation2.page.notification.injection.viewmodel;

import java.util.List;

public interface INotificationUpdatableViewModel {
    boolean isRead();
    void read();
    List<INotificationModel> updateList();
}
