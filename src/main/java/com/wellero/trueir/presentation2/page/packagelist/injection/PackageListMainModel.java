/*
 * Holds the state of the package list screen: the selected package type, the country, the SIM, and
 * separate data and voice package models, plus a last-updated time. The fluent setters return
 * this, so the model can be built in one chained expression. Read-only access goes through the
 * getters of the IPackageListMainModel contract. The object is Parcelable, and the Parcel
 * constructor reads fields in exactly the order writeToParcel writes them; the two must change
 * together.
 */
package com.wellero.trueir.presentation2.page.packagelist.injection;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellero.trueir.data.PackageType;
import com.wellero.trueir.presentation2.model.ISimModel;
import com.wellero.trueir.presentation2.page.packagelist.PackageListContract;

public class PackageListMainModel implements PackageListContract.IPackageListMainModel, Parcelable {
  /**
   * Data is the default type, so a model built without calling packageType still has a non-null
   * type for writeToParcel to save.
   */
  private PackageType mPackageType = PackageType.Data;
  private String mCountryNameEn;
  private ISimModel mSimModel;
  private PackageListContract.IPackageListModel mDataPackageListModel;
  private PackageListContract.IPackageListModel mVoicePackageListModel;
  private long mLastUpdated;

  public PackageListMainModel() {
  }

  /**
   * Reads in the same order as writeToParcel: country, type string, SIM, data model, voice model,
   * time. Reordering either side would shift every field after the change.
   */
  protected PackageListMainModel(Parcel in) {
    mCountryNameEn = in.readString();
    mPackageType = PackageType.fromType(in.readString());
    mSimModel = in.readParcelable(ISimModel.class.getClassLoader());
    mDataPackageListModel = in.readParcelable(PackageListContract.IPackageListModel.class.getClassLoader());
    mVoicePackageListModel = in.readParcelable(PackageListContract.IPackageListModel.class.getClassLoader());
    mLastUpdated = in.readLong();
  }

  public PackageListMainModel packageType(PackageType packageType) {
    mPackageType = packageType;
    return this;
  }

  public PackageListMainModel countryNameEn(String countryNameEn) {
    mCountryNameEn = countryNameEn;
    return this;
  }

  public PackageListMainModel simModel(ISimModel simModel) {
    mSimModel = simModel;
    return this;
  }

  public PackageListMainModel dataPackageListModel(PackageListContract.IPackageListModel model) {
    mDataPackageListModel = model;
    return this;
  }

  public PackageListMainModel voicePackageListModel(PackageListContract.IPackageListModel model) {
    mVoicePackageListModel = model;
    return this;
  }

  /**
   * The value is stored as given, in milliseconds, with no check. The constructor leaves it at 0
   * when this is not called.
   */
  public PackageListMainModel lastUpdated(long milisec) {
    mLastUpdated = milisec;
    return this;
  }

  @Override
  public PackageType forType() {
    return mPackageType;
  }

  @Override
  public String countryNameEn() {
    return mCountryNameEn;
  }

  @Override
  public ISimModel simModel() {
    return mSimModel;
  }

  @Override
  public PackageListContract.IPackageListModel dataPackage() {
    return mDataPackageListModel;
  }

  @Override
  public PackageListContract.IPackageListModel voicePackage() {
    return mVoicePackageListModel;
  }

  @Override
  public long lastUpdated() {
    return mLastUpdated;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(mCountryNameEn);
    // The package type is saved as its type() string and rebuilt with PackageType.fromType, so the
    // two must stay inverse to each other.
    dest.writeString(mPackageType.type());
    dest.writeParcelable(mSimModel, flags);
    dest.writeParcelable(mDataPackageListModel, flags);
    dest.writeParcelable(mVoicePackageListModel, flags);
    dest.writeLong(mLastUpdated);
  }

  public static final Parcelable.Creator<PackageListMainModel> CREATOR =
      new Parcelable.Creator<PackageListMainModel>() {
        @Override
        public PackageListMainModel createFromParcel(Parcel source) {
          return new PackageListMainModel(source);
        }

        @Override
        public PackageListMainModel[] newArray(int size) {
          return new PackageListMainModel[size];
        }
      };
}
