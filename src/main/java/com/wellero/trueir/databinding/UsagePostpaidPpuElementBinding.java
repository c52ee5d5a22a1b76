/*
 * Exposes the views of the PPU element layout and static inflate and bind helpers; one of those
 * views is itself a nested MyMoneyViewBinding. The non-deprecated helpers supply DataBindingUtil's
 * default component and delegate. Inflation goes through ViewDataBinding.inflateInternal with
 * R.layout.usage_postpaid_ppu_element, whose generic form returns the target type without a cast.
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

public abstract class UsagePostpaidPpuElementBinding extends ViewDataBinding {
  @NonNull
  public final TextBold country;
  /**
   * A child binding rather than a view, so its own views are reached through it.
   */
  @NonNull
  public final MyMoneyViewBinding ppuRate;
  @NonNull
  public final TextMedium ppuUnit;

  protected UsagePostpaidPpuElementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextBold country, MyMoneyViewBinding ppuRate, TextMedium ppuUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.country = country;
    this.ppuRate = ppuRate;
    // Registers ppuRate as a contained binding so the child is tied to this binding as its
    // container; this needs the field already assigned.
    setContainedBinding(this.ppuRate);
    this.ppuUnit = ppuUnit;
  }

  @NonNull
  public static UsagePostpaidPpuElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UsagePostpaidPpuElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument lets inflateInternal return UsagePostpaidPpuElementBinding directly,
    // unlike the casting bind overload below.
    return ViewDataBinding.<UsagePostpaidPpuElementBinding>inflateInternal(inflater, R.layout.usage_postpaid_ppu_element, root, attachToRoot, component);
  }

  @NonNull
  public static UsagePostpaidPpuElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UsagePostpaidPpuElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places the returned root view.
    return ViewDataBinding.<UsagePostpaidPpuElementBinding>inflateInternal(inflater, R.layout.usage_postpaid_ppu_element, null, false, component);
  }

  public static UsagePostpaidPpuElementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UsagePostpaidPpuElementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a usage_postpaid_ppu_element layout.
    return (UsagePostpaidPpuElementBinding)bind(component, view, R.layout.usage_postpaid_ppu_element);
  }
}
