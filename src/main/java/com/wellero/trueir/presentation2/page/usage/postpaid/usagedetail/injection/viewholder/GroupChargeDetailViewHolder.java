/*
 * Binds one group-charge detail row. The constructor looks up the usage and cost views once, and
 * onBindItem copies the view model's usage text, usage unit, cost and cost unit into them each
 * time the row is bound, so a reused row shows only the current item's values.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.viewholder;

import android.view.View;
import android.widget.TextView;

import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.R;
import com.wellero.trueir.components.MyMoneyView;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.UsageDetailContract;

public class GroupChargeDetailViewHolder extends BindItemViewHolder<UsageDetailContract.IGroupChargeDetailViewModel> {

    private TextView    usage;
    private TextView    usageUnit;

    private MyMoneyView cost;
    private TextView    costUnit;

    public GroupChargeDetailViewHolder(View itemView) {
        super(itemView);

        usage       = (TextView) itemView.findViewById(R.id.usage_detail_usage_value);
        usageUnit   = (TextView) itemView.findViewById(R.id.usage_detail_usage_unit);

        // The cost view is cast to MyMoneyView, so the layout's usage_detail_cost must be that
        // type or the cast throws ClassCastException.
        cost        = (MyMoneyView) itemView.findViewById(R.id.usage_detail_cost);
        costUnit    = (TextView) itemView.findViewById(R.id.usage_detail_unit);
    }

    @Override
    protected void onBindItem(UsageDetailContract.IGroupChargeDetailViewModel viewModel) {
        usage.setText(viewModel.usage());
        usageUnit.setText(viewModel.usageUnit());

        cost.setMoney(viewModel.cost());
        costUnit.setText(viewModel.costUnit());
    }
}
