/*
 * Gives typed access to four child views of the check_rate_network_element layout and creates or
 * attaches that binding. Every inflate overload ends in ViewDataBinding.inflateInternal and every
 * bind overload ends in the inherited bind, both with this layout's resource id. Overloads without
 * a component use DataBindingUtil.getDefaultComponent(), and a subclass supplies the view
 * references through the protected constructor.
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

import com.wellero.trueir.R;
import com.wellero.trueir.presentation.view.font.TextBold;
import com.wellero.trueir.presentation.view.font.TextMedium;

public abstract class CheckRateNetworkElementBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout networkBody;

  @NonNull
  public final TextMedium remark;

  @NonNull
  public final TextBold supportNetwork;

  @NonNull
  public final TextMedium title;

  /**
   * Stores the four view references as passed; the base class keeps the component, the root view
   * and the number of observed local fields.
   */
  protected CheckRateNetworkElementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout networkBody, TextMedium remark, TextBold supportNetwork,
      TextMedium title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.networkBody = networkBody;
    this.remark = remark;
    this.supportNetwork = supportNetwork;
    this.title = title;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and may be null.
   */
  @NonNull
  public static CheckRateNetworkElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckRateNetworkElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CheckRateNetworkElementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.check_rate_network_element, root, attachToRoot, component);
  }

  /**
   * No parent is used and nothing is attached, so the caller adds the returned root view to a
   * hierarchy.
   */
  @NonNull
  public static CheckRateNetworkElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckRateNetworkElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CheckRateNetworkElementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.check_rate_network_element, null, false, component);
  }

  /**
   * The view is expected to be the root of a layout already inflated from
   * check_rate_network_element.
   */
  public static CheckRateNetworkElementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckRateNetworkElementBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CheckRateNetworkElementBinding)bind(component, view, R.layout.check_rate_network_element);
  }
}
