/*
 * Holds a label, a float cost and a cost unit for one row, set through chainable setters that
 * return this and read back through the contract getters; subclasses pick their own view type
 * through the protected constructor.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.purchasedpackage.injection.viewmodel;

import com.wellero.trueir.presentation2.page.usage.postpaid.purchasedpackage.PurchasedPackageContract;

public class CostDisplayViewModel extends PurchasedPackageViewModel implements PurchasedPackageContract.ICostDisplayViewModel {
    private String mLabel;
    private float mCost;
    private String mCostUnit;

    public static CostDisplayViewModel createSummary() {
        // view type 0: summary row
        return new CostDisplayViewModel(0);
    }

    protected CostDisplayViewModel(int viewType) {
        super(viewType);
    }

    public CostDisplayViewModel label(String label) {
        mLabel = label;
        return this;
    }

    public CostDisplayViewModel cost(float cost) {
        mCost = cost;
        return this;
    }

    public CostDisplayViewModel costUnit(String costUnit) {
        mCostUnit = costUnit;
        return this;
    }

    @Override
    public String label() {
        return mLabel;
    }

    @Override
    public float cost() {
        return mCost;
    }

    @Override
    public String costUnit() {
        // A null unit, including one never set, reads back as "THB", so this getter never returns
        // null.
        return mCostUnit == null ? "THB" : mCostUnit;
    }
}
