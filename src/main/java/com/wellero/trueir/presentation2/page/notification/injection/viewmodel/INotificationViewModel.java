/*
 * Holds six distinct row view-type codes. Each concrete view model passes one to its superclass
 * constructor, and viewType() reports it.
 */
package com.wellero.trueir.presentation2.page.notification.injection.viewmodel;

public interface INotificationViewModel {
    int COUNTRY_VIEW_TYPE = 0;
    int NONE_FLAT_RATE_VIEW_TYPE = 1;
    int NONE_FLAT_RATE_DETAIL_VIEW_TYPE = 2;
    int BILL_SHOCK_VIEW_TYPE = 3;
    int BILL_SHOCK_DETAIL_VIEW_TYPE = 4;
    int NONE_PARTICIPATING_VIEW_TYPE = 5;

    int viewType();
}
