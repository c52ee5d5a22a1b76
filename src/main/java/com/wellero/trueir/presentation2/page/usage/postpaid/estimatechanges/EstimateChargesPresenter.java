/*
 * Turns the logic's EstimateCharges result into view calls and routes row clicks to detail pages.
 * applyData shows the content view with the rows and total, or the no-usage state when the result
 * is null. A click looks up the row by position in the logic's current data, then switches on its
 * view type. Charge rows open the group-charge or per-country usage detail, and purchased-package
 * rows open the package page, each with the base presenter's from/to range.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.estimatechanges;

import com.wellero.trueir.presentation2.logic.IEventBaseLogic;
import com.wellero.trueir.presentation2.model.ISimModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.base.UsagePostpaidBaseContract.IUsagePostpaidBaseLogic;
import com.wellero.trueir.presentation2.page.usage.postpaid.base.UsagePostpaidBaseContract.IUsagePostpaidBaseView;
import com.wellero.trueir.presentation2.page.usage.postpaid.base.UsagePostpaidBasePresenter;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.logic.UsageDateLogic;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.UsageChargingModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.UsagePostpaidModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.estimatechanges.EstimateChangesContract.IEstimateChargesPresenter;
import com.wellero.trueir.presentation2.page.usage.postpaid.estimatechanges.EstimateChangesContract.IEstimateChargesView;
import com.wellero.trueir.presentation2.page.usage.postpaid.estimatechanges.EstimateChangesContract.IEstimateChargesViewModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.model.UsageDetailModel;
import com.wellero.trueir.presentation2.view.IBaseView;

import java.util.List;

import static com.wellero.trueir.presentation2.page.usage.postpaid.estimatechanges.EstimateChangesContract.CHARGE_VIEW_TYPE;
import static com.wellero.trueir.presentation2.page.usage.postpaid.estimatechanges.EstimateChangesContract.PURCHASED_PACKAGES_VIEW_TYPE;

public class EstimateChargesPresenter<V extends IEstimateChargesView & IUsagePostpaidBaseView & IBaseView
        , L extends IUsagePostpaidBaseLogic & IEventBaseLogic<EstimateCharges>>
        extends UsagePostpaidBasePresenter<V , L , EstimateCharges> implements IEstimateChargesPresenter {
    /**
     * SIM model passed through to the usage detail pages. The purchased-package page does not
     * receive it.
     */
    private ISimModel mSimModel;

    public EstimateChargesPresenter(V view, ISimModel simModel, L logic , UsageDateLogic usageDateLogic) {
        super(view, logic , usageDateLogic);
        this.mSimModel = simModel;
    }

    @Override
    public void applyData(EstimateCharges data) {
        IEstimateChargesView mView = super.getView();
        if(data != null) {
            // Switches to the content view before filling the list. The total is shown whenever
            // data is non-null.
            showContentView();
            mView.showEstimateChargeList(data.estimateChargesViewModels);
            mView.showTotalCharge(data.totalViewModel);
        } else {
            // Null data means there is nothing to display, so the no-usage state is shown instead
            // of the list.
            showNoUsage();
        }
    }

    @Override
    public void onEstimateChargeClicked(int position) {
        final IEstimateChargesView mView = super.getView();
        // Rows are read from the logic's current data, not from a copy kept here. A position is
        // only meaningful while that data matches what the adapter shows.
        final List<IEstimateChargesViewModel> mChargeViewModels = super.getUsagePostpaidLogic().data().estimateChargesViewModels;
        final IEstimateChargesViewModel mViewModel = mChargeViewModels.get(position);
        final UsagePostpaidModel mUsagePostpaidModel = super.getUsagePostpaidLogic().model();
        // For example, a row whose viewType() is CHARGE_VIEW_TYPE opens a usage detail page and
        // one with PURCHASED_PACKAGES_VIEW_TYPE opens the package page. Any other type, such as
        // TOTAL_VIEW_TYPE, matches no case, so the click does nothing.
        switch (mViewModel.viewType()) {
            case CHARGE_VIEW_TYPE: {
                final UsageChargingModel mModel = mViewModel.model();
                if(mModel.isGroupCharge()) {
                    // A group charge builds a detail model flagged as a group charge with its
                    // description, using the group name for both the English and Thai names.
                    mView.gotoGroupChargePayPerUseDetailPage(from() ,to() , mSimModel , mUsagePostpaidModel ,
                            new UsageDetailModel().groupCharge(true)
                                    .groupChargeDescription(mModel.groupChargeDescription)
                                    .nameEn(mModel.groupChargeName)
                                    .nameTh(mModel.groupChargeName));
                } else {
                    // Other charges are per country, so the detail model carries the English and
                    // Thai country names.
                    mView.gotoPayPerUseDetailPage(from() ,to() , mSimModel , mUsagePostpaidModel ,
                            new UsageDetailModel().nameEn(mModel.countryNameEn)
                                    .nameTh(mModel.countryNameTh));
                }
                break;
            }
            case PURCHASED_PACKAGES_VIEW_TYPE: {
                mView.gotoPurchasedPackagePage(from() ,to() , mUsagePostpaidModel);
                break;
            }
        }
    }

}
