/*
 * Exposes the estimate-charges layout's RecyclerView and its included total row as typed fields.
 * Static factories either inflate the layout or attach to a view that is already inflated. Every
 * short overload fills in DataBindingUtil's default component and delegates to the overload that
 * takes one. That overload hands the layout id to ViewDataBinding, and the concrete subclass
 * supplies the views.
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

public abstract class EstimateChargesLayoutBinding extends ViewDataBinding {

    /**
     * The list of charges, taken from the slot that the subclass maps by id.
     */
    @NonNull
    public final RecyclerView chargeList;
    /**
     * Binding of the included total row, which has its own views and flags.
     */
    @NonNull
    public final ItemTotalEstimateChargesBinding totalCharge;

    protected EstimateChargesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView chargeList
        , ItemTotalEstimateChargesBinding totalCharge
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chargeList = chargeList;
        this.totalCharge = totalCharge;
        // Registers this binding as the parent of the included one, so a rebind the row requests
        // is routed through this binding.
        setContainedBinding(this.totalCharge);
    }
    @NonNull
    public static EstimateChargesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static EstimateChargesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root. When root is given, it
        // also supplies the layout parameters.
        return ViewDataBinding.<EstimateChargesLayoutBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.estimate_charges_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static EstimateChargesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static EstimateChargesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the view is neither attached nor given layout parameters from a root.
        return ViewDataBinding.<EstimateChargesLayoutBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.estimate_charges_layout, null, false, bindingComponent);
    }
    public static EstimateChargesLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EstimateChargesLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets the library pick the binding class for the view, and the result is
        // cast to this type.
        return (EstimateChargesLayoutBinding) bind(bindingComponent, view, com.wellero.trueir.R.layout.estimate_charges_layout);
    }
}
