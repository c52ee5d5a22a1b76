/*
 * Read contract for a bill-shock group row: it combines bill-shock data with badge, read-state and
 * expand behaviour, and adds status, block flag, last update time and detail rows.
 */
package com.wellero.trueir.presentation2.page.notification.injection.viewmodel;

import com.wellero.trueir.presentation2.model.IBillShockModel;

import java.util.List;

public interface IBillShockViewModel extends IBillShockModel, INotificationBadgeViewModel, INotificationUpdatableViewModel, INotificationExpandableViewModel {
    INotificationModel.BillShockStatus billShockStatus();
    boolean isBillShockBlock();
    long lastUpdateDate();
    List<IBillShockDetailViewModel> details();
}
