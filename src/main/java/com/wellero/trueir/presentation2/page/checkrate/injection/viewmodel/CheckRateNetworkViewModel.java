/*
 * Describes one network row. The row is bound at construction to a TariffItem that tariff() later
 * returns, and its title, support text, remark and prices are filled in through chained setters.
 */
package com.wellero.trueir.presentation2.page.checkrate.injection.viewmodel;

import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.presentation2.page.checkrate.CheckRateContract2;

import java.util.Arrays;
import java.util.List;

public class CheckRateNetworkViewModel implements CheckRateContract2.ICheckRateNetworkViewModel {
    private String mTitle;
    private String mNetworkSupport;
    /**
     * Defaults to false, so the support text is reported as hidden unless showNetworkSupport(true)
     * is called.
     */
    private boolean mShowNetworkSupport;
    /**
     * Kept as a CharSequence rather than a String, so any text object, plain or styled, is stored
     * and returned unchanged.
     */
    private CharSequence mRemark;
    private List<CheckRateContract2.ICheckRateNetworkPriceViewModel> mPrices;
    private TariffItem mTariffItem;

    public CheckRateNetworkViewModel(TariffItem tariffItem) {
        this.mTariffItem = tariffItem;
    }

    public CheckRateNetworkViewModel title(String title) {
        this.mTitle = title;
        return this;
    }

    public CheckRateNetworkViewModel networkSupport(String networkSupport) {
        this.mNetworkSupport = networkSupport;
        return this;
    }

    public CheckRateNetworkViewModel showNetworkSupport(boolean showNetworkSupport) {
        this.mShowNetworkSupport = showNetworkSupport;
        return this;
    }

    public CheckRateNetworkViewModel remark(CharSequence remark) {
        this.mRemark = remark;
        return this;
    }

    /**
     * A null or empty call leaves any earlier prices in place. Otherwise the array is wrapped by
     * Arrays.asList into a fixed-size list backed by that array, so calling add or remove on
     * prices() afterwards throws UnsupportedOperationException.
     */
    public CheckRateNetworkViewModel prices(CheckRateContract2.ICheckRateNetworkPriceViewModel... prices) {
        if (prices != null && prices.length > 0) {
            prices(Arrays.asList(prices));
        }
        return this;
    }

    /**
     * Replaces any earlier prices with the given list reference; null is accepted and clears them.
     */
    public CheckRateNetworkViewModel prices(List<CheckRateContract2.ICheckRateNetworkPriceViewModel> prices) {
        this.mPrices = prices;
        return this;
    }

    @Override
    public String title() {
        return this.mTitle;
    }

    @Override
    public String networkSupport() {
        return this.mNetworkSupport;
    }

    @Override
    public boolean showNetworkSupport() {
        return this.mShowNetworkSupport;
    }

    @Override
    public CharSequence remark() {
        return this.mRemark;
    }

    @Override
    public List<CheckRateContract2.ICheckRateNetworkPriceViewModel> prices() {
        return this.mPrices;
    }

    @Override
    public TariffItem tariff() {
        return this.mTariffItem;
    }
}
