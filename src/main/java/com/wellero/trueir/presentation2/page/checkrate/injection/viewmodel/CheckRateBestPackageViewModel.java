/*
 * Holds the display values for the best-rate package card. Each setter stores one field and
 * returns the same instance, so a caller can chain them in any order, and a later call overwrites
 * an earlier one. The overridden interface accessors return exactly what was stored, with no
 * validation, formatting or defaults. Any string that was never set reads back as null, and the
 * buy flag reads back as false.
 */
package com.wellero.trueir.presentation2.page.checkrate.injection.viewmodel;

import com.wellero.trueir.presentation2.page.checkrate.CheckRateContract2;
import com.wellero.trueir.presentation2.page.checkrate.injection.CheckRatePackageModel;

public class CheckRateBestPackageViewModel implements CheckRateContract2.ICheckRateBestPackageViewModel {
    private String mTitle;
    private String mBestRateTitle;
    private String mBestRateValue;
    private String mBestRateUnit;
    private String mPackageName;
    private String mOperatorName;
    private String mPeriodValue;
    private String mPeriodUnit;
    /**
     * The price and its unit are kept as separate raw strings, so the caller must format the
     * amount before passing it in.
     */
    private String mPrice;
    private String mPriceUnit;
    /**
     * Defaults to false, so a card built without a canBuy call reports that it cannot be bought.
     */
    private boolean mIsCanBuy;
    private String mConnectVia;
    private String mPromotionEnds;
    /**
     * Stored by reference, so changes made to the package model after it is attached show through
     * checkRatePackageModel().
     */
    private CheckRatePackageModel mCheckRatePackageModel;

    public CheckRateBestPackageViewModel title(String title) {
        this.mTitle = title;
        return this;
    }

    public CheckRateBestPackageViewModel bestRateTitle(String bestRateTitle) {
        this.mBestRateTitle = bestRateTitle;
        return this;
    }

    public CheckRateBestPackageViewModel bestRateValue(String bestRateValue) {
        this.mBestRateValue = bestRateValue;
        return this;
    }

    public CheckRateBestPackageViewModel bestRateUnit(String bestRateUnit) {
        this.mBestRateUnit = bestRateUnit;
        return this;
    }

    public CheckRateBestPackageViewModel packageName(String packageName) {
        this.mPackageName = packageName;
        return this;
    }

    public CheckRateBestPackageViewModel operatorName(String operatorName) {
        this.mOperatorName = operatorName;
        return this;
    }

    public CheckRateBestPackageViewModel periodValue(String periodValue) {
        this.mPeriodValue = periodValue;
        return this;
    }

    public CheckRateBestPackageViewModel periodUnit(String periodUnit) {
        this.mPeriodUnit = periodUnit;
        return this;
    }

    public CheckRateBestPackageViewModel price(String price) {
        this.mPrice = price;
        return this;
    }

    public CheckRateBestPackageViewModel priceUnit(String priceUnit) {
        this.mPriceUnit = priceUnit;
        return this;
    }

    /**
     * This is the only setter that takes a primitive, so passing null is impossible and the flag
     * is never in an unset state.
     */
    public CheckRateBestPackageViewModel canBuy(boolean canBuy) {
        this.mIsCanBuy = canBuy;
        return this;
    }

    public CheckRateBestPackageViewModel connectVia(String connectVia) {
        this.mConnectVia = connectVia;
        return this;
    }

    public CheckRateBestPackageViewModel promotionEnds(String promotionEnds) {
        this.mPromotionEnds = promotionEnds;
        return this;
    }

    public CheckRateBestPackageViewModel checkRatePackageModel(CheckRatePackageModel checkRatePackageModel) {
        this.mCheckRatePackageModel = checkRatePackageModel;
        return this;
    }

    @Override
    public String title() {
        return this.mTitle;
    }

    @Override
    public String bestRateTitle() {
        return this.mBestRateTitle;
    }

    @Override
    public String bestRateValue() {
        return this.mBestRateValue;
    }

    @Override
    public String bestRateUnit() {
        return this.mBestRateUnit;
    }

    @Override
    public String packageName() {
        return this.mPackageName;
    }

    @Override
    public String operatorName() {
        return this.mOperatorName;
    }

    @Override
    public String periodValue() {
        return this.mPeriodValue;
    }

    @Override
    public String periodUnit() {
        return this.mPeriodUnit;
    }

    @Override
    public String price() {
        return this.mPrice;
    }

    @Override
    public String priceUnit() {
        return this.mPriceUnit;
    }

    /**
     * Returns the flag exactly as set, or false if canBuy was never called.
     */
    @Override
    public boolean isCanBuy() {
        return this.mIsCanBuy;
    }

    @Override
    public String connectVia() {
        return this.mConnectVia;
    }

    @Override
    public String promotionEnds() {
        return this.mPromotionEnds;
    }

    /**
     * Returns the same package model instance that was passed in, or null if none was attached.
     */
    @Override
    public CheckRatePackageModel checkRatePackageModel() {
        return this.mCheckRatePackageModel;
    }
}
