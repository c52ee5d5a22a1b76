/*
 * Pairs any payload with an int view type so one list of package detail rows can mix different
 * kinds of row. Each static factory fixes one code (price 1, label 2, country-network tab 3,
 * country 4, network 5), and value(V) then attaches the payload and returns the same wrapper. The
 * factories return raw types, so the compiler does not check the payload against the type.
 */
package com.wellero.trueir.presentation2.page.packagedetail.injection.viewmodel;

import com.wellero.trueir.presentation2.page.packagedetail.PackageDetailContract;

public class PackageDetailViewModel<V> implements PackageDetailContract.IPackageDetailViewModel<V> {

    public static PackageDetailContract.IPackageDetailViewModel createLabel() {
        return create(2);
    }

    public static PackageDetailContract.IPackageDetailViewModel createPrice() {
        return create(1);
    }

    public static PackageDetailContract.IPackageDetailViewModel createNetwork() {
        return create(5);
    }

    public static PackageDetailContract.IPackageDetailViewModel createCountry() {
        return create(4);
    }

    public static PackageDetailContract.IPackageDetailViewModel createCountryNetworkTab() {
        return create(3);
    }

    /**
     * The constructor is private, so these factories are the only way to get an instance, and the
     * view type cannot change after creation.
     */
    private static PackageDetailContract.IPackageDetailViewModel create(int type) {
        return new PackageDetailViewModel(type);
    }

    private int mViewType;
    private V mV;

    private PackageDetailViewModel(int type) {
        mViewType = type;
    }

    @Override
    public PackageDetailViewModel value(V v) {
        mV = v;
        return this;
    }

    @Override
    public int viewType() {
        return mViewType;
    }

    @Override
    public V value() {
        return mV;
    }
}
