/*
 * Holds one usage detail entry, filled through chained setters and read through IUsageDetailModel.
 * It can be passed between Android components as a Parcel. writeToParcel and the Parcel
 * constructor must agree on field order, and CREATOR rebuilds instances on the receiving side.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellero.trueir.LanguageManager;

public class UsageDetailModel implements IUsageDetailModel, Parcelable {

    private String mNameEn;
    private String mNameTh;
    private boolean mIsGroupCharge;
    private String mGroupChargeDescription;

    public UsageDetailModel() {}

    public UsageDetailModel nameEn(String nameEn) {
        mNameEn = nameEn;
        return this;
    }

    public UsageDetailModel nameTh(String nameTh) {
        mNameTh = nameTh;
        return this;
    }

    public UsageDetailModel groupCharge(boolean isGroupCharge) {
        mIsGroupCharge = isGroupCharge;
        return this;
    }

    public UsageDetailModel groupChargeDescription(String groupChargeDescription) {
        mGroupChargeDescription = groupChargeDescription;
        return this;
    }

    @Override
    public String nameEn() {
        return mNameEn;
    }

    @Override
    public String name() {
        // Picks the name by LanguageManager.isTh() with no fallback, so a null mNameTh is returned
        // as is when that check is true.
        return LanguageManager.isTh() ? mNameTh : mNameEn;
    }

    @Override
    public boolean isGroupCharge() {
        return mIsGroupCharge;
    }

    @Override
    public String groupChargeDescription() {
        return mGroupChargeDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mNameEn);
        dest.writeString(mNameTh);
        // The flag is stored as byte 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte((byte) (mIsGroupCharge ? 1 : 0));
        dest.writeString(mGroupChargeDescription);
    }

    /**
     * Reads in the exact order writeToParcel wrote: English name, mNameTh, flag byte, description.
     * Reordering either side shifts every later field.
     */
    protected UsageDetailModel(Parcel in) {
        mNameEn = in.readString();
        mNameTh = in.readString();
        mIsGroupCharge = in.readByte() != 0;
        mGroupChargeDescription = in.readString();
    }

    public static final Creator<UsageDetailModel> CREATOR = new Creator<UsageDetailModel>() {
        @Override
        public UsageDetailModel createFromParcel(Parcel source) {
            return new UsageDetailModel(source);
        }

        @Override
        public UsageDetailModel[] newArray(int size) {
            return new UsageDetailModel[size];
        }
    };
}
