/*
 * Gives typed access to the network-available fragment layout's RecyclerView and offers factories
 * to inflate the layout or bind an existing view. The short overloads fill in DataBindingUtil's
 * default component and delegate to deprecated ones, which pass the fragment_network_available
 * layout id to ViewDataBinding. The concrete subclass fills in the list field.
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

public abstract class FragmentNetworkAvailableBinding extends ViewDataBinding {

    /**
     * The list view, taken from the slot that the subclass maps by id.
     */
    @NonNull
    public final RecyclerView networkAvailableList;

    protected FragmentNetworkAvailableBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView networkAvailableList
    ) {
        // The subclass passes 0 local fields because it observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.networkAvailableList = networkAvailableList;
    }
    @NonNull
    public static FragmentNetworkAvailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNetworkAvailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Adds the new view to root only when attachToRoot is true. A non-null root still provides
        // layout parameters.
        return ViewDataBinding.<FragmentNetworkAvailableBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.fragment_network_available, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentNetworkAvailableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNetworkAvailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, leaving the view detached and without layout parameters from a
        // root.
        return ViewDataBinding.<FragmentNetworkAvailableBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.fragment_network_available, null, false, bindingComponent);
    }
    public static FragmentNetworkAvailableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNetworkAvailableBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id decides which binding class the library builds for the view, and the
        // result is cast to this type.
        return (FragmentNetworkAvailableBinding) bind(bindingComponent, view, com.wellero.trueir.R.layout.fragment_network_available);
    }
}
