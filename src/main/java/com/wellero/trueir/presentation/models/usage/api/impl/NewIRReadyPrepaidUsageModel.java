/*
 * Maps one prepaid roaming package record to fields and answers questions about it: which name to
 * show for the current language, what kind of package it is, how much is left, and whether and for
 * how long it is still valid. Package kind comes from the type code alone, and validity compares
 * the record's own current time with its end time, not the device clock.
 */
package com.wellero.trueir.presentation.models.usage.api.impl;

import android.text.TextUtils;

import com.cyneno.android.tool.data.annotations.DateFormat;
import com.cyneno.android.tool.data.annotations.SerializedName;
import com.wellero.trueir.LanguageManager;

import java.util.Arrays;
import java.util.List;

public class NewIRReadyPrepaidUsageModel {

    private static final String MAIN_PACKAGE = "M";
    private static final String BUYABLE_MAIN_PACKAGE = "IM";
    private static final String TOPPING_PACKAGE = "T";
    /**
     * Types M and IM both count as main packages, and T is the only topping type. Any other code,
     * or a null or empty one, is neither, so isKnownPackage returns false.
     */
    private static final List<String> MAIN_PACKAGE_LIST = Arrays.asList(MAIN_PACKAGE, BUYABLE_MAIN_PACKAGE);
    private static final List<String> TOPPING_PACKAGE_LIST = Arrays.asList(TOPPING_PACKAGE);

    @SerializedName(value = "package_name")
    public String mPackageName;
    @SerializedName(value = "package_name_en")
    public String mPackageNameEn;
    @SerializedName(value = "package_code")
    public String mPackageCode;
    @SerializedName(value = "package_type")
    public String mPackageType;
    @SerializedName(value = "package_price")
    public float mPackagePrice;
    @SerializedName(value = "validity_days")
    public int mValidityDays;
    @SerializedName(value = "use_amount")
    public double mUseAmount;
    @SerializedName(value = "remain_amount")
    public double mRemainAmount;
    @SerializedName(value = "available")
    public double mAvailable;
    @SerializedName(value = "start_date")
    @DateFormat(format = "yyyy-MM-dd HH:mm:ss", timezone = "Asia/Bangkok")
    public long mStartDate;
    @SerializedName(value = "end_date")
    @DateFormat(format = "yyyy-MM-dd HH:mm:ss", timezone = "Asia/Bangkok")
    public long mEndDate;
    @SerializedName(value = "current_datetime")
    @DateFormat(format = "yyyy-MM-dd HH:mm:ss", timezone = "Asia/Bangkok")
    public long mCurrentDateTime;

    public String title() {
        // Any language other than LanguageManager.en falls back to mPackageName.
        if (LanguageManager.getInstance().getCurrentLanguage() == LanguageManager.en) {
            return mPackageNameEn;
        }
        return mPackageName;
    }

    public boolean isKnownPackage() {
        return isMainPackage() || isToppingPackage();
    }

    public boolean isToppingPackage() {
        if (!TextUtils.isEmpty(mPackageType)) {
            return TOPPING_PACKAGE_LIST.contains(mPackageType);
        }
        return false;
    }

    public boolean isMainPackage() {
        if (!TextUtils.isEmpty(mPackageType)) {
            return MAIN_PACKAGE_LIST.contains(mPackageType);
        }
        return false;
    }

    public double remain() {
        return mRemainAmount;
    }

    public double max() {
        return mAvailable;
    }

    public boolean isExpire() {
        // Expired unless both times are positive and current is strictly before end. A missing
        // time (0) reads as expired, and so does current equal to end: current 100 with end 100
        // gives true.
        return !(mCurrentDateTime > 0 && mEndDate > 0 && mCurrentDateTime < mEndDate);
    }

    public long remainingExpireDate() {
        if (!isExpire()) {
            // Time left in the fields' own units, e.g. end 5000 minus current 2000 gives 3000; -1
            // marks an expired or undated package.
            return mEndDate - mCurrentDateTime;
        }
        return -1;
    }

}
