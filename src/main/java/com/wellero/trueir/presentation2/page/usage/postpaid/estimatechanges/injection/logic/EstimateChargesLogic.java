/*
 * Turns a postpaid usage snapshot into the rows of an estimated-charges list plus a separate total
 * row. applyUsage hands one shared list to applyHistory and then applyUsageCharging, which each
 * append rows and return their sums, and wraps the list and a total row from applyTotal in an
 * EstimateCharges.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.estimatechanges.injection.logic;

import android.support.annotation.NonNull;

import com.wellero.trueir.R;
import com.wellero.trueir.presentation2.page.usage.postpaid.base.injection.logic.UsagePostpaidBaseLogic;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.UsageChargingModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.UsagePackageModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.UsagePostpaidModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.estimatechanges.EstimateChangesContract.IEstimateChargesViewModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.estimatechanges.EstimateCharges;
import com.wellero.trueir.presentation2.page.usage.postpaid.estimatechanges.injection.viewmodel.EstimateChargeViewModel;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class EstimateChargesLogic extends UsagePostpaidBaseLogic<EstimateCharges> {

    @Override
    protected EstimateCharges applyUsage(@NonNull UsagePostpaidModel usagePostpaidModel) {

        // Stays null when both arrays are null or empty, so the caller gets null rather than an
        // empty EstimateCharges.
        EstimateCharges estimateCharges = null;

        UsagePackageModel[] historyList = usagePostpaidModel.historyPackageList;
        UsageChargingModel[] usageList = usagePostpaidModel.usageChargingList;

        if ((historyList != null && historyList.length > 0) || (usageList != null && usageList.length > 0)) {

            List<IEstimateChargesViewModel> viewModels = new ArrayList<>();

            // Java evaluates operands left to right, so the package-purchase row is appended
            // before the usage rows. Example: a history sum of 300 plus a usage sum of 150 gives
            // 450.
            double totalCharges =
                    applyHistory(historyList, viewModels) +
                    applyUsageCharging(usageList, viewModels);

            // The total row is kept out of viewModels and stored separately in totalViewModel.
            IEstimateChargesViewModel total = applyTotal(totalCharges);

            estimateCharges = new EstimateCharges();
            estimateCharges.estimateChargesViewModels = viewModels;
            estimateCharges.totalViewModel = total;

        }
        return estimateCharges;
    }

    private IEstimateChargesViewModel applyTotal(double totalCharges) {
        return EstimateChargeViewModel
                .createTotal()
                .charges(totalCharges)
                .chargeUnit(getString(R.string.thb_unit));
    }

    /**
     * Group charges that share a groupChargeName are merged into one row whose charges accumulate.
     * Example: group charges A=100 and A=50 plus a country charge of 30 give two rows (150 and 30)
     * and a return value of 180.
     */
    private double applyUsageCharging(UsageChargingModel[] usageList, List<IEstimateChargesViewModel> viewModels) {
        double totalCharges = 0;

        if (usageList != null && usageList.length > 0) {

            // Group charges sharing the same name are merged into one row
            Hashtable<String, EstimateChargeViewModel> cacheGroupKey = new Hashtable<>();

            EstimateChargeViewModel groupViewModel;
            String title;
            double charges;

            for (UsageChargingModel usage : usageList) {
                groupViewModel = null;
                // A merged row keeps the title and model of the first usage in its group.
                title = usage.isGroupCharge() ? usage.groupChargeDescription : usage.countryName();
                charges = usage.totalAmount();

                if (usage.isGroupCharge()) {
                    // Hashtable rejects null keys, so a group charge with a null groupChargeName
                    // makes this lookup throw NullPointerException.
                    groupViewModel = cacheGroupKey.get(usage.groupChargeName);
                    if (groupViewModel != null) {
                        double groupCharges = groupViewModel.charges() + charges;
                        groupViewModel.charges(groupCharges);
                    }
                }

                if (groupViewModel == null) {
                    groupViewModel = EstimateChargeViewModel
                            .createEstimateCharge()
                            .title(title)
                            .charges(charges)
                            .chargeUnit(getString(R.string.thb_unit))
                            .model(usage);
                    viewModels.add(groupViewModel);

                    if (usage.isGroupCharge()) {
                        cacheGroupKey.put(usage.groupChargeName, groupViewModel);
                    }
                }
                // Added for every usage, merged or not, so the sum matches the rows.
                totalCharges += charges;
            }
        }
        return totalCharges;
    }

    /**
     * Adds one row covering all history entries and returns the sum of the positive amounts.
     * Example: amounts 100, 0 and -20 give a title count of 3 and a total of 100, and the row is
     * added even when the total is 0.
     */
    private double applyHistory(UsagePackageModel[] historyList, List<IEstimateChargesViewModel> viewModels) {
        double total = 0;
        if (historyList != null && historyList.length > 0) {

            String title = getString(R.string.estimate_charges_string_purchase_packages).replace("#num", String.valueOf(historyList.length));
            float order_amount;

            for (UsagePackageModel history : historyList) {
                order_amount = history.totalAmount();

                if (order_amount > 0) {
                    total += (double)order_amount;
                }
            }


            EstimateChargeViewModel viewModel = EstimateChargeViewModel
                    .createPurchasePackage()
                    .title(title)
                    .chargeUnit(getString(R.string.thb_unit))
                    .charges(total);
            viewModels.add(viewModel);

        }

        return total;
    }

}
