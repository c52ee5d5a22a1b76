/*
 * Shows a usage count in a list row: the view model's count is written as text and its container
 * is shown or hidden, and the row has no click handling.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.viewholder;

import android.view.View;

import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.databinding.UsagePostpaidAllPackageElementBinding;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.UsagePostpaidContract;

public class AllUsageViewHolder extends BindItemViewHolder<UsagePostpaidContract.IAllUsageViewModel> {

    private UsagePostpaidAllPackageElementBinding mBinding;

    public AllUsageViewHolder(UsagePostpaidAllPackageElementBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    @Override
    protected void onBindItem(UsagePostpaidContract.IAllUsageViewModel item) {
        mBinding.countryCount.setText(String.valueOf(item.usageCount()));
        // INVISIBLE rather than GONE keeps the container's space in the layout, so the row height
        // does not change when the count is hidden.
        mBinding.countryCountBody.setVisibility(item.showUsageCount() ? View.VISIBLE : View.INVISIBLE);
    }

}
