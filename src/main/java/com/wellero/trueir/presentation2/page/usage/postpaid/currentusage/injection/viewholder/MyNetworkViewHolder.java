/*
 * Binds a row that names the current network and shows its price and icon. A tap anywhere on the
 * row becomes a MyNetworkEvent, posted through EventBus3, that carries the SIM and tariff models
 * of the bound view model. The listener is set once in the constructor, so the click reads
 * whatever model the latest onBindItem stored.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.viewholder;

import android.view.View;

import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.R;
import com.wellero.trueir.components.eventbus.EventBus3;
import com.wellero.trueir.databinding.UsagePostpaidMyNetworkElementBinding;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.UsagePostpaidContract;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.event.MyNetworkEvent;

public class MyNetworkViewHolder extends BindItemViewHolder<UsagePostpaidContract.IMyNetworkViewModel>
								 implements View.OnClickListener{

    private UsagePostpaidMyNetworkElementBinding mBinding;
    private UsagePostpaidContract.IMyNetworkViewModel mMyNetworkViewModel;

    public MyNetworkViewHolder(UsagePostpaidMyNetworkElementBinding binding) {
        super(binding.getRoot());
        mBinding = binding;

        init();
    }

    private void init(){
        mBinding.getRoot().setOnClickListener(this);
    }

    @Override
    protected void onBindItem(UsagePostpaidContract.IMyNetworkViewModel item) {
        // Stored for onClick, which has no other way to reach the item bound to this recycled row.
        mMyNetworkViewModel = item;

        // The localized template is expected to contain the literal token $network, which is
        // swapped for the network name. String.replace matches literally, so if the token is
        // absent the template is shown unchanged.
        String networkName = mBinding.getRoot().getContext().getString(R.string.usage_postpaid_string_you_are_on)
                                   .replace("$network", item.network());
        mBinding.myNetwork.setText(networkName);
        mBinding.myPackage.setText(item.price());
        mBinding.myPackage.setTextColor(item.priceColor());
        mBinding.icon.setImageResource(item.icon());
    }

    @Override
    public void onClick(View view) {
        EventBus3.sendEvent(view.getContext(), new MyNetworkEvent(
                mMyNetworkViewModel.simModel(),
                mMyNetworkViewModel.tariffModel()
        ));
    }

}
