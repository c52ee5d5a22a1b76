/*
 * Builds the rows of the purchased-package list from mixed row models. Each position's view type
 * is read from its own model, and that type chooses which layout to inflate and which view holder
 * binds the row. PurchasedPackageLogic produces a summary model and a label model, then one
 * package model per history entry, matching the three types handled here.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.purchasedpackage.injection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.android.tool.component.view.injection.BindItemDataAdapter;
import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.R;
import com.wellero.trueir.presentation2.page.usage.postpaid.purchasedpackage.PurchasedPackageContract;
import com.wellero.trueir.presentation2.page.usage.postpaid.purchasedpackage.injection.viewholder.DetailPurchasedPackageViewHolder;
import com.wellero.trueir.presentation2.page.usage.postpaid.purchasedpackage.injection.viewholder.PackageCategoriesViewHolder;
import com.wellero.trueir.presentation2.page.usage.postpaid.purchasedpackage.injection.viewholder.SummaryPurchasedPackageViewHolder;

public class PurchasedPackageAdapter extends BindItemDataAdapter<BindItemViewHolder<PurchasedPackageContract.IPurchasedPackageViewModel>,
        PurchasedPackageContract.IPurchasedPackageViewModel> {

    @Override
    protected int onGetItemViewType(int position) {
        // Each model reports its own type, so mixing row kinds in one list needs no separate type
        // array.
        return getItem(position).viewType();
    }

    @Override
    protected BindItemViewHolder onCreateRealViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int viewType) {
        // This stays null for any type other than the three contract constants, since no layout
        // exists for such a type here, and the caller then receives null.
        BindItemViewHolder holder = null;

        if (viewType == PurchasedPackageContract.SUMMARY_PURCHASED_PACKAGE_VIEW_TYPE) {
            View view = inflater.inflate(R.layout.item_purchased_summary, viewGroup, false);
            holder = new SummaryPurchasedPackageViewHolder(view);
        } else if (viewType == PurchasedPackageContract.PACKAGE_LABEL_VIEW_TYPE) {
            View view = inflater.inflate(R.layout.item_categories, viewGroup, false);
            holder = new PackageCategoriesViewHolder(view);
        } else if (viewType == PurchasedPackageContract.PACKAGE_VIEW_TYPE) {
            View view = inflater.inflate(R.layout.item_purchased_package, viewGroup, false);
            holder = new DetailPurchasedPackageViewHolder(view);
        }
        return holder;
    }
}
