/*
 * Holds one tab's package choices for a SIM: an optional best package system code and a list of
 * other system codes. PackageListDAO combines the two to filter its database queries. The fluent
 * setters return this for chaining. The object is Parcelable, with reading and writing kept in the
 * same field order.
 */
package com.wellero.trueir.presentation2.page.packagelist.injection;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellero.trueir.presentation2.model.ISimModel;
import com.wellero.trueir.presentation2.page.packagelist.PackageListContract;

import java.util.List;

public class PackageListModel implements PackageListContract.IPackageListModel, Parcelable {
  private String mBestPackageSystemCode;
  private List<String> mAnotherPackageSystemCodes;
  private ISimModel mSimModel;

  public PackageListModel() {
  }

  /**
   * The fields are read in the order writeToParcel writes them: best code, code list, then SIM.
   */
  protected PackageListModel(Parcel in) {
    mBestPackageSystemCode = in.readString();
    mAnotherPackageSystemCodes = in.createStringArrayList();
    mSimModel = in.readParcelable(ISimModel.class.getClassLoader());
  }

  public PackageListModel bestPackageSystemCode(String bestPackage) {
    mBestPackageSystemCode = bestPackage;
    return this;
  }

  /**
   * The list is stored by reference, not copied. The getter returns that same list, so anything
   * added through the getter changes this model.
   */
  public PackageListModel anotherPackageSystemCodes(List<String> anotherPackages) {
    mAnotherPackageSystemCodes = anotherPackages;
    return this;
  }

  public PackageListModel simModel(ISimModel simModel) {
    mSimModel = simModel;
    return this;
  }

  @Override
  public String bestPackageSystemCode() {
    return mBestPackageSystemCode;
  }

  @Override
  public List<String> anotherPackageSystemCodes() {
    return mAnotherPackageSystemCodes;
  }

  @Override
  public ISimModel simModel() {
    return mSimModel;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * writeStringList followed by createStringArrayList brings the codes back as a new ArrayList. A
   * null list written here is read back as null.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(mBestPackageSystemCode);
    dest.writeStringList(mAnotherPackageSystemCodes);
    dest.writeParcelable(mSimModel, flags);
  }

  public static final Creator<PackageListModel> CREATOR = new Creator<PackageListModel>() {
    @Override
    public PackageListModel createFromParcel(Parcel source) {
      return new PackageListModel(source);
    }

    @Override
    public PackageListModel[] newArray(int size) {
      return new PackageListModel[size];
    }
  };
}
