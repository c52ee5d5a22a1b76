/*
 * Gives final, typed access to two bold texts in the usage_postpaid_date_display_element layout,
 * one for the date and one for editing it. It provides static factories that inflate that layout
 * or attach to a view already inflated from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to deprecated Object-typed overloads. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.usage_postpaid_date_display_element and
 * cast the result. UsagePostpaidBaseLayoutBindingImpl also obtains an instance of this type for
 * the include in usage_postpaid_base_layout.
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

public abstract class UsagePostpaidDateDisplayElementBinding extends ViewDataBinding {
  /**
   * Its name matches the field in UsagePostpaidBaseLayoutBinding that holds this whole binding.
   */
  @NonNull
  public final TextBold dateDisplay;

  @NonNull
  public final TextBold editDate;

  /**
   * The subclass passes both text views here, and the references are fixed for the binding's life.
   */
  protected UsagePostpaidDateDisplayElementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextBold dateDisplay, TextBold editDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateDisplay = dateDisplay;
    this.editDate = editDate;
  }

  /**
   * With attachToRoot false, root only lends layout parameters, and the caller must add the view.
   */
  @NonNull
  public static UsagePostpaidDateDisplayElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static UsagePostpaidDateDisplayElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UsagePostpaidDateDisplayElementBinding>inflateInternal(inflater, R.layout.usage_postpaid_date_display_element, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root is not attached.
   */
  @NonNull
  public static UsagePostpaidDateDisplayElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static UsagePostpaidDateDisplayElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UsagePostpaidDateDisplayElementBinding>inflateInternal(inflater, R.layout.usage_postpaid_date_display_element, null, false, component);
  }

  /**
   * Works only on the top view of a usage_postpaid_date_display_element tree and maps its existing
   * children.
   */
  public static UsagePostpaidDateDisplayElementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static UsagePostpaidDateDisplayElementBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (UsagePostpaidDateDisplayElementBinding)bind(component, view, R.layout.usage_postpaid_date_display_element);
  }
}
