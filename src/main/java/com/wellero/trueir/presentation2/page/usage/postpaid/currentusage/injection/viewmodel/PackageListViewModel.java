/*
 * Groups the package entries into one list row and records which entry is current, with the list
 * and the index each set by a chained call.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.viewmodel;

import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.UsagePostpaidContract;
import com.wellero.trueir.presentation2.viewmodel.ViewTypeModel;

import java.util.List;

public class PackageListViewModel extends ViewTypeModel
    implements UsagePostpaidContract.IPackageListViewModel {

  /**
   * Index of the current entry in mPackages, which starts at 0 and is stored with no range check.
   */
  private int mCurrent;
  private List<UsagePostpaidContract.IPackageViewModel> mPackages;

  public PackageListViewModel() {
    // view type of the package list row
    super(6);
  }

  public PackageListViewModel packages(List<UsagePostpaidContract.IPackageViewModel> packages) {
    mPackages = packages;
    return this;
  }

  @Override
  public int current() {
    return mCurrent;
  }

  /**
   * This setter belongs to the contract, unlike packages(List), so it can be called through an
   * IPackageListViewModel reference.
   */
  @Override
  public UsagePostpaidContract.IPackageListViewModel current(int current) {
    mCurrent = current;
    return this;
  }

  @Override
  public List<UsagePostpaidContract.IPackageViewModel> packages() {
    return mPackages;
  }
}
