/*
 * Renders a nested group of check-rate items inside a single row, laid out in a plain
 * LinearLayout. Each bind clears the body and feeds the group's list to a private
 * CheckRateAdapter. It then creates, binds and appends one holder per item, in list order.
 */
package com.wellero.trueir.presentation2.page.checkrate.injection.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import com.wellero.trueir.R;
import com.wellero.trueir.presentation2.page.checkrate.CheckRateContract2;
import com.wellero.trueir.presentation2.page.checkrate.injection.CheckRateAdapter;

import java.util.List;

public class CheckRatePackageViewHolder extends CheckRateViewHolder<CheckRateContract2.ICheckRateViewModel<CheckRateContract2.ICheckRatePackageViewModel>> {

    private CheckRateAdapter mCheckRateAdapter;
    private LinearLayout mPackageBody;

    public CheckRatePackageViewHolder(View itemView, int eventBusId) {
        super(itemView, eventBusId);
        mPackageBody = itemView.findViewById(R.id.packageBody);
        mCheckRateAdapter = new CheckRateAdapter(eventBusId);
    }

    @Override
    protected void onBindItem(CheckRateContract2.ICheckRateViewModel<CheckRateContract2.ICheckRatePackageViewModel> vm) {
        List modelList = vm.value().list();
        mPackageBody.removeAllViews();
        mCheckRateAdapter.data(modelList);

        for (int i = 0; i < mCheckRateAdapter.getItemCount(); i++) {
            // The adapter serves only as a factory: onCreateViewHolder picks the holder for each
            // item's view type, and the cast requires every type it returns to be a
            // CheckRateViewHolder. New holders are built on every bind, and none are reused.
            CheckRateViewHolder holder = (CheckRateViewHolder) mCheckRateAdapter.onCreateViewHolder(mPackageBody,mCheckRateAdapter.getItemViewType(i));
            holder.bindItem(modelList.get(i));
            mPackageBody.addView(holder.itemView);
        }
    }
}
