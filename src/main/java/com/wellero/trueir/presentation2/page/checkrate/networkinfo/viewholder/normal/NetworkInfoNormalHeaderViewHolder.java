/*
 * Binds a header row in the network-info list: the row's title view shows the string carried by
 * its view model. The view is looked up once when the holder is created and reused on each bind.
 */
package com.wellero.trueir.presentation2.page.checkrate.networkinfo.viewholder.normal;

import android.view.View;
import android.widget.TextView;

import com.wellero.trueir.R;
import com.wellero.trueir.presentation2.page.checkrate.networkinfo.viewmodel.NetworkInfoViewModel;

public class NetworkInfoNormalHeaderViewHolder extends NetworkInfoNormalViewHolder<NetworkInfoViewModel<String>>
{
    private TextView            mTitleView;

    public NetworkInfoNormalHeaderViewHolder(View itemView)
    {
        super(itemView);

        mTitleView = (TextView) itemView.findViewById(R.id.title);
    }

    @Override
    protected void onBindItem(NetworkInfoViewModel<String> data)
    {
        // The view model's data is the header text that NetworkInfoViewModel.createTitle stored.
        mTitleView.setText(data.data());
    }
}
