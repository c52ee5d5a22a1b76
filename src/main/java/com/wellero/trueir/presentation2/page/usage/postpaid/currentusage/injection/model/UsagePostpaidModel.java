/*
 * Top-level postpaid usage response holding arrays of current packages, history packages and
 * charging groups, each decoded from its JSON key and parceled as a typed array. isHasData() tells
 * callers whether any of the three arrays has entries.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyneno.android.tool.data.annotations.SerializedName;

public class UsagePostpaidModel implements Parcelable
{
    @SerializedName("current_packages")
    public UsagePackageModel[] currentPackageList;
    @SerializedName("history_packages")
    public UsagePackageModel[] historyPackageList;
    @SerializedName("usage_charging")
    public UsageChargingModel[] usageChargingList;

    public UsagePostpaidModel()
    {

    }

    protected UsagePostpaidModel(Parcel in)
    {
        // The read order must match writeToParcel; createTypedArray returns null for an array that
        // was written as null, so each array may be null after unparceling as well as before.
        currentPackageList = in.createTypedArray(UsagePackageModel.CREATOR);
        historyPackageList = in.createTypedArray(UsagePackageModel.CREATOR);
        usageChargingList = in.createTypedArray(UsageChargingModel.CREATOR);
    }

    public static final Creator<UsagePostpaidModel> CREATOR = new Creator<UsagePostpaidModel>()
    {
        @Override
        public UsagePostpaidModel createFromParcel(Parcel in)
        {
            return new UsagePostpaidModel(in);
        }

        @Override
        public UsagePostpaidModel[] newArray(int size)
        {
            return new UsagePostpaidModel[size];
        }
    };

    public boolean isHasData()
    {
        // True as soon as one array is non-null and non-empty; if all three are null or empty, the
        // result is false.
        return (currentPackageList != null && currentPackageList.length > 0)
                || (historyPackageList != null && historyPackageList.length > 0)
                || (usageChargingList != null && usageChargingList.length > 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeTypedArray(currentPackageList, flags);
        dest.writeTypedArray(historyPackageList, flags);
        dest.writeTypedArray(usageChargingList, flags);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
