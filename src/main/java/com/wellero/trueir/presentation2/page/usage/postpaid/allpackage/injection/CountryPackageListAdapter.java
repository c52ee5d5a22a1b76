/*
 * Supplies the package rows of one country section: each IPackageViewModel item gets an
 * AllPackageViewHolder built from the all_package_element layout, while item storage and binding
 * stay with BindItemDataAdapter.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.allpackage.injection;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garvora.android.tool.component.view.injection.BindItemDataAdapter;
import com.wellero.trueir.R;
import com.wellero.trueir.presentation2.page.usage.postpaid.allpackage.injection.viewholder.AllPackageViewHolder;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.UsagePostpaidContract;

/**
 * The packages of one country section, one AllPackageViewHolder row each.
 */
public class CountryPackageListAdapter extends BindItemDataAdapter<AllPackageViewHolder,
        UsagePostpaidContract.IPackageViewModel> {

    @Override
    protected AllPackageViewHolder onCreateRealViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int viewType) {
        // False keeps the new row unattached so the list can add it itself, while viewGroup is
        // still used to read the layout's own size parameters.
        return new AllPackageViewHolder(inflater.inflate(R.layout.all_package_element, viewGroup, false));
    }
}
