/*
 * Binds a category heading row with two texts, putting the model's left label in the title view
 * and its right label in the sub-title view.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.purchasedpackage.injection.viewholder;

import android.view.View;
import android.widget.TextView;

import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.R;
import com.wellero.trueir.presentation2.page.usage.postpaid.purchasedpackage.PurchasedPackageContract;

public class PackageCategoriesViewHolder extends BindItemViewHolder<PurchasedPackageContract.IPackageLabelViewModel> {
    private TextView title;
    private TextView subTitle;

    public PackageCategoriesViewHolder(View itemView) {
        super(itemView);
        // The title id is the same one the package row holders look up, so this row's layout
        // reuses it for the left label.
        title = (TextView) itemView.findViewById(R.id.purchased_package_title);
        subTitle = (TextView) itemView.findViewById(R.id.purchased_package_sub_title);
    }

    @Override
    protected void onBindItem(PurchasedPackageContract.IPackageLabelViewModel item) {
        title.setText(item.leftLabel());
        subTitle.setText(item.rightLabel());
    }
}
