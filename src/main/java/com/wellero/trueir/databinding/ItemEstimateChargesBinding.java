/*
 * Gives typed access to the views of the item_estimate_charges layout: a bold title, a unit label,
 * an arrow image, and a nested money view held as its own binding rather than as a plain view. The
 * inflate methods build the view tree from that layout and bind it in one step, while bind
 * attaches to a view that has already been inflated. Both routes return a concrete subclass chosen
 * by the data binding library. The shorter public forms supply the library's default binding
 * component and delegate to the deprecated forms that take the component explicitly.
 */
package com.wellero.trueir.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellero.trueir.R;
import com.wellero.trueir.presentation.view.font.TextBold;
import com.wellero.trueir.presentation.view.font.TextMedium;

public abstract class ItemEstimateChargesBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final TextBold estimateChargeTitle;

  @NonNull
  public final MyMoneyViewBinding estimateChargeValue;

  @NonNull
  public final TextMedium estimateCostUnit;

  @NonNull
  public final ImageView imgArrow;

  protected ItemEstimateChargesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextBold estimateChargeTitle, MyMoneyViewBinding estimateChargeValue,
      TextMedium estimateCostUnit, ImageView imgArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.estimateChargeTitle = estimateChargeTitle;
    this.estimateChargeValue = estimateChargeValue;
    // Registers the nested money binding as a child, so invalidation, pending checks and execution
    // on this binding can reach it. It reads the field, so it must come after the assignment
    // above.
    setContainedBinding(this.estimateChargeValue);
    this.estimateCostUnit = estimateCostUnit;
    this.imgArrow = imgArrow;
  }

  @NonNull
  public static ItemEstimateChargesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEstimateChargesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEstimateChargesBinding>inflateInternal(inflater, R.layout.item_estimate_charges, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEstimateChargesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEstimateChargesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEstimateChargesBinding>inflateInternal(inflater, R.layout.item_estimate_charges, null, false, component);
  }

  public static ItemEstimateChargesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEstimateChargesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemEstimateChargesBinding)bind(component, view, R.layout.item_estimate_charges);
  }
}
