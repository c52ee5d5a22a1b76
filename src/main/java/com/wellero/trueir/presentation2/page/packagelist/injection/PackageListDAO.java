/*
 * Loads the package rows for one SIM, package type and country from the database and hands them to
 * a PackageListModelConverter. That converter, created and registered in the constructor, later
 * turns the rows into view models. Recommended ("special") packages are queried first. The buy
 * code of the first one is then passed into the query for the remaining packages, so the two
 * queries must run in that order. The whole list is loaded in one pass and never pages.
 */
package com.wellero.trueir.presentation2.page.packagelist.injection;

import android.content.Context;
import android.text.TextUtils;

import com.garvora.android.tool.component.dao.ViewModelDAO;
import com.wellero.trueir.data.PackageType;
import com.wellero.trueir.data.db.IIRDatabase;
import com.wellero.trueir.presentation2.model.ISimModel;
import com.wellero.trueir.presentation2.page.packagelist.PackageListContract;

import java.util.ArrayList;
import java.util.List;

public class PackageListDAO extends ViewModelDAO
    <PackageListItem, PackageListContract.IPackageListViewModel> {
  private static final String TAG = "packagelistdao";

  private ISimModel mSimModel;
  private PackageType mPackageType;
  private String mCountryNameEN;
  private PackageListContract.IPackageListModel mPackageListModel;

  private PackageListModelConverter mPackageListModelConverter;
  private IIRDatabase mDatabase;

  public PackageListDAO(Context context, ISimModel simModel, PackageListContract.IPackageListModel packageListModel,
                        PackageType packageType, String countryNameEN, IIRDatabase database) {
    super(context, null);
    mSimModel = simModel;
    mPackageType = packageType;
    mPackageListModel = packageListModel;
    mCountryNameEN = countryNameEN;
    mDatabase = database;

    // The DAO keeps its own reference to the converter so that onGetData can give it the loaded
    // lists, which the converter reads when it builds rows.
    mPackageListModelConverter = new PackageListModelConverter(context, simModel);
    modelConverter(mPackageListModelConverter);
  }

  @Override
  protected boolean onGetData() {
    // Without a database nothing is loaded, but the call still reports success, so the screen
    // simply stays empty.
    if (mDatabase == null) {
      return true;
    }
    // The query filter is the model's other system codes plus the best code, if one is set. For
    // example, others ["A","B"] and best "C" give ["A","B","C"]. A null list becomes an empty one,
    // and an empty best code is left out.
    List<String> anotherPackageSystemCodes = mPackageListModel.anotherPackageSystemCodes();
    if (anotherPackageSystemCodes == null) {
      anotherPackageSystemCodes = new ArrayList<>();
    }
    if (!TextUtils.isEmpty(mPackageListModel.bestPackageSystemCode())) {
      anotherPackageSystemCodes.add(mPackageListModel.bestPackageSystemCode());
    }
    List<PackageListItem> specialModels = mDatabase
        .getSpecialPackageBy(mSimModel, anotherPackageSystemCodes, mPackageType, mCountryNameEN, true);
    String buyPackageCode = null;
    // The buy code is taken from the first special package only, in its prepaid or postpaid form
    // depending on the SIM. It stays null when no special package was found.
    if ((specialModels != null) && (specialModels.size() > 0)) {
      buyPackageCode = mSimModel.isPrepaid() ? specialModels.get(0).code_buy_package_prepaid :
          specialModels.get(0).code_buy_package_postpaid;
    }
    List<PackageListItem> otherModels = mDatabase.getOtherPackageBy(mSimModel, anotherPackageSystemCodes, buyPackageCode,
        mPackageType, mCountryNameEN, true);
    // The converter must receive both lists before data is added, because its convert builds every
    // row from these stored lists.
    mPackageListModelConverter.setPackageList(specialModels, otherModels);
    // The list is loaded in one pass, so no further page is requested. The empty list added here
    // carries no rows itself.
    hasMore(false);
    addData(new ArrayList<PackageListItem>());
    return true;
  }
}
