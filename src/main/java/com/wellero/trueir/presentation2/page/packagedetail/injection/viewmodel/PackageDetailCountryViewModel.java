/*
 * Holds one country's name and its network rows for the package detail screen, filled by chained
 * setters that each return the same instance. Networks can be added one at a time, each wrapped in
 * a network-typed PackageDetailViewModel, or the whole list can be set at once.
 */
package com.wellero.trueir.presentation2.page.packagedetail.injection.viewmodel;

import com.wellero.trueir.presentation2.page.packagedetail.PackageDetailContract;

import java.util.ArrayList;
import java.util.List;

public class PackageDetailCountryViewModel implements PackageDetailContract.IPackageDetailCountryViewModel {

    private String mCountryName;
    private List<PackageDetailContract.IPackageDetailViewModel<PackageDetailContract.IPackageDetailNetworkViewModel>> mNetworkList;

    public PackageDetailCountryViewModel countryName(String countryName) {
        mCountryName = countryName;
        return this;
    }

    /**
     * Null networks are ignored. The list is created on the first add, so networks() returns null
     * until a network is added or a list is set.
     */
    public PackageDetailCountryViewModel addNetworkList(PackageDetailContract.IPackageDetailNetworkViewModel network) {
        if (network == null) {
            return this;
        }
        if (mNetworkList == null) {
            mNetworkList = new ArrayList<>();
        }
        mNetworkList.add(PackageDetailViewModel.createNetwork().value(network));
        return this;
    }

    /**
     * Replaces the current list with the caller's list object, so later addNetworkList calls
     * append to that list; passing null makes the next add start a new one.
     */
    public PackageDetailCountryViewModel networkList(List<PackageDetailContract.IPackageDetailViewModel<PackageDetailContract.IPackageDetailNetworkViewModel>> networkList) {
        mNetworkList = networkList;
        return this;
    }

    @Override
    public String countryName() {
        return mCountryName;
    }

    @Override
    public List<PackageDetailContract.IPackageDetailViewModel<PackageDetailContract.IPackageDetailNetworkViewModel>> networks() {
        return mNetworkList;
    }
}
