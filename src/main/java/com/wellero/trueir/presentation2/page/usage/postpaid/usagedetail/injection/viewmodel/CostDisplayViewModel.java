/*
 * Shared base for rows that show a cost. It stores a float amount and a unit string behind chained
 * setters and leaves the view type to each subclass's constructor.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.viewmodel;

import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.UsageDetailContract;

public class CostDisplayViewModel extends UsageDetailViewModel
        implements UsageDetailContract.ICostDisplayViewModel
{

    private float   mCost;
    private String  mCostUnit;

    public CostDisplayViewModel(int viewType) {
        super(viewType);
    }

    @Override
    public float cost() {
        return mCost;
    }

    @Override
    public String costUnit() {
        return mCostUnit;
    }

    public CostDisplayViewModel costUnit(String costUnit) {
        mCostUnit = costUnit;
        return this;
    }

    /**
     * If never set, the cost stays 0.0f and the unit stays null.
     */
    public CostDisplayViewModel cost(float cost) {
        mCost = cost;
        return this;
    }
}
