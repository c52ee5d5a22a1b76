/*
 * One price entry inside a network row: a title, a value and a unit as strings, plus a colour int
 * for the value. These are set through chained setters and read back through the interface
 * accessors unchanged.
 */
package com.wellero.trueir.presentation2.page.checkrate.injection.viewmodel;

import com.wellero.trueir.presentation2.page.checkrate.CheckRateContract2;

public class CheckRateNetworkPriceViewModel implements CheckRateContract2.ICheckRateNetworkPriceViewModel {
    private String mTitle;
    private String mValue;
    private String mUnit;
    /**
     * Reads back as 0 if valueColor is never called, and the int is passed through without any
     * conversion.
     */
    private int mValueColor;

    public CheckRateNetworkPriceViewModel title(String title) {
        this.mTitle = title;
        return this;
    }

    public CheckRateNetworkPriceViewModel value(String value) {
        this.mValue = value;
        return this;
    }

    public CheckRateNetworkPriceViewModel unit(String unit) {
        this.mUnit = unit;
        return this;
    }

    public CheckRateNetworkPriceViewModel valueColor(int valueColor) {
        this.mValueColor = valueColor;
        return this;
    }

    @Override
    public String title() {
        return this.mTitle;
    }

    @Override
    public String value() {
        return this.mValue;
    }

    @Override
    public String unit() {
        return this.mUnit;
    }

    @Override
    public int valueColor() {
        return this.mValueColor;
    }
}
