/*
 * Package detail row model with view type 3: a label plus usage text and unit, on top of the float
 * cost and unit from CostDisplayViewModel, all set through chained setters.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.viewmodel;

import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.UsageDetailContract;

public class PackageDetailViewModel extends CostDisplayViewModel
    implements UsageDetailContract.IPackageDetailViewModel
{

    private String mLabel;
    private String mUsage;
    private String mUsageUnit;

    public PackageDetailViewModel() {
        super(3);
    }

    /**
     * Call label, usage and usageUnit first in a chain, because cost and costUnit return the base
     * type, which lacks these setters.
     */
    public PackageDetailViewModel label(String label) {
        mLabel = label;
        return this;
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
    public String usageUnit() {
        return mUsageUnit;
    }

    public PackageDetailViewModel usage(String usage) {
        mUsage = usage;
        return this;
    }

    public PackageDetailViewModel usageUnit(String usageUnit) {
        mUsageUnit = usageUnit;
        return this;
    }
}
