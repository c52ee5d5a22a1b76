/*
 * Binds a summary cost row from an ICostDisplayViewModel. The constructor caches the title, money
 * and unit views, and onBindItem writes the label, cost and unit into them; it matches the detail
 * row minus the package type line.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.purchasedpackage.injection.viewholder;

import android.view.View;
import android.widget.TextView;

import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.R;
import com.wellero.trueir.components.MyMoneyView;
import com.wellero.trueir.presentation2.page.usage.postpaid.purchasedpackage.PurchasedPackageContract;

public class SummaryPurchasedPackageViewHolder extends BindItemViewHolder<PurchasedPackageContract.ICostDisplayViewModel> {
    private TextView mTitle;
    private MyMoneyView mCost;
    private TextView mUnit;

    public SummaryPurchasedPackageViewHolder(View itemView) {
        super(itemView);
        mTitle = (TextView) itemView.findViewById(R.id.purchased_package_title);
        mCost = (MyMoneyView) itemView.findViewById(R.id.purchased_package_cost);
        mUnit = (TextView) itemView.findViewById(R.id.purchased_package_unit);
    }

    @Override
    protected void onBindItem(PurchasedPackageContract.ICostDisplayViewModel item) {
        mTitle.setText(item.label());
        // The float cost goes to MyMoneyView unconverted, and the unit text is set separately
        // below.
        mCost.setMoney(item.cost());
        mUnit.setText(item.costUnit());
    }
}
