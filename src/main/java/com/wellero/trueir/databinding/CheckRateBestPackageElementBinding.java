/*
 * Gives typed access to the fourteen child views of the check_rate_best_package_element layout,
 * one final field each, and creates or attaches that binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal, and every bind overload ends in the inherited bind, both with
 * this layout's resource id. Overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(). A subclass supplies the view references through the
 * protected constructor, so a field is only as correct as the argument handed in for it.
 */
package com.wellero.trueir.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellero.trueir.R;
import com.wellero.trueir.presentation.view.font.TextBold;
import com.wellero.trueir.presentation.view.font.TextLight;
import com.wellero.trueir.presentation.view.font.TextMedium;

public abstract class CheckRateBestPackageElementBinding extends ViewDataBinding {
  @NonNull
  public final TextBold connectVia;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final TextLight lowPrice;

  @NonNull
  public final TextMedium lowPriceTitle;

  @NonNull
  public final TextMedium lowPriceUnit;

  @NonNull
  public final RelativeLayout morePackageButton;

  @NonNull
  public final TextMedium packageButton;

  @NonNull
  public final TextBold packageName;

  @NonNull
  public final TextBold period;

  @NonNull
  public final TextMedium periodUnit;

  @NonNull
  public final TextBold price;

  @NonNull
  public final TextMedium priceUnit;

  @NonNull
  public final TextBold promotionEnds;

  @NonNull
  public final TextMedium title;

  /**
   * Stores each view reference as passed, with no null check here; the base class keeps the
   * component, the root view and the count of observed local fields.
   */
  protected CheckRateBestPackageElementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextBold connectVia, ImageView infoButton, TextLight lowPrice,
      TextMedium lowPriceTitle, TextMedium lowPriceUnit, RelativeLayout morePackageButton,
      TextMedium packageButton, TextBold packageName, TextBold period, TextMedium periodUnit,
      TextBold price, TextMedium priceUnit, TextBold promotionEnds, TextMedium title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectVia = connectVia;
    this.infoButton = infoButton;
    this.lowPrice = lowPrice;
    this.lowPriceTitle = lowPriceTitle;
    this.lowPriceUnit = lowPriceUnit;
    this.morePackageButton = morePackageButton;
    this.packageButton = packageButton;
    this.packageName = packageName;
    this.period = period;
    this.periodUnit = periodUnit;
    this.price = price;
    this.priceUnit = priceUnit;
    this.promotionEnds = promotionEnds;
    this.title = title;
  }

  /**
   * When attachToRoot is true the new layout is added to root; otherwise root only supplies layout
   * parameters, and it may be null.
   */
  @NonNull
  public static CheckRateBestPackageElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckRateBestPackageElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CheckRateBestPackageElementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.check_rate_best_package_element, root, attachToRoot, component);
  }

  @NonNull
  public static CheckRateBestPackageElementBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add the returned binding's root view
    // to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckRateBestPackageElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CheckRateBestPackageElementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.check_rate_best_package_element, null, false, component);
  }

  /**
   * The view is expected to be the root of a layout already inflated from
   * check_rate_best_package_element; the default component is used.
   */
  public static CheckRateBestPackageElementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckRateBestPackageElementBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which layout the view came from, and the result is cast
    // back to this type.
    return (CheckRateBestPackageElementBinding)bind(component, view, R.layout.check_rate_best_package_element);
  }
}
