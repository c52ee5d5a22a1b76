/*
 * Read contract for a non-flat-rate group row with badge, read state, expand behaviour, English
 * country name and detail rows.
 */
package com.wellero.trueir.presentation2.page.notification.injection.viewmodel;

import java.util.List;

public interface INoneFlatRateViewModel extends INotificationBadgeViewModel, INotificationUpdatableViewModel, INotificationExpandableViewModel {
    String countryNameEn();
    boolean isNoneFlatRate();
    long lastUpdateDate();
    List<INoneFlatRateDetailViewModel> details();
}
