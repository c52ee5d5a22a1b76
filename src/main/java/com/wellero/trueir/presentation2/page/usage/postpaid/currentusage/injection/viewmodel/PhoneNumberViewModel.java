/*
 * Carries one phone-number row, the number plus optional country details given as a flag icon and
 * a name. Each setter stores its argument and returns this so a row can be built in one chained
 * expression, and the contract getters read the fields back.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.viewmodel;

import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.UsagePostpaidContract;
import com.wellero.trueir.presentation2.viewmodel.ViewTypeModel;

public class PhoneNumberViewModel extends ViewTypeModel
    implements UsagePostpaidContract.IPhoneNumberViewModel {

  /**
   * Defaults to false, and the flag icon and name are stored whether or not it is set.
   */
  private boolean mShowCountry;
  private int mFlagIcon;
  private String mFlagName;
  private String mPhoneNumber;

  public PhoneNumberViewModel() {
    // view type of the phone number row
    super(1);
  }

  public PhoneNumberViewModel phoneNumber(String phoneNumber) {
    mPhoneNumber = phoneNumber;
    return this;
  }

  public PhoneNumberViewModel showCountry(boolean showCountry) {
    mShowCountry = showCountry;
    return this;
  }

  public PhoneNumberViewModel flagIcon(int flagIcon) {
    mFlagIcon = flagIcon;
    return this;
  }

  public PhoneNumberViewModel flagName(String flagName) {
    mFlagName = flagName;
    return this;
  }

  @Override
  public String phoneNumber() {
    return mPhoneNumber;
  }

  @Override
  public boolean showCountry() {
    return mShowCountry;
  }

  @Override
  public int flagIcon() {
    return mFlagIcon;
  }

  @Override
  public String flagName() {
    return mFlagName;
  }
}
