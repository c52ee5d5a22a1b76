/*
 * Plain holder for the current-usage result: a no-operator flag, a list of view-type models, and
 * the phone-number and all-usage view models, which start as false and null.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model;

import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.UsagePostpaidContract;
import com.wellero.trueir.presentation2.viewmodel.IViewTypeModel;

import java.util.List;

public class CurrentUsage
{
    public boolean noOperatorFounded = false;
    public List<IViewTypeModel> usageViewModelList = null;
    public UsagePostpaidContract.IPhoneNumberViewModel phoneNumberViewModel = null;
    public UsagePostpaidContract.IAllUsageViewModel allUsageViewModel = null;
}
