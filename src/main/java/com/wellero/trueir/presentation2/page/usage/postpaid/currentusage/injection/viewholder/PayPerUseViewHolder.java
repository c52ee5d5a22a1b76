/*
 * Binds a pay-per-use row showing a label, a rate amount in the nested ppuRate money view, and the
 * rate's unit, with no click handling.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.viewholder;

import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.databinding.UsagePostpaidPpuElementBinding;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.UsagePostpaidContract;

public class PayPerUseViewHolder extends BindItemViewHolder<UsagePostpaidContract.IPayPerUseViewModel> {

    private UsagePostpaidPpuElementBinding mBinding;

    public PayPerUseViewHolder(UsagePostpaidPpuElementBinding binding) {
        super(binding.getRoot().getRootView());
        mBinding = binding;
    }

    @Override
    protected void onBindItem(UsagePostpaidContract.IPayPerUseViewModel item) {
        mBinding.country.setText(item.label());
        // The rate is set through setMoney on the money view inside the included ppuRate layout,
        // not as plain text.
        mBinding.ppuRate.myMoney.setMoney(item.value());
        mBinding.ppuUnit.setText(item.unit());
    }

}
