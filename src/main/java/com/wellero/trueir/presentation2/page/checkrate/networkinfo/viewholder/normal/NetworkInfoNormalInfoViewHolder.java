/*
 * Binds a title/detail row in the network-info list from the NetworkInfo carried by its view
 * model. Both text views are looked up once when the holder is created.
 */
package com.wellero.trueir.presentation2.page.checkrate.networkinfo.viewholder.normal;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellero.trueir.R;
import com.wellero.trueir.presentation2.page.checkrate.networkinfo.NetworkInfo;
import com.wellero.trueir.presentation2.page.checkrate.networkinfo.viewmodel.NetworkInfoViewModel;

public class NetworkInfoNormalInfoViewHolder extends NetworkInfoNormalViewHolder<NetworkInfoViewModel<NetworkInfo>>
{
    private TextView        mTitleView;
    private TextView        mDetailView;

    public NetworkInfoNormalInfoViewHolder(View itemView)
    {
        super(itemView);

        mTitleView = (TextView) itemView.findViewById(R.id.title);
        mDetailView = (TextView) itemView.findViewById(R.id.detail);
    }

    @Override
    protected void onBindItem(NetworkInfoViewModel<NetworkInfo> data)
    {
        NetworkInfo networkInfo = data.data();

        mTitleView.setText(networkInfo.title);

        // An empty or null detail shows "-". This keeps the row visibly filled rather than blank.
        if(TextUtils.isEmpty(networkInfo.detail))
            mDetailView.setText("-");
        else
            mDetailView.setText(networkInfo.detail);
    }
}
