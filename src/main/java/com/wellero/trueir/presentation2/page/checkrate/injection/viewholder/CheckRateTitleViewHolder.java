/*
 * Binds a title row: the bound item's String is set on the checkRateTitle TextView, which is
 * looked up once in the constructor, so rebinding a recycled holder only changes the text.
 */
package com.wellero.trueir.presentation2.page.checkrate.injection.viewholder;

import android.view.View;
import android.widget.TextView;

import com.wellero.trueir.R;
import com.wellero.trueir.presentation2.page.checkrate.CheckRateContract2;

public class CheckRateTitleViewHolder extends CheckRateViewHolder<CheckRateContract2.ICheckRateViewModel<String>> {

    private TextView mTitleTextView;

    public CheckRateTitleViewHolder(View itemView,int eventBusId) {
        super(itemView,eventBusId);
        mTitleTextView = itemView.findViewById(R.id.checkRateTitle);
    }

    @Override
    protected void onBindItem(CheckRateContract2.ICheckRateViewModel<String> checkRateViewModel) {
        mTitleTextView.setText(checkRateViewModel.value());
    }
}
