/*
 * Recommended package row model. It matches the general package model except that it reports view
 * type 1, which tells it apart from general rows (2) and category rows (0).
 */
package com.wellero.trueir.presentation2.page.packagelist.injection.viewmodel;

import com.wellero.trueir.data.PackageType;

public class PackageListRecommendedPackageViewModel extends PackageListOtherPackageViewModel {
    public PackageListRecommendedPackageViewModel(PackageType type) {
        super(type);
    }

    @Override
    public int getViewType() {
        return 1;
    }
}
