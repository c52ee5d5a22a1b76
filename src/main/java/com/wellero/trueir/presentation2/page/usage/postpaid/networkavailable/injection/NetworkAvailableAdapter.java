/*
 * Supplies the rows of the network-availability list: every row is inflated from one item layout
 * and wrapped in a NetworkAvailableViewHolder, which the base adapter then binds to an
 * INetworkAvailableViewModel.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.networkavailable.injection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.android.tool.component.view.injection.BindItemDataAdapter;
import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.R;
import com.wellero.trueir.presentation2.page.usage.postpaid.networkavailable.NetworkAvailableContract;
import com.wellero.trueir.presentation2.page.usage.postpaid.networkavailable.injection.viewholder.NetworkAvailableViewHolder;

public class NetworkAvailableAdapter extends BindItemDataAdapter<BindItemViewHolder<NetworkAvailableContract.INetworkAvailableViewModel>,
        NetworkAvailableContract.INetworkAvailableViewModel> {
    @Override
    protected BindItemViewHolder onCreateRealViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int i) {
        // The view type argument is ignored, so every row gets the same layout. Passing
        // attachToRoot as false leaves it to the list to attach the row.
        View view = inflater.inflate(R.layout.item_network_available_basic_item, viewGroup, false);
        return new NetworkAvailableViewHolder(view);
    }
}
