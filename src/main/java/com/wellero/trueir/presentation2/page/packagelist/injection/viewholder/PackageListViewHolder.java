/*
 * Base holder for every package list row. It bounds the bound view model to the package list
 * contract, and each subclass implements onBindItem for its own model type.
 */
package com.wellero.trueir.presentation2.page.packagelist.injection.viewholder;

import android.view.View;

import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.presentation2.page.packagelist.PackageListContract;

public class PackageListViewHolder<VM extends PackageListContract.IPackageListViewModel>
        extends BindItemViewHolder<VM> {

    public PackageListViewHolder(View itemView) {
        super(itemView);
    }
}
