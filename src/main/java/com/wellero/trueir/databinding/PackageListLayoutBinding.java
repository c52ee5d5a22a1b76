/*
 * Holds final, typed references to the four views of package_list_layout: a Tab strip, a
 * RecyclerView for the package list, a bold no-data text and a light last-update text. Static
 * factories either inflate that layout or bind to an already inflated instance. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to deprecated Object-typed
 * overloads. Those call ViewDataBinding.inflateInternal or bind with R.layout.package_list_layout
 * and cast the result. PackageListLayoutBindingImpl supplies the views through the protected
 * constructor.
 */
package com.wellero.trueir.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyneno.android.tool.widget.Tab;
import com.wellero.trueir.R;
import com.wellero.trueir.presentation.view.font.TextBold;
import com.wellero.trueir.presentation.view.font.TextLight;

public abstract class PackageListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextLight lastUpdateText;

  @NonNull
  public final TextBold noData;

  @NonNull
  public final RecyclerView packageList;

  @NonNull
  public final Tab tabs;

  /**
   * The views arrive in alphabetical order of their names. This is the reverse of their slot order
   * in PackageListLayoutBindingImpl, where tabs is slot 1 and lastUpdateText is slot 4.
   */
  protected PackageListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextLight lastUpdateText, TextBold noData, RecyclerView packageList, Tab tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lastUpdateText = lastUpdateText;
    this.noData = noData;
    this.packageList = packageList;
    this.tabs = tabs;
  }

  /**
   * With attachToRoot false, root is used only for layout parameters, and the caller adds the view
   * later.
   */
  @NonNull
  public static PackageListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PackageListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PackageListLayoutBinding>inflateInternal(inflater, R.layout.package_list_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view.
   */
  @NonNull
  public static PackageListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PackageListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PackageListLayoutBinding>inflateInternal(inflater, R.layout.package_list_layout, null, false, component);
  }

  /**
   * Expects the top view of a package_list_layout tree and maps its existing views without
   * inflating anything.
   */
  public static PackageListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PackageListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PackageListLayoutBinding)bind(component, view, R.layout.package_list_layout);
  }
}
