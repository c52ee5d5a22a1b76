/*
 * Gives typed access to two child views of the check_rate_network_list_element layout and creates
 * or attaches that binding. Every inflate overload ends in ViewDataBinding.inflateInternal and
 * every bind overload ends in the inherited bind, both with this layout's resource id. Overloads
 * without a component use DataBindingUtil.getDefaultComponent(). networkListBody is typed as a
 * plain View, so only View methods are available on it without a cast.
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
import com.wellero.trueir.presentation.view.font.TextMedium;

public abstract class CheckRateNetworkListElementBinding extends ViewDataBinding {
  @NonNull
  public final TextMedium availableSoon;

  @NonNull
  public final View networkListBody;

  /**
   * Stores both view references as passed; the base class keeps the component, the root view and
   * the number of observed local fields.
   */
  protected CheckRateNetworkListElementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextMedium availableSoon, View networkListBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availableSoon = availableSoon;
    this.networkListBody = networkListBody;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and may be null.
   */
  @NonNull
  public static CheckRateNetworkListElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckRateNetworkListElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CheckRateNetworkListElementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.check_rate_network_list_element, root, attachToRoot, component);
  }

  /**
   * Nothing is attached and there is no parent, so the caller must place the returned root view.
   */
  @NonNull
  public static CheckRateNetworkListElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckRateNetworkListElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CheckRateNetworkListElementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.check_rate_network_list_element, null, false, component);
  }

  /**
   * The view is expected to be the root of a layout already inflated from
   * check_rate_network_list_element.
   */
  public static CheckRateNetworkListElementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckRateNetworkListElementBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CheckRateNetworkListElementBinding)bind(component, view, R.layout.check_rate_network_list_element);
  }
}
