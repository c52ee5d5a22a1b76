/*
 * Shows the best-priced package card and turns its three buttons into package events. Binding
 * copies each text field of the ICheckRateBestPackageViewModel into the data-bound layout. It
 * picks the main button's label and colour from isCanBuy, and it keeps the view model for later
 * clicks. Clicks go to the CheckRateEventBus fetched through the holder's event-bus id.
 */
package com.wellero.trueir.presentation2.page.checkrate.injection.viewholder;

import android.view.View;

import com.wellero.trueir.R;
import com.wellero.trueir.databinding.CheckRateBestPackageElementBinding;
import com.wellero.trueir.presentation2.page.checkrate.CheckRateContract2;
import com.wellero.trueir.presentation2.page.checkrate.injection.CheckRateEventBus;

public class CheckRateBestPackageViewHolder
        extends CheckRateViewHolder<CheckRateContract2.ICheckRateViewModel<CheckRateContract2.ICheckRateBestPackageViewModel>>
        implements View.OnClickListener {

    private CheckRateBestPackageElementBinding mBinding;
    private CheckRateContract2.ICheckRateBestPackageViewModel mCheckRateBestPackageViewModel;

    public CheckRateBestPackageViewHolder(CheckRateBestPackageElementBinding binding, int eventBusId) {
        super(binding.getRoot(), eventBusId);
        mBinding = binding;
        mBinding.packageButton.setOnClickListener(this);
        mBinding.infoButton.setOnClickListener(this);
        mBinding.morePackageButton.setOnClickListener(this);
    }

    @Override
    protected void onBindItem(CheckRateContract2.ICheckRateViewModel<CheckRateContract2.ICheckRateBestPackageViewModel> vm) {
        CheckRateContract2.ICheckRateBestPackageViewModel viewModel = vm.value();
        // Kept so that onClick can reach the package model of the item bound last; a recycled
        // holder overwrites it on each bind.
        mCheckRateBestPackageViewModel = viewModel;

        /** TITLE */
        mBinding.title.setText(viewModel.title());

        /** PRICE HEADER */
        mBinding.lowPriceTitle.setText(viewModel.bestRateTitle());
        mBinding.lowPrice.setText(viewModel.bestRateValue());
        mBinding.lowPriceUnit.setText(viewModel.bestRateUnit());

        mBinding.packageName.setText(viewModel.packageName());
        mBinding.period.setText(viewModel.periodValue());
        mBinding.periodUnit.setText(viewModel.periodUnit());
        mBinding.price.setText(viewModel.price());
        mBinding.priceUnit.setText(viewModel.priceUnit());
        mBinding.connectVia.setText(viewModel.connectVia());
        mBinding.promotionEnds.setText(viewModel.promotionEnds());

        // Both branches set text and background, so a recycled holder never keeps the previous
        // item's button state: a red buy button when the package can be bought, a grey detail
        // button otherwise.
        if (viewModel.isCanBuy()) {
            mBinding.packageButton.setText(R.string.check_rate_button_buy);
            mBinding.packageButton.setBackgroundResource(R.drawable.button_red);
        } else {
            mBinding.packageButton.setText(R.string.check_rate_button_detail);
            mBinding.packageButton.setBackgroundResource(R.drawable.button_gray);
        }
    }

    @Override
    public void onClick(View v) {
        CheckRateEventBus eventBus = eventBus();
        // The package and info buttons do the same thing: they send only the single best package
        // code item.
        if (v.equals(mBinding.packageButton) || v.equals(mBinding.infoButton)) {
            eventBus.sendPackageEvent(mCheckRateBestPackageViewModel.checkRatePackageModel().mBestPackageCodeItem);
        } else if (v.equals(mBinding.morePackageButton)) {
            // The more-packages button sends the whole package model instead of one code item.
            eventBus.sendPackageEvent(mCheckRateBestPackageViewModel.checkRatePackageModel());
        }
    }
}
