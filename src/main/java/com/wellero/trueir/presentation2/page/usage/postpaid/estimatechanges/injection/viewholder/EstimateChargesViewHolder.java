/*
 * Binds one estimate-charge row. The constructor looks up the title, amount and unit views once,
 * and each bind writes the item's title, charges and unit into them.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.estimatechanges.injection.viewholder;

import android.view.View;
import android.widget.TextView;

import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.R;
import com.wellero.trueir.components.MyMoneyView;
import com.wellero.trueir.presentation2.page.usage.postpaid.estimatechanges.EstimateChangesContract.IEstimateChargesViewModel;

public class EstimateChargesViewHolder extends BindItemViewHolder<IEstimateChargesViewModel> {

    private TextView estimate_charge_title;
    private MyMoneyView estimate_charge_value;
    private TextView estimate_cost_unit;

    public EstimateChargesViewHolder(View itemView) {
        super(itemView);
        // The casts expect the item layout to hold these ids with these view types. A wrong type
        // throws ClassCastException here, and a missing id leaves a null field that fails at bind
        // time.
        estimate_charge_title = (TextView) itemView.findViewById(R.id.estimate_charge_title);
        estimate_charge_value = (MyMoneyView) itemView.findViewById(R.id.estimate_charge_value);
        estimate_cost_unit = (TextView) itemView.findViewById(R.id.estimate_cost_unit);
    }

    @Override
    protected void onBindItem(IEstimateChargesViewModel item) {
        estimate_charge_title.setText(item.title());
        estimate_charge_value.setMoney(item.charges());
        estimate_cost_unit.setText(item.chargeUnit());
    }
}
