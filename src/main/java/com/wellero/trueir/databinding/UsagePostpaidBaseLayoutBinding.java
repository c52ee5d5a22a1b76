/*
 * Holds a FrameLayout body and the binding of the included usage_postpaid_date_display_element
 * layout for the usage_postpaid_base_layout resource. It registers that included binding so the
 * two rebind together. Static factories either inflate R.layout.usage_postpaid_base_layout or
 * attach to a view inflated from it. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to deprecated Object-typed overloads, which cast the
 * ViewDataBinding result. UsagePostpaidBaseLayoutBindingImpl builds the included binding and the
 * body reference and passes them in.
 */
package com.wellero.trueir.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellero.trueir.R;

public abstract class UsagePostpaidBaseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout body;

  /**
   * This is a whole binding, not a view. Its own TextBold field is also named dateDisplay, so the
   * text is reached as dateDisplay.dateDisplay.
   */
  @NonNull
  public final UsagePostpaidDateDisplayElementBinding dateDisplay;

  protected UsagePostpaidBaseLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout body, UsagePostpaidDateDisplayElementBinding dateDisplay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.dateDisplay = dateDisplay;
    // Marks the included binding as contained in this one, so its rebind requests are routed
    // through this binding rather than scheduled on their own.
    setContainedBinding(this.dateDisplay);
  }

  @NonNull
  public static UsagePostpaidBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static UsagePostpaidBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UsagePostpaidBaseLayoutBinding>inflateInternal(inflater, R.layout.usage_postpaid_base_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned view.
   */
  @NonNull
  public static UsagePostpaidBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static UsagePostpaidBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UsagePostpaidBaseLayoutBinding>inflateInternal(inflater, R.layout.usage_postpaid_base_layout, null, false, component);
  }

  /**
   * The view must be the top view of usage_postpaid_base_layout, whose include is mapped along
   * with body.
   */
  public static UsagePostpaidBaseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static UsagePostpaidBaseLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (UsagePostpaidBaseLayoutBinding)bind(component, view, R.layout.usage_postpaid_base_layout);
  }
}
