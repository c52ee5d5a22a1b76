/*
 * Common base for the network-info row holders, typed by the view model they bind. Its own bind
 * does nothing, so subclasses supply the row-specific binding.
 */
package com.wellero.trueir.presentation2.page.checkrate.networkinfo.viewholder.normal;

import android.view.View;

import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.presentation2.page.checkrate.networkinfo.viewmodel.NetworkInfoViewModel;

public class NetworkInfoNormalViewHolder<VM extends NetworkInfoViewModel> extends BindItemViewHolder<VM>
{
    public NetworkInfoNormalViewHolder(View itemView)
    {
        super(itemView);
    }

    @Override
    protected void onBindItem(VM data)
    {

    }
}
