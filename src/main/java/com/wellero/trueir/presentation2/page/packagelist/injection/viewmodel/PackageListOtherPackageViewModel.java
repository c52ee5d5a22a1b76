/*
 * Model for one package row. Chainable setters fill it, each returning this, and the row holder
 * reads it through the contract getters. It reports view type 2 and turns an unset period into
 * null texts.
 */
package com.wellero.trueir.presentation2.page.packagelist.injection.viewmodel;

import android.support.annotation.ColorRes;

import com.wellero.trueir.R;
import com.wellero.trueir.data.PackageType;
import com.wellero.trueir.presentation2.page.packagelist.PackageListContract;

public class PackageListOtherPackageViewModel extends PackageListViewModel
        implements PackageListContract.IPackageListOtherViewModel {

    private PackageType mPackageType;
    private String mPackageName;
    /**
     * -1 marks an unset period. Any negative value makes period() and periodUnit() return null.
     */
    private int mPeriod = -1;
    private String mPeriodUnit;
    private float mPrice;
    private String mPriceUnit;
    /**
     * Holds a color resource id, not a color int; the holder resolves it through ContextCompat.
     */
    private int mBGColor = R.color.package_list_color_row_1;
    private boolean mCanBuy;

    public PackageListOtherPackageViewModel(PackageType type) {
        mPackageType = type;
    }

    public PackageListOtherPackageViewModel packageName(String packageName) {
        mPackageName = packageName;
        return this;
    }

    public PackageListOtherPackageViewModel period(int period) {
        mPeriod = period;

        return this;
    }

    public PackageListOtherPackageViewModel periodUnit(String periodUnit) {
        mPeriodUnit = periodUnit;

        return this;
    }

    public PackageListOtherPackageViewModel price(float price) {
        mPrice = price;
        return this;
    }

    public PackageListOtherPackageViewModel priceUnit(String priceUnit) {
        mPriceUnit = priceUnit;
        return this;
    }

    public PackageListOtherPackageViewModel canBuy(boolean canBuy) {
        mCanBuy = canBuy;

        return this;
    }

    @Override
    public String packageName() {
        return mPackageName;
    }

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public String period() {
        // For example, period(30) yields "30", while the default -1 yields null.
        return mPeriod < 0 ? null : String.valueOf(mPeriod);
    }

    @Override
    public String periodUnit() {
        // The unit is dropped along with the period, so a unit set without a period never shows.
        return mPeriod < 0 ? null : mPeriodUnit;
    }

    @Override
    public float price() {
        // This is 0 when never set, and the holder passes it to UsageUtil.isFree.
        return mPrice;
    }

    @Override
    public String priceUnit() {
        return mPriceUnit;
    }

    @Override
    public boolean canBuy() {
        return mCanBuy;
    }

    @Override
    public int backgroundColor() {
        return mBGColor;
    }

    @Override
    public void backgroundColor(@ColorRes int color) {
        mBGColor = color;
    }

    @Override
    public PackageType packageType() {
        return mPackageType;
    }
}
