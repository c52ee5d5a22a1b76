/*
 * Holds the price block of a package detail: the package name, the period and its unit, and the
 * price and its unit, all as strings. Chained setters each return the same instance so one
 * expression can build it, and the contract getters return the values as set.
 */
package com.wellero.trueir.presentation2.page.packagedetail.injection.viewmodel;

import com.wellero.trueir.presentation2.page.packagedetail.PackageDetailContract;

public class PackageDetailPriceViewModel implements PackageDetailContract.IPackageDetailPriceViewModel {

    private String mPackageName;
    private String mPeriod;
    private String mPeriodUnit;
    /**
     * Kept as a String, so the price is shown exactly as given and is never parsed, rounded or
     * formatted here.
     */
    private String mPrice;
    private String mPriceUnit;

    public PackageDetailPriceViewModel packageName(String packageName) {
        mPackageName = packageName;
        return this;
    }

    public PackageDetailPriceViewModel period(String period) {
        mPeriod = period;
        return this;
    }

    public PackageDetailPriceViewModel periodUnit(String unit) {
        mPeriodUnit = unit;
        return this;
    }

    public PackageDetailPriceViewModel price(String price) {
        mPrice = price;
        return this;
    }

    public PackageDetailPriceViewModel priceUnit(String priceUnit) {
        mPriceUnit = priceUnit;
        return this;
    }

    @Override
    public String packageName() {
        return mPackageName;
    }

    @Override
    public String period() {
        return mPeriod;
    }

    @Override
    public String periodUnit() {
        return mPeriodUnit;
    }

    @Override
    public String price() {
        return mPrice;
    }

    @Override
    public String priceUnit() {
        return mPriceUnit;
    }

}
