/*
 * Holds what one package entry needs for its usage figures, labels, validity and network details,
 * and it implements the element type of PackageListViewModel's list. Values come in through
 * chained setters that each return this, and almost every getter returns its field unchanged. The
 * only computed value is isUsingPackage, which combines the same-country and same-operator flags,
 * so both should be set before it is read. Unlike the row models it does not extend ViewTypeModel
 * and carries no view type.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.viewmodel;

import android.support.annotation.ColorInt;

import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.presentation2.page.packagedetail.PackageDetailContract;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.UsagePostpaidContract;

import java.util.List;

public class PackageViewModel implements UsagePostpaidContract.IPackageViewModel {

  /**
   * The unlimited flag, text and color are stored independently, and setting the flag does not
   * clear or change any usage field.
   */
  private boolean mIsUnLimited;
  private String mUnLimitedText;

  private @ColorInt int mUnLimitedTextColor;
  /**
   * The raw numbers are set separately from the formatted strings below, so a caller keeps them
   * consistent itself, for example usage 1.5 with usageValue "1.5" and maxUsage 5 with
   * usageMaxValue "5".
   */
  private double mMaxUsage;
  private double mUsage;
  private int mUsageColor;
  private String mUsageValue;
  private String mUsageUnit;
  private int mUsageUnitColor;
  private @ColorInt int mUsageValueColor;
  private String mUsageMaxValue;
  private String mUsageMaxUnit;
  /**
   * A numeric value read through remainTime(), while validTime is a separately supplied display
   * string that is not derived from it.
   */
  private long mRemainingTime;
  private String mValidTime;
  private @ColorInt int mValidTimeColor;
  private String mPackageName;
  /**
   * Typed as CharSequence so that styled text can be passed as well as a plain String.
   */
  private CharSequence mParticipateNetworkList;
  private boolean mShowParticipateNetworkMoreList;
  private boolean mShowRunningOut;
  private boolean mIsSameCountry;
  private boolean mIsSameOperator;
  private boolean mShowPackageType;
  private String mPackageType;
  /**
   * The tariff list and the detail model are kept by reference, so later changes to the passed
   * list show through networkList().
   */
  private List<TariffItem> mNetworkList;
  private PackageDetailContract.IPackageDetailModel mPackageDetailModel;

  public PackageViewModel sameCountry(boolean sameCountry) {
    mIsSameCountry = sameCountry;
    return this;
  }

  @Override
  public boolean isSameCountry() {
    return mIsSameCountry;
  }

  public PackageViewModel sameOperator(boolean sameOperator) {
    mIsSameOperator = sameOperator;
    return this;
  }

  @Override
  public boolean isSameOperator() {
    return mIsSameOperator;
  }

  /**
   * Derived on each call, not stored, and true only when both flags are true. For example,
   * sameCountry(true) with sameOperator(false) gives false, and if neither setter is called both
   * default to false.
   */
  @Override
  public boolean isUsingPackage() {
    return isSameCountry() && isSameOperator();
  }

  @Override
  public boolean isUnLimited() {
    return mIsUnLimited;
  }

  @Override
  public String unLimitedText() {
    return mUnLimitedText;
  }

  @Override
  public @ColorInt int unLimitedTextColor() {
    return mUnLimitedTextColor;
  }

  public PackageViewModel networkList(List<TariffItem> networkList) {
    mNetworkList = networkList;
    return this;
  }

  public List<TariffItem> networkList() {
    return mNetworkList;
  }

  public PackageViewModel packageDetailModel(PackageDetailContract.IPackageDetailModel packageDetailModel) {
    mPackageDetailModel = packageDetailModel;
    return this;
  }

  public PackageViewModel isUnLimited(boolean unLimited) {
    mIsUnLimited = unLimited;
    return this;
  }

  public PackageViewModel unLimitedText(String unLimitedText) {
    mUnLimitedText = unLimitedText;
    return this;
  }

  public PackageViewModel unLimitedTextColor(@ColorInt int unLimitedTextColor) {
    mUnLimitedTextColor = unLimitedTextColor;
    return this;
  }

  public PackageViewModel maxUsage(double maxUsage) {
    mMaxUsage = maxUsage;
    return this;
  }

  public PackageViewModel usage(double usage) {
    mUsage = usage;
    return this;
  }

  public PackageViewModel usageColor(int usageColor) {
    mUsageColor = usageColor;
    return this;
  }

  public PackageViewModel usageValue(String usageValue) {
    mUsageValue = usageValue;
    return this;
  }

  public PackageViewModel usageValueColor(@ColorInt int usageValueColor) {
    mUsageValueColor = usageValueColor;
    return this;
  }

  public PackageViewModel usageUnit(String usageUnit) {
    mUsageUnit = usageUnit;
    return this;
  }

  public PackageViewModel usageUnitColor(int usageUnitColor) {
    mUsageUnitColor = usageUnitColor;
    return this;
  }

  public PackageViewModel usageMaxValue(String usageMaxValue) {
    mUsageMaxValue = usageMaxValue;
    return this;
  }

  public PackageViewModel usageMaxUnit(String usageMaxUnit) {
    mUsageMaxUnit = usageMaxUnit;
    return this;
  }

  public PackageViewModel remainingTime(long remainingTime) {
    mRemainingTime = remainingTime;
    return this;
  }

  public PackageViewModel validTime(String validTime) {
    mValidTime = validTime;
    return this;
  }

  public PackageViewModel validTimeColor(@ColorInt int validTimeColor) {
    mValidTimeColor = validTimeColor;
    return this;
  }

  public PackageViewModel packageName(String packageName) {
    mPackageName = packageName;
    return this;
  }

  public PackageViewModel participateNetworkList(CharSequence participateNetworkList) {
    mParticipateNetworkList = participateNetworkList;
    return this;
  }

  /**
   * The parameter has the same name as the field, so the explicit this is needed or the assignment
   * would only change the parameter.
   */
  public PackageViewModel showParticipateNetworkMoreList(boolean mShowParticipateNetworkMoreList) {
    this.mShowParticipateNetworkMoreList = mShowParticipateNetworkMoreList;
    return this;
  }

  public PackageViewModel showRunningOut(boolean showRunningOut) {
    mShowRunningOut = showRunningOut;
    return this;
  }

  public PackageViewModel showPackageType(boolean show) {
    mShowPackageType = show;
    return this;
  }

  /**
   * Read back through packageTypeText(), while its visibility flag is the separate field set by
   * showPackageType.
   */
  public PackageViewModel packageType(String packageType) {
    this.mPackageType = packageType;
    return this;
  }

  @Override
  public double maxUsage() {
    return mMaxUsage;
  }

  @Override
  public double usage() {
    return mUsage;
  }

  @Override
  public int usageColor() {
    return mUsageColor;
  }

  @Override
  public String usageValue() {
    return mUsageValue;
  }

  @Override
  public @ColorInt int usageValueColor() {
    return mUsageValueColor;
  }

  @Override
  public String usageMaxValue() {
    return mUsageMaxValue;
  }

  @Override
  public String usageMaxUnit() {
    return mUsageMaxUnit;
  }

  /**
   * Returns the value set through remainingTime(long), because the getter and setter names differ.
   */
  @Override
  public long remainTime() {
    return mRemainingTime;
  }

  @Override
  public String usageUnit() {
    return mUsageUnit;
  }

  @Override
  public int usageUnitColor() {
    return mUsageUnitColor;
  }

  @Override
  public String validTime() {
    return mValidTime;
  }

  @Override
  public @ColorInt int validTimeColor() {
    return mValidTimeColor;
  }

  @Override
  public String packageName() {
    return mPackageName;
  }

  @Override
  public CharSequence participateNetworkList() {
    return mParticipateNetworkList;
  }

  @Override
  public boolean showParticipateNetworkMoreList() {
    return mShowParticipateNetworkMoreList;
  }

  @Override
  public boolean showRunningOut() {
    return mShowRunningOut;
  }

  @Override
  public boolean showPackageType() {
    return mShowPackageType;
  }

  @Override
  public String packageTypeText() {
    return mPackageType;
  }

  @Override
  public PackageDetailContract.IPackageDetailModel packageDetail() {
    return mPackageDetailModel;
  }
}
