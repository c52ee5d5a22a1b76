/*
 * Base for all package list row models. It carries an optional PackageListItem set after
 * construction and a default view type of 0, which subclasses override.
 */
package com.wellero.trueir.presentation2.page.packagelist.injection.viewmodel;

import com.wellero.trueir.presentation2.page.packagelist.PackageListContract;
import com.wellero.trueir.presentation2.page.packagelist.injection.PackageListItem;

public class PackageListViewModel implements PackageListContract.IPackageListViewModel {

    /**
     * This stays null until setModel is called, and getModel returns it as stored.
     */
    private PackageListItem mPackageListItem;

    @Override
    public PackageListItem getModel() {
        return mPackageListItem;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    public void setModel(PackageListItem model) {
        mPackageListItem = model;
    }
}
