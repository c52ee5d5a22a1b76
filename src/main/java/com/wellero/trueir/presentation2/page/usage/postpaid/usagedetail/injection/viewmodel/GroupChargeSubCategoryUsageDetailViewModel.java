/*
 * Group-charge subcategory row model with view type 5, holding usage and cost as plain strings set
 * through chained setters. Unlike the CostDisplayViewModel rows, its cost is a String rather than
 * a float, and unset fields read back as null.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.viewmodel;

import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.UsageDetailContract;

public class GroupChargeSubCategoryUsageDetailViewModel extends UsageDetailViewModel
    implements UsageDetailContract.IGroupChargeSubCategoryViewModel
{

    private String mUsage;
    private String mCost;

    public GroupChargeSubCategoryUsageDetailViewModel() {
        super(5);
    }

    public GroupChargeSubCategoryUsageDetailViewModel usage(String usage) {
        mUsage = usage;
        return this;
    }

    public GroupChargeSubCategoryUsageDetailViewModel cost(String cost) {
        mCost = cost;
        return this;
    }

    @Override
    public String usage() {
        return mUsage;
    }

    @Override
    public String cost() {
        return mCost;
    }
}
