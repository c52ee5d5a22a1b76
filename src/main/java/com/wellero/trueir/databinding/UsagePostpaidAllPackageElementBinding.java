/*
 * Exposes the two views of usage_postpaid_all_package_element, a country count text and the
 * LinearLayout that contains it, as final fields. Static factories build the binding by inflating
 * that layout or by attaching to a view already inflated from it. The overloads without a
 * component hand DataBindingUtil.getDefaultComponent() to deprecated Object-typed overloads. Those
 * call ViewDataBinding.inflateInternal or bind with R.layout.usage_postpaid_all_package_element.
 * UsagePostpaidAllPackageElementBindingImpl passes the located views into the protected
 * constructor.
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
import com.wellero.trueir.presentation.view.font.TextMedium;

public abstract class UsagePostpaidAllPackageElementBinding extends ViewDataBinding {
  @NonNull
  public final TextMedium countryCount;

  @NonNull
  public final LinearLayout countryCountBody;

  /**
   * countryCount comes before countryCountBody here, although the subclass maps countryCountBody
   * to slot 1 and countryCount to slot 2.
   */
  protected UsagePostpaidAllPackageElementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextMedium countryCount, LinearLayout countryCountBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countryCount = countryCount;
    this.countryCountBody = countryCountBody;
  }

  /**
   * If attachToRoot is true, the inflated tree is added to root. Otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static UsagePostpaidAllPackageElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static UsagePostpaidAllPackageElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UsagePostpaidAllPackageElementBinding>inflateInternal(inflater, R.layout.usage_postpaid_all_package_element, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the returned view is not attached anywhere.
   */
  @NonNull
  public static UsagePostpaidAllPackageElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static UsagePostpaidAllPackageElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UsagePostpaidAllPackageElementBinding>inflateInternal(inflater, R.layout.usage_postpaid_all_package_element, null, false, component);
  }

  /**
   * The view must be the top view of usage_postpaid_all_package_element; its children are mapped,
   * not inflated.
   */
  public static UsagePostpaidAllPackageElementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static UsagePostpaidAllPackageElementBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (UsagePostpaidAllPackageElementBinding)bind(component, view, R.layout.usage_postpaid_all_package_element);
  }
}
