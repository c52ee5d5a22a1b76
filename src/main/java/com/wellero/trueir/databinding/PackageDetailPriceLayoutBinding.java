/*
 * Gives typed, final references to the seven views of the package_detail_price_layout resource:
 * the package body and name, the period with its unit and container, and the price with its unit.
 * It also offers static factories that either inflate that layout or attach to a view already
 * inflated from it. Each non-deprecated factory supplies DataBindingUtil.getDefaultComponent() and
 * forwards to its Object-typed twin, which calls ViewDataBinding.inflateInternal or bind with
 * R.layout.package_detail_price_layout and casts the result. PackageDetailPriceLayoutBindingImpl
 * finds the views and passes them to the protected constructor, and the references are fixed from
 * then on.
 */
package com.wellero.trueir.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wellero.trueir.R;
import com.wellero.trueir.presentation.view.font.TextBold;
import com.wellero.trueir.presentation.view.font.TextMedium;

public abstract class PackageDetailPriceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout packageBody;

  @NonNull
  public final TextBold packageName;

  @NonNull
  public final TextBold period;

  @NonNull
  public final RelativeLayout periodBody;

  @NonNull
  public final TextMedium periodUnit;

  @NonNull
  public final TextBold price;

  @NonNull
  public final TextMedium priceUnit;

  /**
   * Stores each view in the field of the same name. Callers pass the views in parameter order,
   * which is alphabetical by name and differs from the slot order the subclass uses: periodBody is
   * slot 3 and period is slot 4.
   */
  protected PackageDetailPriceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout packageBody, TextBold packageName, TextBold period, RelativeLayout periodBody,
      TextMedium periodUnit, TextBold price, TextMedium priceUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.packageBody = packageBody;
    this.packageName = packageName;
    this.period = period;
    this.periodBody = periodBody;
    this.periodUnit = periodUnit;
    this.price = price;
    this.priceUnit = priceUnit;
  }

  /**
   * With attachToRoot true, the new view tree is added to root. With false, root only supplies
   * layout parameters for the tree's top view.
   */
  @NonNull
  public static PackageDetailPriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PackageDetailPriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PackageDetailPriceLayoutBinding>inflateInternal(inflater, R.layout.package_detail_price_layout, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the caller must add the returned root view to a hierarchy itself.
   */
  @NonNull
  public static PackageDetailPriceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PackageDetailPriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PackageDetailPriceLayoutBinding>inflateInternal(inflater, R.layout.package_detail_price_layout, null, false, component);
  }

  /**
   * The view must be the top view of package_detail_price_layout; this call maps the existing
   * views and inflates nothing.
   */
  public static PackageDetailPriceLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PackageDetailPriceLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PackageDetailPriceLayoutBinding)bind(component, view, R.layout.package_detail_price_layout);
  }
}
