/*
 * Adapts the estimate-charge rows to a recycler list and reports each row's own viewType() as the
 * item view type.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.estimatechanges.injection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.android.tool.component.view.injection.BindItemDataAdapter;
import com.wellero.trueir.R;
import com.wellero.trueir.presentation2.page.usage.postpaid.estimatechanges.EstimateChangesContract.IEstimateChargesViewModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.estimatechanges.injection.viewholder.EstimateChargesViewHolder;

public class EstimateChargesAdapter extends BindItemDataAdapter<EstimateChargesViewHolder, IEstimateChargesViewModel> {

    @Override
    protected int onGetItemViewType(int position) {
        return getItem(position).viewType();
    }

    @Override
    protected EstimateChargesViewHolder onCreateRealViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout with the same view holder, so differing
        // codes do not change the layout a row gets.
        final View mView = inflater.inflate(R.layout.item_estimate_charges, parent , false);
        return new EstimateChargesViewHolder(mView);
    }
}
