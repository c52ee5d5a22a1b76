/*
 * Binds the total row through a data-binding object, showing the item's charges and unit in white;
 * the item's title is not shown.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.estimatechanges.injection.viewholder;

import android.graphics.Color;

import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.databinding.ItemTotalEstimateChargesBinding;
import com.wellero.trueir.presentation2.page.usage.postpaid.estimatechanges.EstimateChangesContract.IEstimateChargesViewModel;

public class EstimateTotalViewHolder extends BindItemViewHolder<IEstimateChargesViewModel> {

    private ItemTotalEstimateChargesBinding mBinding;

    public EstimateTotalViewHolder(ItemTotalEstimateChargesBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
        // Set once in the constructor because the colour does not vary between binds.
        mBinding.totalEstimateCharge.myMoney.setMyMoneyColor(Color.WHITE);
    }

    @Override
    protected void onBindItem(IEstimateChargesViewModel item) {
        mBinding.totalEstimateCharge.myMoney.setMoney(item.charges());
        mBinding.totalEstimateChargeUnit.setText(item.chargeUnit());
    }
}
