/*
 * Binds one package detail row. The constructor looks up four views in the row layout once, and
 * onBindItem fills them from an IPackageViewModel, showing the package type only when the model
 * asks for it.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.purchasedpackage.injection.viewholder;

import android.view.View;
import android.widget.TextView;

import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.R;
import com.wellero.trueir.components.MyMoneyView;
import com.wellero.trueir.presentation2.page.usage.postpaid.purchasedpackage.PurchasedPackageContract;

public class DetailPurchasedPackageViewHolder extends BindItemViewHolder<PurchasedPackageContract.IPackageViewModel> {
    private TextView purchased_package_title;
    private MyMoneyView purchased_package_cost;
    private TextView purchased_package_unit;
    private TextView purchased_package_type;

    public DetailPurchasedPackageViewHolder(View itemView) {
        super(itemView);
        // The casts assume the inflated layout has these ids with these view types; a layout
        // without one of them leaves that field null and binding then fails.
        purchased_package_title = (TextView) itemView.findViewById(R.id.purchased_package_title);
        purchased_package_cost = (MyMoneyView) itemView.findViewById(R.id.purchased_package_cost);
        purchased_package_unit = (TextView) itemView.findViewById(R.id.purchased_package_unit);
        purchased_package_type = (TextView) itemView.findViewById(R.id.purchased_package_type);
    }

    @Override
    protected void onBindItem(PurchasedPackageContract.IPackageViewModel item) {
        purchased_package_title.setText(item.label());
        purchased_package_cost.setMoney(item.cost());
        purchased_package_unit.setText(item.costUnit());
        purchased_package_type.setText(item.packageType());
        // GONE rather than INVISIBLE, so a hidden type label takes up no space in the row.
        purchased_package_type.setVisibility(item.showPackageType() ? View.VISIBLE : View.GONE);
    }
}
