/*
 * Binds one network card: a title, an optional network-support link, a remark and a horizontal row
 * of price cells. Binding rebuilds the price row from scratch. It creates a
 * CheckRateNetworkPriceViewHolder per price and puts a vertical divider between neighbouring
 * cells. Tapping the support link sends the bound network's TariffItem through a CheckRateEventBus
 * fetched once in the constructor.
 */
package com.wellero.trueir.presentation2.page.checkrate.injection.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.R;
import com.wellero.trueir.components.eventbus.EventBus;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.databinding.CheckRateNetworkElementBinding;
import com.wellero.trueir.databinding.CheckRateNetworkPriceElementBinding;
import com.wellero.trueir.presentation.view.utils.UIUtils;
import com.wellero.trueir.presentation2.page.checkrate.CheckRateContract2;
import com.wellero.trueir.presentation2.page.checkrate.injection.CheckRateEventBus;

import java.util.List;

public class CheckRateNetworkViewHolder extends BindItemViewHolder<CheckRateContract2.ICheckRateNetworkViewModel> implements View.OnClickListener {
    private CheckRateNetworkElementBinding mBinding;
    private CheckRateEventBus mCheckRateEventBus;
    private CheckRateContract2.ICheckRateNetworkViewModel mCheckRateNetworkViewModel;

    public CheckRateNetworkViewHolder(CheckRateNetworkElementBinding binding, int eventBusId) {
        super(binding.getRoot());
        mBinding = binding;
        mBinding.supportNetwork.setOnClickListener(this);
        // Fetched once by id and kept, unlike CheckRateViewHolder.eventBus(), which looks the bus
        // up on every call.
        mCheckRateEventBus = EventBus.get(eventBusId, CheckRateEventBus.class);
    }

    @Override
    protected void onBindItem(CheckRateContract2.ICheckRateNetworkViewModel checkRateNetworkViewModel) {
        // Stored so that onClick reads the tariff of the network bound last.
        mCheckRateNetworkViewModel = checkRateNetworkViewModel;

        Context context = itemView.getContext();
        List<CheckRateContract2.ICheckRateNetworkPriceViewModel> prices = checkRateNetworkViewModel.prices();
        CharSequence remark = checkRateNetworkViewModel.remark();

        LinearLayout networkBody = mBinding.networkBody;

        mBinding.title.setText(checkRateNetworkViewModel.title());
        mBinding.supportNetwork.setText(checkRateNetworkViewModel.networkSupport());
        mBinding.supportNetwork.setVisibility((checkRateNetworkViewModel.showNetworkSupport()) ? View.VISIBLE : View.GONE);

        if (TextUtils.isEmpty(remark)) {
            // An empty remark keeps its space on tablets (INVISIBLE) and collapses (GONE) on
            // phones.
            if (UIUtils.isTablet(context)) {
                mBinding.remark.setVisibility(View.INVISIBLE);
            } else {
                mBinding.remark.setVisibility(View.GONE);
            }
        } else {
            mBinding.remark.setVisibility(View.VISIBLE);
            mBinding.remark.setText(remark);
        }

        // Cleared first, or a recycled card would keep the previous network's cells and dividers;
        // a null or empty list leaves the row empty.
        networkBody.removeAllViews();
        if (prices != null && prices.size() > 0) {
            LayoutInflater inflater = LayoutInflater.from(context);

            for (CheckRateContract2.ICheckRateNetworkPriceViewModel item : prices) {
                CheckRateNetworkPriceElementBinding binding = CheckRateNetworkPriceElementBinding.inflate(inflater, networkBody, false);
                View itemView = binding.getRoot();
                // Width 0 with weight 1 splits the row evenly, so three prices each get a third of
                // the width.
                itemView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

                CheckRateNetworkPriceViewHolder holder = new CheckRateNetworkPriceViewHolder(binding);
                holder.bindItem(item);
                // A divider goes before every cell except the first, so three prices give cell,
                // line, cell, line, cell. Inflating with attachToRoot true adds the divider to
                // networkBody directly.
                if(networkBody.getChildCount() > 0) {
                    inflater.inflate(R.layout.check_rate_vertical_line_view,networkBody,true);
                }
                networkBody.addView(itemView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(mBinding.supportNetwork)) {
            TariffItem tariffItem = mCheckRateNetworkViewModel.tariff();
            mCheckRateEventBus.sendNetworkEvent(tariffItem);
        }
    }
}
