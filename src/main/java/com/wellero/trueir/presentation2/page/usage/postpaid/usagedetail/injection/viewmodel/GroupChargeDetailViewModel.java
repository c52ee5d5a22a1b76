/*
 * Group-charge detail row model with view type 4: usage text and unit on top of the cost fields
 * inherited from CostDisplayViewModel.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.viewmodel;

import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.UsageDetailContract;

public class GroupChargeDetailViewModel extends CostDisplayViewModel
    implements UsageDetailContract.IGroupChargeDetailViewModel
{

    private String mUsage;
    private String mUsageUnit;

    public GroupChargeDetailViewModel() {
        super(4);
    }

    /**
     * These setters return GroupChargeDetailViewModel, but the inherited cost setters return
     * CostDisplayViewModel, so a chain must call usage and usageUnit before cost or costUnit.
     */
    public GroupChargeDetailViewModel usage(String usage) {
        mUsage = usage;
        return this;
    }

    public GroupChargeDetailViewModel usageUnit(String usageUnit) {
        mUsageUnit = usageUnit;
        return this;
    }

    @Override
    public String usage() {
        return mUsage;
    }

    @Override
    public String usageUnit() {
        return mUsageUnit;
    }
}
