/*
 * Group row with badge and read state, plus its last update time.
 */
package com.wellero.trueir.presentation2.page.notification.injection.viewmodel;

public interface INoneParticipatingViewModel extends INotificationBadgeViewModel, INotificationUpdatableViewModel {
    long lastUpdateDate();
}
