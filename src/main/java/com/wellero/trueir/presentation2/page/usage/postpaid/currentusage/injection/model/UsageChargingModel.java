/*
 * Holds one usage-charging group decoded from the JSON keys named in @SerializedName, with a
 * country name in Thai and English and an array of per-operator entries, and passes it between
 * Android components as a Parcel. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so a new field must go in the same position in both. totalAmount()
 * adds up the parsed amounts of the operators into one figure.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyneno.android.tool.data.annotations.SerializedName;
import com.wellero.trueir.LanguageManager;

public class UsageChargingModel implements Parcelable
{
    @SerializedName("group_charge")
    public String groupCharge;
    @SerializedName("group_charge_name")
    public String groupChargeName;
    @SerializedName("group_charge_desc")
    public String groupChargeDescription;
    @SerializedName("country_name_th")
    public String countryNameTh;
    @SerializedName("country_name_en")
    public String countryNameEn;
    @SerializedName("operators")
    public UsageOperatorModel[] usageOperatorList;

    public UsageChargingModel()
    {

    }

    protected UsageChargingModel(Parcel in)
    {
        groupCharge = in.readString();
        groupChargeName = in.readString();
        groupChargeDescription = in.readString();
        countryNameTh = in.readString();
        countryNameEn = in.readString();
        // createTypedArray matches writeTypedArray in writeToParcel, so a null operator array
        // comes back as null, not as an empty array.
        usageOperatorList = in.createTypedArray(UsageOperatorModel.CREATOR);
    }

    public static final Creator<UsageChargingModel> CREATOR = new Creator<UsageChargingModel>()
    {
        @Override
        public UsageChargingModel createFromParcel(Parcel in)
        {
            return new UsageChargingModel(in);
        }

        @Override
        public UsageChargingModel[] newArray(int size)
        {
            return new UsageChargingModel[size];
        }
    };

    public boolean isGroupCharge()
    {
        // Only "y" or "Y" counts as a group charge; null or any other value gives false.
        return "y".equalsIgnoreCase(groupCharge);
    }

    public String countryName()
    {
        // Chooses Thai when LanguageManager reports Thai and English otherwise, and does not fall
        // back to the other language if the chosen name is null.
        if (LanguageManager.isTh())
            return countryNameTh;
        else
            return countryNameEn;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(groupCharge);
        dest.writeString(groupChargeName);
        dest.writeString(groupChargeDescription);
        dest.writeString(countryNameTh);
        dest.writeString(countryNameEn);
        dest.writeTypedArray(usageOperatorList, flags);
    }

    // ----------------------------------------
    // Computable
    // ----------------------------------------
    public float totalAmount()
    {
        // -1 means the operator array is null or empty, which keeps it apart from a real total of
        // 0.
        float total = -1;
        if (usageOperatorList != null && usageOperatorList.length > 0)
        {
            total = 0;
            for (UsageOperatorModel model : usageOperatorList)
            {
                float amount = model.totalAmount();
                // An operator amount that fails to parse returns -1, and a zero adds nothing, so
                // only positive values are summed; for example "10.5", "abc" and "0" give 10.5,
                // and operators where none parse give 0, not -1.
                if (amount > 0)
                    total += amount;
            }
        }
        return total;
    }
}
