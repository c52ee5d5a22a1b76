/*
 * Binds a banner row of the check-rate list. The constructor finds the IRBannerView once, and each
 * bind hands the row's IRBannerPresenter to that view, so a recycled holder just swaps presenters.
 */
package com.wellero.trueir.presentation2.page.checkrate.injection.viewholder;

import android.view.View;

import com.wellero.trueir.R;
import com.wellero.trueir.components.banner.presenter.impl.IRBannerPresenter;
import com.wellero.trueir.components.banner.view.impl.IRBannerView;
import com.wellero.trueir.presentation2.page.checkrate.CheckRateContract2;

public class CheckRateBannerViewHolder extends CheckRateViewHolder<CheckRateContract2.ICheckRateViewModel<IRBannerPresenter>> {

    private IRBannerView mIRBannerView;

    public CheckRateBannerViewHolder(View itemView, int eventBusId) {
        super(itemView, eventBusId);
        // Looked up once so that binding does no view search; the layout must contain
        // checkRateBanner.
        mIRBannerView = itemView.findViewById(R.id.checkRateBanner);
    }

    @Override
    protected void onBindItem(CheckRateContract2.ICheckRateViewModel<IRBannerPresenter> vm) {
        mIRBannerView.setPresenter(vm.value());
    }
}
