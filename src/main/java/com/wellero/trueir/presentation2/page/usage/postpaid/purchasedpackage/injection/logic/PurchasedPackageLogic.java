/*
 * Converts the package history of a postpaid usage model into rows for the purchased-package list.
 * applyUsage emits a summary row, then a label row naming the package and cost columns, then one
 * package row per history entry in array order. All rows are priced in the THB unit string. The
 * summary's cost is set only after the loop has summed the entries.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.purchasedpackage.injection.logic;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellero.trueir.R;
import com.wellero.trueir.presentation2.page.usage.postpaid.base.injection.logic.UsagePostpaidBaseLogic;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.UsagePackageModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.UsagePostpaidModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.purchasedpackage.PurchasedPackageContract;
import com.wellero.trueir.presentation2.page.usage.postpaid.purchasedpackage.injection.viewmodel.CostDisplayViewModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.purchasedpackage.injection.viewmodel.PackageLabelViewModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.purchasedpackage.injection.viewmodel.PackageViewModel;

import java.util.ArrayList;
import java.util.List;

public class PurchasedPackageLogic extends UsagePostpaidBaseLogic<List<PurchasedPackageContract.IPurchasedPackageViewModel>> {

    @Override
    protected List<PurchasedPackageContract.IPurchasedPackageViewModel> applyUsage(@NonNull UsagePostpaidModel postpaidModel) {
        // This stays null unless there is at least one history entry, and the presenter treats
        // null as no usage.
        List<PurchasedPackageContract.IPurchasedPackageViewModel> result = null;
        UsagePackageModel[] historyPackageList = postpaidModel.historyPackageList;

        if (historyPackageList != null && historyPackageList.length > 0) {
            final String thbUnit = getString(R.string.thb_unit);
            // Kept in a local variable so that its cost can be assigned once the loop has summed
            // every entry.
            final CostDisplayViewModel totalPurchasedView = CostDisplayViewModel.createSummary();

            result = new ArrayList<>();
            result.add(totalPurchasedView.label(getString(R.string.purchased_package_string_purchased_package)).costUnit(thbUnit));
            result.add(new PackageLabelViewModel().leftLabel(getString(R.string.purchased_package_string_package))
                    .rightLabel(getString(R.string.purchased_package_string_cost)));

            float totalAmount;
            // A value of -1 marks that no positive amount has been seen yet. The first positive
            // amount replaces it, and later ones are added. For example, amounts 100, 0 and 50
            // give 150. If every amount is zero or negative, the summary cost stays -1.
            float summaryAmount = -1.0f;
            PurchasedPackageContract.IPurchasedPackageViewModel packageViewModel;
            String packageTypeDisplay;
            boolean isShowPackageType;

            for (UsagePackageModel packageModel : historyPackageList) {
                packageTypeDisplay = packageModel.packageTypeDisplay();
                // A null or empty display string hides the package-type label on this row.
                isShowPackageType = !TextUtils.isEmpty(packageTypeDisplay);
                totalAmount = packageModel.totalAmount();
                // Only positive amounts count towards the summary, but every package still gets
                // its own row showing its own amount.
                if (totalAmount > 0) {
                    if (summaryAmount == -1) {
                        summaryAmount = totalAmount;
                    } else {
                        summaryAmount += totalAmount;
                    }
                }

                packageViewModel = new PackageViewModel().packageType(packageTypeDisplay)
                        .showPackageType(isShowPackageType)
                        .label(packageModel.packageName())
                        .cost(totalAmount)
                        .costUnit(thbUnit);

                result.add(packageViewModel);
            }

            totalPurchasedView.cost(summaryAmount);
        }
        return result;
    }
}
