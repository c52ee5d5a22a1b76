/*
 * Holds one country group for the all-packages list: a name, a background color and the packages
 * under it, filled through chained setters that each return this.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.allpackage.injection.viewmodel;

import android.support.annotation.ColorInt;

import com.wellero.trueir.presentation2.page.usage.postpaid.allpackage.AllPackageContract;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.UsagePostpaidContract;
import com.wellero.trueir.presentation2.viewmodel.ViewTypeModel;

import java.util.ArrayList;
import java.util.List;

public class CountryNameViewModel extends ViewTypeModel implements AllPackageContract.ICountryNameViewModel {

    private String mCountry;
    private int mCountryBgColor;
    private List<UsagePostpaidContract.IPackageViewModel> mPackageList;

    public CountryNameViewModel() {
        // Every instance passes the same constant to ViewTypeModel, so all country groups share a
        // single row type.
        super(34);
    }

    @Override
    public String country() {
        return mCountry;
    }

    @Override
    public int countryBgColor() {
        return mCountryBgColor;
    }

    @Override
    public List<UsagePostpaidContract.IPackageViewModel> packageList() {
        return mPackageList;
    }

    public CountryNameViewModel country(String country) {
        mCountry = country;
        return this;
    }

    public CountryNameViewModel countryBgColor(@ColorInt int countryBgColor) {
        mCountryBgColor = countryBgColor;
        return this;
    }

    public CountryNameViewModel addPackage(UsagePostpaidContract.IPackageViewModel packageViewModel) {
        // The list is created on the first added package, so a group that never gets a package
        // keeps a null list.
        if (mPackageList == null) {
            mPackageList = new ArrayList<>();
        }
        mPackageList.add(packageViewModel);
        return this;
    }

    public CountryNameViewModel packageList(List<UsagePostpaidContract.IPackageViewModel> packageList) {
        // Stores the caller's list reference and replaces any list built by addPackage; later
        // addPackage calls append to this same list.
        mPackageList = packageList;
        return this;
    }
}
