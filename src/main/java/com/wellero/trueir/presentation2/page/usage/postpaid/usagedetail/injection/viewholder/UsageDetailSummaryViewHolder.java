/*
 * Binds the summary row: a title, the total cost with its unit, and a network-available link shown
 * only when the view model asks for it. The holder is its own click listener. A tap posts a
 * NetworkAvailableEvent carrying the view model's group-charge network list through EventBus3, and
 * whatever receives the event handles it.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.viewholder;

import android.view.View;
import android.widget.TextView;

import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.R;
import com.wellero.trueir.components.MyMoneyView;
import com.wellero.trueir.components.eventbus.EventBus3;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.UsageDetailContract;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.event.NetworkAvailableEvent;

public class UsageDetailSummaryViewHolder extends BindItemViewHolder<UsageDetailContract.ISummaryViewModel>
    implements View.OnClickListener
{

    private TextView title;

    private MyMoneyView cost;
    private TextView    costUnit;
    private TextView    networkAvailable;

    public UsageDetailSummaryViewHolder(View itemView) {
        super(itemView);

        this.title = (TextView) itemView.findViewById(R.id.usage_detail_title);
        this.cost = (MyMoneyView) itemView.findViewById(R.id.usage_detail_cost);
        this.costUnit = (TextView) itemView.findViewById(R.id.usage_detail_unit);
        this.networkAvailable = (TextView) itemView.findViewById(R.id.usage_detail_network_available);
        // Registered once at construction, because the click handler reads the item through
        // viewModel() when tapped and so needs no setup on each bind.
        this.networkAvailable.setOnClickListener(this);
    }

    @Override
    protected void onBindItem(UsageDetailContract.ISummaryViewModel viewModel) {
        title.setText(viewModel.label());

        cost.setMoney(viewModel.cost());
        costUnit.setText(viewModel.costUnit());

        // GONE rather than INVISIBLE, so the hidden link takes no space in the layout.
        networkAvailable.setVisibility(viewModel.showNetworkAvailable() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        EventBus3.with(v.getContext())
                .sendEvent(
                        new NetworkAvailableEvent(viewModel().groupChargeNetworkList())
                );
    }
}
