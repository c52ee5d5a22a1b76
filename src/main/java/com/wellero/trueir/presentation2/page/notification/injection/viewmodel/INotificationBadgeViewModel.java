/*
 * Adds an integer badge count to a row view model.
 */
package com.wellero.trueir.presentation2.page.notification.injection.viewmodel;

public interface INotificationBadgeViewModel extends INotificationViewModel {
    int badge();
}
