/*
 * Generic row wrapper that pairs a view type number with a payload of type V. The view type is set
 * only in the constructor and cannot change afterwards. value(V) stores the payload and returns
 * this for chaining, and value() returns it, or null if it was never set.
 */
package com.wellero.trueir.presentation2.page.checkrate.injection.viewmodel;

import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.presentation2.page.checkrate.CheckRateContract2;

import java.util.List;

public class CheckRateViewModel<V> implements CheckRateContract2.ICheckRateViewModel<V> {
    // Factories for each row, keyed by its view type number
    public static CheckRateContract2.ICheckRateViewModel<CheckRateContract2.ICheckRatePackageViewModel> createPackage() {
        return new CheckRateViewModel<>(3);
    }

    public static CheckRateContract2.ICheckRateViewModel<CheckRateContract2.ICheckRateNetworkListViewModel> createNetworkList() {
        return new CheckRateViewModel<>(6);
    }

    public static CheckRateContract2.ICheckRateViewModel<CheckRateContract2.ICheckRateBestPackageViewModel> createBestRatePackage() {
        return new CheckRateViewModel<>(7);
    }

    public static CheckRateContract2.ICheckRateViewModel<List<TariffItem>> createViewAllNetwork() {
        return new CheckRateViewModel<>(8);
    }

    /**
     * Returns a raw type, so value accepts any object, and readers must cast the payload
     * themselves without a compile-time check.
     */
    public static CheckRateContract2.ICheckRateViewModel createSubTitle() {
        return new CheckRateViewModel<>(5);
    }

    private int mViewType;
    private V mV;

    public CheckRateViewModel(int viewType) {
        this.mViewType = viewType;
    }

    @Override
    public int viewType() {
        return this.mViewType;
    }

    @Override
    public CheckRateContract2.ICheckRateViewModel<V> value(V v) {
        this.mV = v;
        return this;
    }

    @Override
    public V value() {
        return this.mV;
    }
}
