/*
 * Connects the purchased-package view and logic through the postpaid base presenter, which
 * provides the view and the empty and content states. The only screen-specific work is applyData.
 * It turns the logic's list of row models into either the no-usage state or a filled list.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.purchasedpackage;

import com.wellero.trueir.presentation2.logic.IEventBaseLogic;
import com.wellero.trueir.presentation2.page.usage.postpaid.base.UsagePostpaidBaseContract;
import com.wellero.trueir.presentation2.page.usage.postpaid.base.UsagePostpaidBasePresenter;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.logic.UsageDateLogic;
import com.wellero.trueir.presentation2.view.IBaseView;

import java.util.List;

public class PurchasedPackagePresenter<V extends PurchasedPackageContract.IPurchasedPackageView &
        UsagePostpaidBaseContract.IUsagePostpaidBaseView & IBaseView,
        L extends UsagePostpaidBaseContract.IUsagePostpaidBaseLogic &
                IEventBaseLogic<List<PurchasedPackageContract.IPurchasedPackageViewModel>>>
        extends UsagePostpaidBasePresenter<V, L, List<PurchasedPackageContract.IPurchasedPackageViewModel>>
        implements PurchasedPackageContract.IPurchasedPackagePresenter {

    public PurchasedPackagePresenter(V view,
                                     L logic,
                                     UsageDateLogic usageDateLogic) {
        super(view, logic, usageDateLogic);
    }

    @Override
    protected void applyData(List<PurchasedPackageContract.IPurchasedPackageViewModel> iPurchasedPackageViewModels) {
        // Null and empty are both treated as nothing to show. PurchasedPackageLogic.applyUsage
        // returns null when the package history is null or empty, so that case ends here.
        if (iPurchasedPackageViewModels == null || iPurchasedPackageViewModels.size() <= 0) {
            showNoUsage();
        } else {
            showContentView();
            getView().showPurchasedPackageList(iPurchasedPackageViewModels);
        }
    }
}
