/*
 * Carries the display data for one my-network row, which is filled by chained setters that each
 * return this and read through the UsagePostpaidContract getters. Besides the formatted network
 * name, price, color and icon, it keeps the SIM model and tariff item exactly as passed in, so a
 * consumer can reach the underlying objects as well as their display text.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.viewmodel;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;

import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.presentation2.model.ISimModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.UsagePostpaidContract;
import com.wellero.trueir.presentation2.viewmodel.ViewTypeModel;

public class MyNetworkViewModel extends ViewTypeModel
    implements UsagePostpaidContract.IMyNetworkViewModel {

  private String mNetwork;
  private String mPrice;
  private @ColorInt int mPriceColor;
  private @DrawableRes int mIcon;
  private ISimModel mSimModel;
  private TariffItem mTariffItem;

  public MyNetworkViewModel() {
    // view type of the my-network row
    super(2);
  }

  public MyNetworkViewModel network(String network) {
    mNetwork = network;
    return this;
  }

  public MyNetworkViewModel price(String price) {
    mPrice = price;
    return this;
  }

  public MyNetworkViewModel priceColor(@ColorInt int color) {
    mPriceColor = color;
    return this;
  }

  public MyNetworkViewModel icon(@DrawableRes int icon) {
    mIcon = icon;
    return this;
  }

  public MyNetworkViewModel simModel(ISimModel simModel) {
    mSimModel = simModel;
    return this;
  }

  public MyNetworkViewModel tariffItem(TariffItem tariffItem) {
    mTariffItem = tariffItem;
    return this;
  }

  @Override
  public String network() {
    return mNetwork;
  }

  @Override
  public String price() {
    return mPrice;
  }

  @Override
  public @ColorInt int priceColor() {
    return mPriceColor;
  }

  @Override
  public @DrawableRes int icon() {
    return mIcon;
  }

  @Override
  public ISimModel simModel() {
    return mSimModel;
  }

  /**
   * The setter is named tariffItem but the contract getter is tariffModel, and both use this same
   * field.
   */
  @Override
  public TariffItem tariffModel() {
    return mTariffItem;
  }
}
