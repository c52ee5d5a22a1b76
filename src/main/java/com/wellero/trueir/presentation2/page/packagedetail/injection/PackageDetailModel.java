/*
 * Parcelable value holder for the four inputs of the detail screen: package id, SIM model, English
 * country name and last-update time. It is built with chained setters and read through the
 * contract getters, and the fragment stores it in its arguments. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them (country, SIM model, id, time), so
 * changing one side requires changing the other.
 */
package com.wellero.trueir.presentation2.page.packagedetail.injection;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellero.trueir.presentation2.model.ISimModel;
import com.wellero.trueir.presentation2.page.packagedetail.PackageDetailContract;

public class PackageDetailModel implements PackageDetailContract.IPackageDetailModel, Parcelable
{
    private String mCountryNameEn;
    private ISimModel mSimModel;
    private String mPackageId;
    private long mLastUpdated;

    public PackageDetailModel()
    {
    }

    protected PackageDetailModel(Parcel in)
    {
        mCountryNameEn = in.readString();
        // writeParcelable records the concrete class name, and it is resolved here with
        // ISimModel's class loader.
        mSimModel = in.readParcelable(ISimModel.class.getClassLoader());
        mPackageId = in.readString();
        mLastUpdated = in.readLong();
    }

    /**
     * Setters return this so calls chain, e.g. new
     * PackageDetailModel().packageId(id).lastUpdated(time).
     */
    public PackageDetailModel countryNameEn(String countryNameEn)
    {
        mCountryNameEn = countryNameEn;
        return this;
    }

    public PackageDetailModel simModel(ISimModel simModel)
    {
        mSimModel = simModel;
        return this;
    }

    public PackageDetailModel packageId(String packageId)
    {
        mPackageId = packageId;
        return this;
    }

    public PackageDetailModel lastUpdated(long lastUpdated)
    {
        mLastUpdated = lastUpdated;
        return this;
    }

    @Override
    public ISimModel simModel()
    {
        return mSimModel;
    }

    @Override
    public String packageId()
    {
        return mPackageId;
    }

    @Override
    public String countryNameEn()
    {
        return mCountryNameEn;
    }

    @Override
    public long lastUpdated()
    {
        return mLastUpdated;
    }

    @Override
    public int describeContents()
    {
        // Zero because the model holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest,int flags)
    {
        dest.writeString(mCountryNameEn);
        dest.writeParcelable(mSimModel,flags);
        dest.writeString(mPackageId);
        dest.writeLong(mLastUpdated);
    }

    /**
     * Android requires this CREATOR field to rebuild the model, for example when the fragment
     * reads it back from its arguments.
     */
    public static final Creator<PackageDetailModel> CREATOR = new Creator<PackageDetailModel>()
    {
        @Override
        public PackageDetailModel createFromParcel(Parcel in)
        {
            return new PackageDetailModel(in);
        }

        @Override
        public PackageDetailModel[] newArray(int size)
        {
            return new PackageDetailModel[size];
        }
    };
}
