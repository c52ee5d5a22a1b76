/*
 * Defines the presenter and view roles for the notification page. The presenter loads data and
 * reacts to row clicks. The view renders the per-country list and opens the bill-shock page or the
 * control-cost dialog when the presenter asks.
 */
package com.wellero.trueir.presentation2.page.notification;

import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.IBillShockViewModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.ICountryViewModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.INoneFlatRateViewModel;

import java.util.List;

public interface NotificationContract
{
    public interface INotificationPresenter
    {
        /**
         * The results should come back through INotificationView.showNotificationList.
         */
        void loadNotification();

        void onTapHereClicked(IBillShockViewModel billShockViewModel);

        void onControlCostClicked(INoneFlatRateViewModel noneFlatRateViewModel);

        void onDestroy();
    }

    public interface INotificationView
    {
        void showNotificationList(List<ICountryViewModel> countryViewModelList);

        /**
         * The presenter calls this after onTapHereClicked, and showControlCostDialog after
         * onControlCostClicked.
         */
        void showActivateBillShockPage(String msisdn);

        void showControlCostDialog(String callingNo);

        void hideControlCostDialog();
    }
}
