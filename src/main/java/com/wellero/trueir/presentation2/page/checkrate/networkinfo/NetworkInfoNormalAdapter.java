/*
 * Adapter for the network info list that picks a row layout and view holder from each item's
 * viewType(). Title, info and underline rows each get their own layout. Header and info rows use
 * dedicated holder subclasses, while underline rows use the base holder because they show no data.
 * The type numbers must match what NetworkInfoViewModel returns for its title, info and underline
 * models.
 */
package com.wellero.trueir.presentation2.page.checkrate.networkinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.android.tool.component.view.injection.BindItemDataAdapter;
import com.wellero.trueir.R;
import com.wellero.trueir.presentation2.page.checkrate.networkinfo.viewholder.normal.NetworkInfoNormalHeaderViewHolder;
import com.wellero.trueir.presentation2.page.checkrate.networkinfo.viewholder.normal.NetworkInfoNormalInfoViewHolder;
import com.wellero.trueir.presentation2.page.checkrate.networkinfo.viewholder.normal.NetworkInfoNormalViewHolder;
import com.wellero.trueir.presentation2.page.checkrate.networkinfo.viewmodel.NetworkInfoViewModel;

public class NetworkInfoNormalAdapter extends BindItemDataAdapter<NetworkInfoNormalViewHolder<NetworkInfoViewModel>, NetworkInfoViewModel> {
    @Override
    protected int onGetItemViewType(int position) {
        // Defers entirely to the model, so the adapter keeps no type mapping of its own beyond the
        // switch below.
        return getItem(position).viewType();
    }

    @Override
    protected NetworkInfoNormalViewHolder onCreateRealViewHolder(
            LayoutInflater layoutInflater,
            ViewGroup parent,
            int viewType) {

        NetworkInfoNormalViewHolder viewHolder = null;
        View v = null;

        // view types: 1 = title, 2 = info, 3 = underline
        switch (viewType) {
            case 1:
                v = layoutInflater.inflate(R.layout.dialog_network_info_title_element, parent, false);
                viewHolder = new NetworkInfoNormalHeaderViewHolder(v);
                break;
            case 2:
                v = layoutInflater.inflate(R.layout.dialog_network_info_element, parent, false);
                viewHolder = new NetworkInfoNormalInfoViewHolder(v);
                break;
            case 3:
                v = layoutInflater.inflate(R.layout.dialog_network_info_underline_element, parent, false);
                // Underline rows have nothing to bind, so the generic base holder is used.
                viewHolder = new NetworkInfoNormalViewHolder<>(v);
                break;
        }

        return viewHolder;
    }
}
