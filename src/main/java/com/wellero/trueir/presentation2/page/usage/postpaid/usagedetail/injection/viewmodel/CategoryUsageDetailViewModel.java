/*
 * Category heading model that carries only a label, set through the chained label setter. Its
 * constructor fixes view type 1 for ViewTypeModel.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.viewmodel;

import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.UsageDetailContract;

public class CategoryUsageDetailViewModel extends UsageDetailViewModel
        implements UsageDetailContract.ICategoryViewModel
{
    private String mLabel;

    public CategoryUsageDetailViewModel() {
        super(1);
    }

    public CategoryUsageDetailViewModel label(String label) {
        mLabel = label;
        return this;
    }

    @Override
    public String label() {
        return mLabel;
    }
}
