/*
 * Gives typed access to the views of the item_total_estimate_charges layout: a bold title, a unit
 * label, and a nested money view for the total amount, kept as its own binding. The inflate
 * methods create and bind the view tree in one call, and bind wraps a view already inflated from
 * that layout. The data binding library supplies the concrete subclass in both cases. Overloads
 * without a component argument pass the library's default component to the deprecated ones.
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

public abstract class ItemTotalEstimateChargesBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final MyMoneyViewBinding totalEstimateCharge;

  @NonNull
  public final TextBold totalEstimateChargeTitle;

  @NonNull
  public final TextMedium totalEstimateChargeUnit;

  protected ItemTotalEstimateChargesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MyMoneyViewBinding totalEstimateCharge,
      TextBold totalEstimateChargeTitle, TextMedium totalEstimateChargeUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.totalEstimateCharge = totalEstimateCharge;
    // Registers totalEstimateCharge as a child binding, so invalidating, checking or executing
    // this binding also reaches the nested money view. It reads the field and so must follow its
    // assignment.
    setContainedBinding(this.totalEstimateCharge);
    this.totalEstimateChargeTitle = totalEstimateChargeTitle;
    this.totalEstimateChargeUnit = totalEstimateChargeUnit;
  }

  @NonNull
  public static ItemTotalEstimateChargesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTotalEstimateChargesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTotalEstimateChargesBinding>inflateInternal(inflater, R.layout.item_total_estimate_charges, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTotalEstimateChargesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTotalEstimateChargesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is returned detached, without layout
    // parameters from any container.
    return ViewDataBinding.<ItemTotalEstimateChargesBinding>inflateInternal(inflater, R.layout.item_total_estimate_charges, null, false, component);
  }

  public static ItemTotalEstimateChargesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTotalEstimateChargesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTotalEstimateChargesBinding)bind(component, view, R.layout.item_total_estimate_charges);
  }
}
