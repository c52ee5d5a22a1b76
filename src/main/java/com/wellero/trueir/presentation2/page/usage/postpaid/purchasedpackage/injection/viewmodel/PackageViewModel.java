/*
 * Extends the cost row model with a package type and a flag that decides whether the type is
 * shown, using view type 2; label, cost and the "THB"-defaulting unit are inherited.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.purchasedpackage.injection.viewmodel;

import com.wellero.trueir.presentation2.page.usage.postpaid.purchasedpackage.PurchasedPackageContract;

public class PackageViewModel extends CostDisplayViewModel implements PurchasedPackageContract.IPackageViewModel {

    private boolean mShowPackageType;
    private String mPackageType;

    public PackageViewModel() {
        // view type 2: package detail row
        super(2);
    }

    public PackageViewModel showPackageType(boolean showPackageType) {
        // The flag defaults to false, so the type line stays hidden unless this is called with
        // true.
        mShowPackageType = showPackageType;
        return this;
    }

    public PackageViewModel packageType(String packageType) {
        mPackageType = packageType;
        return this;
    }

    @Override
    public boolean showPackageType() {
        return mShowPackageType;
    }

    @Override
    public String packageType() {
        return mPackageType;
    }
}
