/*
 * Mutable view model of the PACKAGE type, filled through chainable setters that each store one
 * field and return this. Unset fields keep Java defaults, so texts are null, colors and numbers 0,
 * and every flag false until set. Of all the setters, only expand and enableFolding are declared
 * on the interface, so code holding the interface type can change just the expanded and folding
 * states.
 */
package com.wellero.trueir.presentation.models.usage.view.impl;

import com.wellero.trueir.presentation.models.usage.view.INewIRReadySIMPackageViewModel;

public class NewIRReadySIMPackageViewModel extends NewIRReadySIMViewModel implements INewIRReadySIMPackageViewModel {

    private String mTitle;
    private int mTitleBackgroundColor;
    private CharSequence mRemain;
    private CharSequence mBarLabel;
    private CharSequence mExpiredWithinDate;
    /**
     * Kept apart from mMaxValue with no check between them; a caller dividing remaining by max
     * gets Infinity when max is left at 0, e.g. 2.0 / 0.0.
     */
    private double mRemainingValue;
    private double mMaxValue;
    private int mRemainingColor;
    private boolean mIsShowBar;
    private boolean mIsShowReduceSpeedWarning;
    private boolean mIsExpand;
    private boolean mIsEnableFolding;

    public NewIRReadySIMPackageViewModel() {
        super(ViewType.PACKAGE);
    }

    public NewIRReadySIMPackageViewModel title(final String title) {
        mTitle = title;
        return this;
    }

    /**
     * Stores the int color as given; no resource lookup happens here, unlike the Context-based
     * setters of the detail models.
     */
    public NewIRReadySIMPackageViewModel titleBackgroundColor(final int color) {
        mTitleBackgroundColor  = color;
        return this;
    }

    public NewIRReadySIMPackageViewModel remain(final CharSequence remain) {
        mRemain = remain;
        return this;
    }

    public NewIRReadySIMPackageViewModel barLabel(final CharSequence barLabel) {
        mBarLabel = barLabel;
        return this;
    }

    public NewIRReadySIMPackageViewModel expiredWithinDate(final CharSequence date) {
        mExpiredWithinDate = date;
        return this;
    }

    public NewIRReadySIMPackageViewModel remainingValue(final double remaining) {
        mRemainingValue = remaining;
        return this;
    }

    public NewIRReadySIMPackageViewModel maxValue(final double max) {
        mMaxValue = max;
        return this;
    }

    public NewIRReadySIMPackageViewModel remainingColor(final int remainingColor) {
        mRemainingColor = remainingColor;
        return this;
    }

    /**
     * Named showBar while its getter is isShowBar; showReduceSpeedWarning pairs with
     * isShowReduceSpeedWarning the same way.
     */
    public NewIRReadySIMPackageViewModel showBar(final boolean isShowBar) {
        mIsShowBar = isShowBar;
        return this;
    }

    public NewIRReadySIMPackageViewModel showReduceSpeedWarning(final boolean isShowReduceSpeedWarning) {
        mIsShowReduceSpeedWarning = isShowReduceSpeedWarning;
        return this;
    }

    @Override
    public String title() {
        return mTitle;
    }

    @Override
    public int titleBackgroundColor() {
        return mTitleBackgroundColor;
    }

    @Override
    public CharSequence remain() {
        return mRemain;
    }

    @Override
    public CharSequence barLabel() {
        return mBarLabel;
    }

    @Override
    public CharSequence expiredWithinDate() {
        return mExpiredWithinDate;
    }

    @Override
    public double remainingValue() {
        return mRemainingValue;
    }

    @Override
    public double maxValue() {
        return mMaxValue;
    }

    @Override
    public int remainingColor() {
        return mRemainingColor;
    }

    @Override
    public boolean isShowBar() {
        return mIsShowBar;
    }

    @Override
    public boolean isShowReduceSpeedWarning() {
        return mIsShowReduceSpeedWarning;
    }

    @Override
    public boolean isExpand() {
        return mIsExpand;
    }

    @Override
    public boolean enableFolding() {
        return mIsEnableFolding;
    }

    @Override
    public NewIRReadySIMPackageViewModel expand(boolean value) {
        mIsExpand = value;
        return this;
    }

    @Override
    public NewIRReadySIMPackageViewModel enableFolding(boolean value) {
        mIsEnableFolding = value;
        return this;
    }
}
