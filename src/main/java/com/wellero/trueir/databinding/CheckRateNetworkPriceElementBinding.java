/*
 * Gives typed access to three child views of the check_rate_network_price_element layout and
 * creates or attaches that binding. Every inflate overload ends in ViewDataBinding.inflateInternal
 * and every bind overload ends in the inherited bind, both with this layout's resource id.
 * Overloads without a component use DataBindingUtil.getDefaultComponent(), and a subclass supplies
 * the view references through the protected constructor.
 */
package com.wellero.trueir.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellero.trueir.R;
import com.wellero.trueir.presentation.view.font.TextBold;
import com.wellero.trueir.presentation.view.font.TextMedium;

public abstract class CheckRateNetworkPriceElementBinding extends ViewDataBinding {
  @NonNull
  public final TextBold title;

  @NonNull
  public final TextMedium unit;

  @NonNull
  public final TextMedium value;

  /**
   * Stores the three view references as passed; the base class keeps the component, the root view
   * and the number of observed local fields.
   */
  protected CheckRateNetworkPriceElementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextBold title, TextMedium unit, TextMedium value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.unit = unit;
    this.value = value;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and may be null.
   */
  @NonNull
  public static CheckRateNetworkPriceElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckRateNetworkPriceElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CheckRateNetworkPriceElementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.check_rate_network_price_element, root, attachToRoot, component);
  }

  /**
   * There is no parent and nothing is attached, so the caller must add the returned root view to a
   * hierarchy.
   */
  @NonNull
  public static CheckRateNetworkPriceElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckRateNetworkPriceElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CheckRateNetworkPriceElementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.check_rate_network_price_element, null, false, component);
  }

  /**
   * The view is expected to be the root of a layout already inflated from
   * check_rate_network_price_element.
   */
  public static CheckRateNetworkPriceElementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckRateNetworkPriceElementBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CheckRateNetworkPriceElementBinding)bind(component, view, R.layout.check_rate_network_price_element);
  }
}
