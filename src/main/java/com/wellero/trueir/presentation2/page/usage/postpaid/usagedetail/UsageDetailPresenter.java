/*
 * Decides what the usage detail screen shows once the base presenter delivers the row list, and
 * relays network-available clicks to the view. The generic bounds make the view and the logic
 * satisfy both the detail contract and the postpaid base contract.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail;

import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.presentation2.logic.IEventBaseLogic;
import com.wellero.trueir.presentation2.page.usage.postpaid.base.UsagePostpaidBaseContract;
import com.wellero.trueir.presentation2.page.usage.postpaid.base.UsagePostpaidBasePresenter;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.logic.UsageDateLogic;
import com.wellero.trueir.presentation2.view.IBaseView;

import java.util.List;

public class UsageDetailPresenter<V extends UsageDetailContract.IUsageDetailView & UsagePostpaidBaseContract.IUsagePostpaidBaseView & IBaseView, L extends UsagePostpaidBaseContract.IUsagePostpaidBaseLogic & IEventBaseLogic<List<UsageDetailContract.IUsageDetailViewModel>>>
        extends UsagePostpaidBasePresenter<V, L, List<UsageDetailContract.IUsageDetailViewModel>>
        implements UsageDetailContract.IUsageDetailPresenter {

    public UsageDetailPresenter(V view,
                                L logic,
                                UsageDateLogic dateLogic) {
        super(view, logic, dateLogic);
    }

    @Override
    protected void applyData(List<UsageDetailContract.IUsageDetailViewModel> usageDetailViewModelList) {
        UsageDetailContract.IUsageDetailView view = getView();
        // A null list and an empty list both lead to showNoUsage; a list of one or more rows shows
        // the content and goes to the view unchanged.
        if (usageDetailViewModelList != null && usageDetailViewModelList.size() > 0) {
            showContentView();
            view.showUsageDetailList(usageDetailViewModelList);
        } else {
            showNoUsage();
        }
    }

    @Override
    public void onNetworkAvailableClicked(List<TariffItem> gsmItemList) {
        // Nothing is filtered here; the event's tariff list goes straight to the dialog.
        getView().showNetworkAvailableList(gsmItemList);
    }
}
