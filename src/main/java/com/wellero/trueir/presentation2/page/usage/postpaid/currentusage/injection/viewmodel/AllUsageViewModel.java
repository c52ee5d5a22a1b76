/*
 * Holds the data for one all-usage row, a count and two visibility flags, which are set through
 * chained setters that each return this and read back through the contract getters.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.viewmodel;

import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.UsagePostpaidContract;
import com.wellero.trueir.presentation2.viewmodel.ViewTypeModel;

public class AllUsageViewModel extends ViewTypeModel
    implements UsagePostpaidContract.IAllUsageViewModel {

  /**
   * Stays 0 until usageCount(int) is called, and both flags likewise start false, so a row built
   * with the bare constructor reports nothing to show.
   */
  private int mUsageCount;
  private boolean mShowAllUsage;
  private boolean mShowUsageCount;

  public AllUsageViewModel() {
    // view type of the all-usage row
    super(7);
  }

  public AllUsageViewModel usageCount(int usageCount) {
    mUsageCount = usageCount;
    return this;
  }

  public AllUsageViewModel showAllUsage(boolean showAllUsage) {
    mShowAllUsage = showAllUsage;
    return this;
  }

  public AllUsageViewModel showUsageCount(boolean showUsageCount) {
    mShowUsageCount = showUsageCount;
    return this;
  }

  @Override
  public boolean showAllUsage() {
    return mShowAllUsage;
  }

  @Override
  public boolean showUsageCount() {
    return mShowUsageCount;
  }

  @Override
  public int usageCount() {
    return mUsageCount;
  }
}
