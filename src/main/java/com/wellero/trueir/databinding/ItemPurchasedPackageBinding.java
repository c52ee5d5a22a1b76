/*
 * Gives typed access to the views of the item_purchased_package layout: three medium-weight text
 * views for title, type and unit, plus a nested money view held as its own binding. inflate builds
 * the view tree from that layout and binds it in one call, and bind attaches to a view already
 * inflated from it. Either way, the data binding library returns the concrete subclass. The forms
 * without a component argument pass the library's default component on to the deprecated forms.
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

public abstract class ItemPurchasedPackageBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final MyMoneyViewBinding purchasedPackageCost;

  @NonNull
  public final TextMedium purchasedPackageTitle;

  @NonNull
  public final TextMedium purchasedPackageType;

  @NonNull
  public final TextMedium purchasedPackageUnit;

  protected ItemPurchasedPackageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MyMoneyViewBinding purchasedPackageCost,
      TextMedium purchasedPackageTitle, TextMedium purchasedPackageType,
      TextMedium purchasedPackageUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.purchasedPackageCost = purchasedPackageCost;
    // Links the nested cost binding as a child of this one, so invalidation and execution
    // propagate to it. It is placed after the field assignment because it reads that field.
    setContainedBinding(this.purchasedPackageCost);
    this.purchasedPackageTitle = purchasedPackageTitle;
    this.purchasedPackageType = purchasedPackageType;
    this.purchasedPackageUnit = purchasedPackageUnit;
  }

  @NonNull
  public static ItemPurchasedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPurchasedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPurchasedPackageBinding>inflateInternal(inflater, R.layout.item_purchased_package, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPurchasedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPurchasedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false leaves the new view detached, so the caller
    // must add it to a container itself.
    return ViewDataBinding.<ItemPurchasedPackageBinding>inflateInternal(inflater, R.layout.item_purchased_package, null, false, component);
  }

  public static ItemPurchasedPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPurchasedPackageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPurchasedPackageBinding)bind(component, view, R.layout.item_purchased_package);
  }
}
