/*
 * Binds one price cell from an ICheckRateNetworkPriceViewModel into the data-bound layout: a
 * title, a value with its own text colour, and a unit. It has no event bus, and
 * CheckRateNetworkViewHolder creates one of these for each price.
 */
package com.wellero.trueir.presentation2.page.checkrate.injection.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.databinding.CheckRateNetworkPriceElementBinding;
import com.wellero.trueir.presentation2.page.checkrate.CheckRateContract2;

public class CheckRateNetworkPriceViewHolder extends BindItemViewHolder<CheckRateContract2.ICheckRateNetworkPriceViewModel> {

    private CheckRateNetworkPriceElementBinding mBinding;

    public CheckRateNetworkPriceViewHolder(CheckRateNetworkPriceElementBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    @Override
    protected void onBindItem(CheckRateContract2.ICheckRateNetworkPriceViewModel checkRateNetworkPriceViewModel) {
        String title = checkRateNetworkPriceViewModel.title();

        mBinding.title.setText(title);
        // A null or empty title hides the title view with GONE, so it takes no space; any other
        // text shows it.
        mBinding.title.setVisibility((TextUtils.isEmpty(title)) ? View.GONE : View.VISIBLE);

        mBinding.value.setText(checkRateNetworkPriceViewModel.value());
        mBinding.value.setTextColor(checkRateNetworkPriceViewModel.valueColor());
        mBinding.unit.setText(checkRateNetworkPriceViewModel.unit());
    }
}
