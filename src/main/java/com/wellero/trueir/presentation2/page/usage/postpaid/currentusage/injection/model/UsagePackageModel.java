/*
 * Describes one postpaid package: a purchase code, a localized name and type label, start and end
 * dates, bundle, remaining and used amounts, and unlimited-display text, decoded from JSON and
 * passed around as a Parcel. UsagePostpaidModel keeps arrays of these for current and history
 * packages. The accessors pick Thai or English text through LanguageManager, parse the text amount
 * on demand, and scale the stored bundle and remaining amounts by UNIT_OFFSET. The Parcel
 * constructor must read the seventeen parceled fields in the same order that writeToParcel writes
 * them.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cyneno.android.tool.data.annotations.DateFormat;
import com.cyneno.android.tool.data.annotations.SerializedName;
import com.wellero.trueir.LanguageManager;

public class UsagePackageModel implements Parcelable
{
    /**
     * Shared multiplier for bundleAmount(), remainAmount() and UsageOperatorModel.totalUsage();
     * changing it rescales all three.
     */
    public static final float UNIT_OFFSET = 1024;

    @SerializedName("code_buy_package_postpaid")
    public String codeBuyPackagePostpaid;
    @SerializedName("package_name_en")
    public String packageNameEn;
    @SerializedName("package_name_th")
    public String packageNameTh;
    @DateFormat(format = "yyyy-MM-dd HH:mm:ss", timezone = "Asia/Bangkok")
    @SerializedName("package_start_date_th")
    public long startDateTh;
    @DateFormat(format = "yyyy-MM-dd HH:mm:ss", timezone = "Asia/Bangkok")
    @SerializedName("package_end_date_th")
    public long endDateTh;
    @SerializedName("package_end_date_th")
    public String endDateThString;
    @DateFormat(format = "yyyy-MM-dd HH:mm:ss", timezone = "Asia/Bangkok")
    @SerializedName("package_start_date_visit")
    public long startDateVisit;
    @DateFormat(format = "yyyy-MM-dd HH:mm:ss", timezone = "Asia/Bangkok")
    @SerializedName("package_end_date_visit")
    public long endDateVisit;
    @SerializedName("bundle_amount") // MB!!
    public double bundleAmount;
    @SerializedName("remain_amount") // MB!!
    public double remainAmount;
    /**
     * Unlike the bundle and remaining amounts, useAmount is an int and no accessor scales it by
     * UNIT_OFFSET.
     */
    @SerializedName("use_amount") // MB!!
    public int useAmount;
    @SerializedName("package_type_display_th")
    public String packageTypeDisplayTh;
    @SerializedName("package_type_display_en")
    public String packageTypeDisplayEn;
    @SerializedName("package_type")
    public String packageType;
    @SerializedName("total_amount")
    public String totalAmount;
    @SerializedName("is_display_unlimited")
    public String isDisplayUnLimited;
    @SerializedName("display_unlimited_th")
    public String displayUnLimitedTh;
    @SerializedName("display_unlimited_en")
    public String displayUnLimitedEn;

    public UsagePackageModel()
    {

    }

    protected UsagePackageModel(Parcel in)
    {
        codeBuyPackagePostpaid = in.readString();
        packageNameEn = in.readString();
        packageNameTh = in.readString();
        // The four dates travel as longs, so a date that was never set stays at its default of 0
        // through the round trip.
        startDateTh = in.readLong();
        endDateTh = in.readLong();
        startDateVisit = in.readLong();
        endDateVisit = in.readLong();
        bundleAmount = in.readDouble();
        remainAmount = in.readDouble();
        useAmount = in.readInt();
        packageTypeDisplayTh = in.readString();
        packageTypeDisplayEn = in.readString();
        packageType = in.readString();
        totalAmount = in.readString();
        isDisplayUnLimited = in.readString();
        displayUnLimitedTh = in.readString();
        displayUnLimitedEn = in.readString();
    }

    public static final Creator<UsagePackageModel> CREATOR = new Creator<UsagePackageModel>()
    {
        @Override
        public UsagePackageModel createFromParcel(Parcel in)
        {
            return new UsagePackageModel(in);
        }

        @Override
        public UsagePackageModel[] newArray(int size)
        {
            return new UsagePackageModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(codeBuyPackagePostpaid);
        dest.writeString(packageNameEn);
        dest.writeString(packageNameTh);
        dest.writeLong(startDateTh);
        dest.writeLong(endDateTh);
        dest.writeLong(startDateVisit);
        dest.writeLong(endDateVisit);
        dest.writeDouble(bundleAmount);
        dest.writeDouble(remainAmount);
        dest.writeInt(useAmount);
        dest.writeString(packageTypeDisplayTh);
        dest.writeString(packageTypeDisplayEn);
        dest.writeString(packageType);
        dest.writeString(totalAmount);
        dest.writeString(isDisplayUnLimited);
        dest.writeString(displayUnLimitedTh);
        dest.writeString(displayUnLimitedEn);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    // ----------------------------------------
    // Computable
    // ----------------------------------------
    public float totalAmount()
    {
        try
        {
            // Follows the same rule as UsageOperatorModel.totalAmount(): null or non-numeric text
            // is caught and returns -1.
            return Float.parseFloat(totalAmount);
        }
        catch (Exception e)
        {

        }
        return -1;
    }

    public boolean isUnLimited()
    {
        // "y" in any case means unlimited; null or any other value gives false.
        return "y".equalsIgnoreCase(isDisplayUnLimited);
    }

    public String displayUnLimited()
    {
        // Returns the text for the current language without falling back, so it can be null when
        // only the other language was supplied.
        if (LanguageManager.isTh())
            return displayUnLimitedTh;
        else
            return displayUnLimitedEn;
    }

    public String codeBuyPackage()
    {
        return codeBuyPackagePostpaid;
    }

    public String packageName()
    {
        if (LanguageManager.isTh())
            return packageNameTh;
        else
            return packageNameEn;
    }

    public boolean showPackageType()
    {
        // True only when packageType equals "rc", ignoring case, and the label for the current
        // language is not empty; for example, type "RC" with an empty English label but a Thai
        // label shows the label only in Thai.
        return !TextUtils.isEmpty(packageType) && "rc".equalsIgnoreCase(packageType) && !TextUtils.isEmpty(packageTypeDisplay());
    }

    public String packageTypeDisplay()
    {
        if (LanguageManager.isTh())
            return packageTypeDisplayTh;
        else
            return packageTypeDisplayEn;
    }

    public double bundleAmount()
    {
        // A stored value of 2.5 comes out as 2560.0; the field itself keeps the unscaled value.
        return bundleAmount * UNIT_OFFSET;
    }

    public double remainAmount()
    {
        // Uses the same scaling as bundleAmount(), so a remaining amount of 0.5 returns 512.0.
        return remainAmount * UNIT_OFFSET;
    }
}
