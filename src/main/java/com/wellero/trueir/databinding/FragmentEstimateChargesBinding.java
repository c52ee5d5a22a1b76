/*
 * Provides typed inflate and bind entry points for the estimate-charges fragment layout, which has
 * no views or variables exposed as fields. Each short overload passes DataBindingUtil's default
 * component to a deprecated overload. That overload gives ViewDataBinding the
 * fragment_estimate_charges layout id, and the library returns the matching subclass.
 */
package com.wellero.trueir.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentEstimateChargesBinding extends ViewDataBinding {

    protected FragmentEstimateChargesBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // The subclass passes a local field count of 0, since nothing here is observed.
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static FragmentEstimateChargesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentEstimateChargesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Adds the new view to root only when attachToRoot is true. A non-null root still supplies
        // layout parameters.
        return ViewDataBinding.<FragmentEstimateChargesBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.fragment_estimate_charges, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentEstimateChargesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentEstimateChargesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with false means the caller attaches the view later.
        return ViewDataBinding.<FragmentEstimateChargesBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.fragment_estimate_charges, null, false, bindingComponent);
    }
    public static FragmentEstimateChargesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentEstimateChargesBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Works only for a view from this layout, because the id selects the binding class that is
        // then cast here.
        return (FragmentEstimateChargesBinding) bind(bindingComponent, view, com.wellero.trueir.R.layout.fragment_estimate_charges);
    }
}
