/*
 * Models a pay-per-use row holding a label, a numeric value and a unit. The constructor is
 * private, so instances come only from the two factory methods, each of which fixes the view type.
 * The remaining fields are then filled through chained setters that return this.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.viewmodel;

import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.UsagePostpaidContract;
import com.wellero.trueir.presentation2.viewmodel.ViewTypeModel;

public class PayPerUseViewModel extends ViewTypeModel
    implements UsagePostpaidContract.IPayPerUseViewModel {

  /**
   * Stays 0.0f until value(float) is called, and the label and unit stay null until they are set.
   */
  private float mValue;
  private String mLabel;
  private String mUnit;

  public static PayPerUseViewModel createCountryPPU() {
    // view type of the country pay-per-use row
    return new PayPerUseViewModel(4);
  }

  public static PayPerUseViewModel createGroupChargePPU() {
    // view type of the group charge pay-per-use row
    return new PayPerUseViewModel(5);
  }

  private PayPerUseViewModel(int viewType) {
    super(viewType);
  }

  public PayPerUseViewModel label(String label) {
    mLabel = label;
    return this;
  }

  public PayPerUseViewModel value(float value) {
    mValue = value;
    return this;
  }

  public PayPerUseViewModel unit(String unit) {
    mUnit = unit;
    return this;
  }


  @Override
  public String label() {
    return mLabel;
  }

  @Override
  public float value() {
    return mValue;
  }

  @Override
  public String unit() {
    return mUnit;
  }
}
