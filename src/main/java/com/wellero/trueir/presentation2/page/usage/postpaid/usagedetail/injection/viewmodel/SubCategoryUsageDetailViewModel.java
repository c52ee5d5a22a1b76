/*
 * Subcategory row model with view type 2, holding a label, usage and cost as strings set through
 * chained setters. Any field left unset reads back as null.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.viewmodel;

import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.UsageDetailContract;

public class SubCategoryUsageDetailViewModel extends UsageDetailViewModel
        implements UsageDetailContract.ISubCategoryViewModel
{

    private String mLabel;
    private String mUsage;
    private String mCost;

    public SubCategoryUsageDetailViewModel() {
        super(2);
    }

    @Override
    public String label() {
        return mLabel;
    }

    @Override
    public String usage() {
        return mUsage;
    }

    @Override
    public String cost() {
        return mCost;
    }

    public SubCategoryUsageDetailViewModel label(String label) {
        mLabel = label;
        return this;
    }

    public SubCategoryUsageDetailViewModel usage(String usage) {
        mUsage = usage;
        return this;
    }

    /**
     * Cost is a String here, not the float used by CostDisplayViewModel, so the caller decides how
     * it is formatted.
     */
    public SubCategoryUsageDetailViewModel cost(String cost) {
        mCost = cost;
        return this;
    }
}
