/*
 * Gives typed access to the fragment_usage_detail layout: the static inflate and bind methods turn
 * a LayoutInflater or an existing view into an instance, and the single public field exposes the
 * RecyclerView found there. Every overload funnels into ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id. When the caller gives no binding component, the
 * overload passes DataBindingUtil's default one. The concrete subclass is chosen by the library
 * from the layout, not by this class.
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

public abstract class FragmentUsageDetailBinding extends ViewDataBinding {

    /**
     * Set once in the constructor from the view with id usage_detail_list; being final, it points
     * to that view for the life of this binding.
     */
    @NonNull
    public final RecyclerView usageDetailList;

    protected FragmentUsageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView usageDetailList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Assigned only after super returns, so the base class is fully set up before any view
        // reference is stored.
        this.usageDetailList = usageDetailList;
    }
    @NonNull
    public static FragmentUsageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so this and the four-argument overload inflate
        // identically when no custom component is registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentUsageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentUsageDetailBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.fragment_usage_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentUsageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentUsageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned root has no parent and no
        // layout params from one; the caller must add it to a container.
        return ViewDataBinding.<FragmentUsageDetailBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.fragment_usage_detail, null, false, bindingComponent);
    }
    public static FragmentUsageDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentUsageDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when the view was inflated from fragment_usage_detail; a view of
        // another layout does not yield this type.
        return (FragmentUsageDetailBinding) bind(bindingComponent, view, com.wellero.trueir.R.layout.fragment_usage_detail);
    }
}
