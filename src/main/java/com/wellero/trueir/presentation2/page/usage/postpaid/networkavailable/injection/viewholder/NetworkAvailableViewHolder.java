/*
 * Holds one network-availability row: the constructor looks up the country and operator text views
 * once, and each bind copies the model's two strings into them.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.networkavailable.injection.viewholder;

import android.view.View;
import android.widget.TextView;

import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.R;
import com.wellero.trueir.presentation2.page.usage.postpaid.networkavailable.NetworkAvailableContract;

public class NetworkAvailableViewHolder extends BindItemViewHolder<NetworkAvailableContract.INetworkAvailableViewModel> {

    private TextView mCountry;
    private TextView mOperator;

    public NetworkAvailableViewHolder(View itemView) {
        super(itemView);
        // These views are found once here, so rebinding a recycled row repeats no lookups. If the
        // inflated layout lacks either id, the field stays null and onBindItem throws.
        mCountry = (TextView) itemView.findViewById(R.id.network_available_country);
        mOperator = (TextView) itemView.findViewById(R.id.network_available_operator);
    }

    @Override
    protected void onBindItem(NetworkAvailableContract.INetworkAvailableViewModel iNetworkAvailableViewModel) {
        mCountry.setText(iNetworkAvailableViewModel.country());
        mOperator.setText(iNetworkAvailableViewModel.operator());
    }
}
