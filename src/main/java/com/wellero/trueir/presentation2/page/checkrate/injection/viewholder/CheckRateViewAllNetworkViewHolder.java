/*
 * Backs the view-all-networks button: binding only stores the item's TariffItem list, and a click
 * sends that list through the CheckRateEventBus.
 */
package com.wellero.trueir.presentation2.page.checkrate.injection.viewholder;

import android.view.View;

import com.wellero.trueir.R;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.presentation2.page.checkrate.CheckRateContract2;

import java.util.List;

public class CheckRateViewAllNetworkViewHolder extends CheckRateViewHolder<CheckRateContract2.ICheckRateViewModel<List<TariffItem>>> implements View.OnClickListener {

    private List<TariffItem> mTariffItems;

    public CheckRateViewAllNetworkViewHolder(View itemView, int eventBusId) {
        super(itemView, eventBusId);
        itemView.findViewById(R.id.viewAllNetworkButton).setOnClickListener(this);
    }

    @Override
    protected void onBindItem(CheckRateContract2.ICheckRateViewModel<List<TariffItem>> vm) {
        // Overwritten on each bind, so a click sends the list of the item bound most recently.
        mTariffItems = vm.value();
    }

    @Override
    public void onClick(View v) {
        eventBus().sendNetworkEvent(mTariffItems);
    }
}
