/*
 * Serves as the single row model for every estimate-charges row, holding a title, an amount, a
 * unit and an optional usage record. Three factories give each kind of row its own view type code,
 * and chained setters fill in the values.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.estimatechanges.injection.viewmodel;

import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.UsageChargingModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.estimatechanges.EstimateChangesContract.IEstimateChargesViewModel;
import com.wellero.trueir.presentation2.viewmodel.ViewTypeModel;

public class EstimateChargeViewModel extends ViewTypeModel implements IEstimateChargesViewModel {

    private String mTitle;
    private double mCharges;
    private String mChargeUnit;

    /**
     * Only usage rows set this through model(); the total and package rows built in
     * EstimateChargesLogic leave it null.
     */
    private UsageChargingModel mUsageChargingModel;

    public static EstimateChargeViewModel createTotal() {
        return new EstimateChargeViewModel(9558);
    }

    public static EstimateChargeViewModel createPurchasePackage() {
        return new EstimateChargeViewModel(9556);
    }

    public static EstimateChargeViewModel createEstimateCharge() {
        return new EstimateChargeViewModel(9557);
    }

    /**
     * Private, so a view type is only chosen through the three factories.
     */
    private EstimateChargeViewModel(int viewType) {
        super(viewType);
    }

    public EstimateChargeViewModel title(String value) {
        mTitle = value;
        return this;
    }

    /**
     * Also used to overwrite a merged group row's running sum, since it replaces the value instead
     * of adding to it.
     */
    public EstimateChargeViewModel charges(double value) {
        mCharges = value;
        return this;
    }

    public EstimateChargeViewModel chargeUnit(String value) {
        mChargeUnit = value;
        return this;
    }

    public EstimateChargeViewModel model(UsageChargingModel model) {
        mUsageChargingModel = model;
        return this;
    }

    @Override
    public String title() {
        return mTitle;
    }

    @Override
    public double charges() {
        return mCharges;
    }

    @Override
    public String chargeUnit() {
        return mChargeUnit;
    }

    @Override
    public UsageChargingModel model() {
        return mUsageChargingModel;
    }
}
