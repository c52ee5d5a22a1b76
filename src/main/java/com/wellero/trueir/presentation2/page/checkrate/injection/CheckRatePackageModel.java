/*
 * Plain holder pairing the chosen best package with the other packages' distinct system codes.
 */
package com.wellero.trueir.presentation2.page.checkrate.injection;

import com.wellero.trueir.data.item.PackageCodeItem;

import java.util.List;

public class CheckRatePackageModel {
    public PackageCodeItem mBestPackageCodeItem;
    public List<String> mAnotherPackageSystemCodes;
}
