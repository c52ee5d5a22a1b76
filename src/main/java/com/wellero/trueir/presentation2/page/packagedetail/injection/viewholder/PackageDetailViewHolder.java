/*
 * Common base for the package detail view holders, tying BindItemViewHolder to the package detail
 * view model type so each subclass binds its own row kind.
 */
package com.wellero.trueir.presentation2.page.packagedetail.injection.viewholder;

import android.view.View;

import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.presentation2.page.packagedetail.PackageDetailContract;

public class PackageDetailViewHolder<VM extends PackageDetailContract.IPackageDetailViewModel> extends BindItemViewHolder<VM> {


    public PackageDetailViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Binds nothing by default; each concrete holder overrides this to fill its layout.
     */
    @Override
    protected void onBindItem(VM item) {

    }
}
