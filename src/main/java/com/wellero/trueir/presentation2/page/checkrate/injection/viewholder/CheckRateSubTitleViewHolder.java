/*
 * Binds a sub-title row: its text and background colour come from the ICheckRateSubTitleViewModel
 * wrapped in the bound item. They are applied to a TextView found once in the constructor. Unlike
 * the other rows, it is typed on the concrete CheckRateViewModel rather than the contract
 * interface.
 */
package com.wellero.trueir.presentation2.page.checkrate.injection.viewholder;

import android.view.View;
import android.widget.TextView;

import com.wellero.trueir.R;
import com.wellero.trueir.presentation2.page.checkrate.CheckRateContract2;
import com.wellero.trueir.presentation2.page.checkrate.injection.viewmodel.CheckRateViewModel;

public class CheckRateSubTitleViewHolder extends CheckRateViewHolder<CheckRateViewModel<CheckRateContract2.ICheckRateSubTitleViewModel>> {

    private TextView mSubTitleTextView;

    public CheckRateSubTitleViewHolder(View itemView, int eventBusId) {
        super(itemView, eventBusId);
        mSubTitleTextView = itemView.findViewById(R.id.checkRateSubTitle);
    }

    @Override
    protected void onBindItem(CheckRateViewModel<CheckRateContract2.ICheckRateSubTitleViewModel> vm) {
        CheckRateContract2.ICheckRateSubTitleViewModel viewModel = vm.value();
        mSubTitleTextView.setText(viewModel.title());
        // setBackgroundColor takes a colour int, not a resource id, so the model must supply a
        // resolved colour.
        mSubTitleTextView.setBackgroundColor(viewModel.backgroundColor());
    }
}
