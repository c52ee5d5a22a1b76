/*
 * Holds one operator's entry within a charging group: the operator name in English and Thai, a day
 * count, an integer usage count, an amount kept as text and a flat-rate flag, carried across a
 * Parcel. UsageChargingModel sums totalAmount() over its operators and relies on the -1 that this
 * method returns for text it cannot parse.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyneno.android.tool.data.annotations.SerializedName;
import com.wellero.trueir.LanguageManager;

public class UsageOperatorModel implements Parcelable
{
    @SerializedName("operator_en")
    public String operatorEn;
    @SerializedName("operator_th")
    public String operatorTh;
    @SerializedName("count_day")
    public int countDay;
    @SerializedName("total_usage")
    public int totalUsage;
    @SerializedName("total_amount")
    public String totalAmount;
    @SerializedName("flat_rate_type")
    public String flatRateType;

    public UsageOperatorModel()
    {

    }

    protected UsageOperatorModel(Parcel in)
    {
        operatorEn = in.readString();
        operatorTh = in.readString();
        // The two ints sit between string fields, so their readInt calls must stay in the same
        // slots as the writeInt calls below, or every later field shifts.
        countDay = in.readInt();
        totalUsage = in.readInt();
        totalAmount = in.readString();
        flatRateType = in.readString();
    }

    public static final Creator<UsageOperatorModel> CREATOR = new Creator<UsageOperatorModel>()
    {
        @Override
        public UsageOperatorModel createFromParcel(Parcel in)
        {
            return new UsageOperatorModel(in);
        }

        @Override
        public UsageOperatorModel[] newArray(int size)
        {
            return new UsageOperatorModel[size];
        }
    };

    public String operatorName()
    {
        if (LanguageManager.isTh())
            return operatorTh;
        else
            return operatorEn;
    }

    public boolean isFlatRate()
    {
        // Only "y" in either case means flat rate; null gives false.
        return "y".equalsIgnoreCase(flatRateType);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(operatorEn);
        dest.writeString(operatorTh);
        dest.writeInt(countDay);
        dest.writeInt(totalUsage);
        dest.writeString(totalAmount);
        dest.writeString(flatRateType);
    }


    // ----------------------------------------
    // Computable
    // ----------------------------------------
    public float totalAmount()
    {
        // The amount is parsed again on every call; null makes parseFloat throw
        // NullPointerException and bad text throws NumberFormatException, and both are caught so
        // the method returns -1.
        try
        {
            return Float.parseFloat(totalAmount);
        }
        catch (Exception e)
        {

        }
        return -1;
    }

    public float totalUsage()
    {
        // Scales the integer count by UsagePackageModel.UNIT_OFFSET, so a count of 3 becomes
        // 3072.0.
        return UsagePackageModel.UNIT_OFFSET * totalUsage;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
