/*
 * Defines the pieces of the estimate-charges screen. It holds the view-type codes for list rows
 * and the row model that each list entry and the total expose. It also defines the view that the
 * presenter drives with the list, the total and navigation to detail pages, and the presenter's
 * single click entry point.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.estimatechanges;

import com.wellero.trueir.presentation2.model.ISimModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.UsageChargingModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.UsagePostpaidModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.model.IUsageDetailModel;
import com.wellero.trueir.presentation2.viewmodel.IViewTypeModel;

import java.util.List;

public interface EstimateChangesContract {
    /**
     * Row view-type codes returned by viewType(). The adapter uses them as item view types, and
     * the presenter switches on them to choose what a click opens.
     */
    int PURCHASED_PACKAGES_VIEW_TYPE = 9556;
    int CHARGE_VIEW_TYPE = 9557;
    int TOTAL_VIEW_TYPE = 9558;

    /**
     * A row has a title, a numeric charge with its unit, and the charging model that the presenter
     * reads when a charge row is clicked.
     */
    interface IEstimateChargesViewModel extends IViewTypeModel {
        String title();
        double charges();
        String chargeUnit();
        UsageChargingModel model();
    }

    interface IEstimateChargesView {
        void showEstimateChargeList(List<IEstimateChargesViewModel> models);
        void showTotalCharge(IEstimateChargesViewModel model);
        void hideTotalCharge();
        void showNoUsage();
        void gotoPurchasedPackagePage(long from, long to, UsagePostpaidModel usagePostpaidModel);
        void gotoPayPerUseDetailPage(long from, long to, ISimModel simModel, UsagePostpaidModel usagePostpaidModel, IUsageDetailModel usageDetailModel);
        void gotoGroupChargePayPerUseDetailPage(long from, long to, ISimModel simModel, UsagePostpaidModel usagePostpaidModel, IUsageDetailModel usageDetailModel);
    }

    interface IEstimateChargesPresenter {
        void onEstimateChargeClicked(int position);
    }
}
