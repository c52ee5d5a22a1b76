/*
 * Holds one network's name, supported-network text and handset display string for the package
 * detail screen, set by chained setters and read by the contract getters.
 */
package com.wellero.trueir.presentation2.page.packagedetail.injection.viewmodel;

import com.wellero.trueir.presentation2.page.packagedetail.PackageDetailContract;

public class PackageDetailNetworkViewModel implements PackageDetailContract.IPackageDetailNetworkViewModel {

    private String mNetworkName;
    /**
     * A CharSequence rather than a String, so the value can carry styled text such as spans and is
     * passed through unchanged.
     */
    private CharSequence mSupportNetwork;
    private String mHandsetDisplay;

    public PackageDetailNetworkViewModel networkName(String networkName) {
        mNetworkName = networkName;
        return this;
    }

    public PackageDetailNetworkViewModel supportNetwork(CharSequence value) {
        mSupportNetwork = value;
        return this;
    }

    public PackageDetailNetworkViewModel handsetDisplay(String value) {
        mHandsetDisplay = value;
        return this;
    }

    @Override
    public String networkName() {
        return mNetworkName;
    }

    @Override
    public CharSequence supportNetwork() {
        return mSupportNetwork;
    }

    @Override
    public String handsetDisplay() {
        return mHandsetDisplay;
    }
}
