/*
 * Common base of the usage detail row models that only forwards the view type to ViewTypeModel.
 * The concrete subclasses shown fix the values 0 to 5, one each.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.viewmodel;

import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.UsageDetailContract;
import com.wellero.trueir.presentation2.viewmodel.ViewTypeModel;

public class UsageDetailViewModel extends ViewTypeModel
        implements UsageDetailContract.IUsageDetailViewModel
{

    public UsageDetailViewModel(int viewType) {
        super(viewType);
    }
}
