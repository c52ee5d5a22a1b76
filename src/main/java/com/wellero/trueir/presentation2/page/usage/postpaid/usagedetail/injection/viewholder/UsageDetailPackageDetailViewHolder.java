/*
 * Binds a package detail row with a title, a usage value with its unit, and a cost with its unit.
 * View lookups happen once in the constructor. onBindItem then writes all five fields from the
 * view model on every bind, so a recycled row never keeps values from an earlier item.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.viewholder;

import android.view.View;
import android.widget.TextView;

import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.R;
import com.wellero.trueir.components.MyMoneyView;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.UsageDetailContract;

public class UsageDetailPackageDetailViewHolder extends BindItemViewHolder<UsageDetailContract.IPackageDetailViewModel> {

    private TextView title;
    private TextView usageValue;
    private TextView usageUnit;

    private MyMoneyView cost;
    private TextView    costUnit;

    public UsageDetailPackageDetailViewHolder(View itemView) {
        super(itemView);

        title = (TextView) itemView.findViewById(R.id.usage_detail_title);
        usageValue = (TextView) itemView.findViewById(R.id.usage_detail_usage_value);
        usageUnit = (TextView) itemView.findViewById(R.id.usage_detail_usage_unit);

        cost = (MyMoneyView) itemView.findViewById(R.id.usage_detail_cost);
        costUnit = (TextView) itemView.findViewById(R.id.usage_detail_unit);
    }

    @Override
    protected void onBindItem(UsageDetailContract.IPackageDetailViewModel viewModel) {
        title.setText(viewModel.label());

        usageValue.setText(viewModel.usage());
        usageUnit.setText(viewModel.usageUnit());

        // The model's cost goes to MyMoneyView as is, while the unit label sits in its own
        // TextView.
        cost.setMoney(viewModel.cost());
        costUnit.setText(viewModel.costUnit());
    }
}
