/*
 * Declares the typed handle for the usage_postpaid_layout2 layout: two bindings of included
 * layouts and a RecyclerView, all fixed at construction. The static inflate and bind methods all
 * resolve to the base class's inflateInternal or bind with that layout id. When the caller passes
 * no component, they supply DataBindingUtil's default component. A subclass fills the fields from
 * the inflated views.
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

public abstract class UsagePostpaidLayout2Binding extends ViewDataBinding {

    @NonNull
    public final UsagePostpaidAllPackageElementBinding allPackage;
    @NonNull
    public final UsagePostpaidMsisdnElementBinding msisdnView;
    @NonNull
    public final RecyclerView usagePostpaidList;

    protected UsagePostpaidLayout2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , UsagePostpaidAllPackageElementBinding allPackage
        , UsagePostpaidMsisdnElementBinding msisdnView
        , RecyclerView usagePostpaidList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allPackage = allPackage;
        // Registering each included binding as contained in this one lets the base class route its
        // rebinds through this binding; the RecyclerView is a plain view and is not registered.
        setContainedBinding(this.allPackage);
        this.msisdnView = msisdnView;
        setContainedBinding(this.msisdnView);
        this.usagePostpaidList = usagePostpaidList;
    }
    @NonNull
    public static UsagePostpaidLayout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UsagePostpaidLayout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the caller must add
        // the view itself.
        return ViewDataBinding.<UsagePostpaidLayout2Binding>inflateInternal(inflater, com.wellero.trueir.R.layout.usage_postpaid_layout2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static UsagePostpaidLayout2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UsagePostpaidLayout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the root view gets no layout parameters from a container.
        return ViewDataBinding.<UsagePostpaidLayout2Binding>inflateInternal(inflater, com.wellero.trueir.R.layout.usage_postpaid_layout2, null, false, bindingComponent);
    }
    public static UsagePostpaidLayout2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UsagePostpaidLayout2Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must already be an inflated usage_postpaid_layout2 root; the result is cast to
        // this type.
        return (UsagePostpaidLayout2Binding) bind(bindingComponent, view, com.wellero.trueir.R.layout.usage_postpaid_layout2);
    }
}
