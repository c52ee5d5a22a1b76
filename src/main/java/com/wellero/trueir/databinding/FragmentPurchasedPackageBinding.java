/*
 * Gives typed access to the purchased-package fragment layout's RecyclerView and offers factories
 * that inflate the layout or attach to an existing view. The short overloads fill in
 * DataBindingUtil's default component and delegate to deprecated ones, which pass the
 * fragment_purchased_package layout id to ViewDataBinding. The concrete subclass supplies the
 * list.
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

public abstract class FragmentPurchasedPackageBinding extends ViewDataBinding {

    /**
     * The purchased package list, taken from the slot that the subclass maps by id.
     */
    @NonNull
    public final RecyclerView purchasedPackageList;

    protected FragmentPurchasedPackageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView purchasedPackageList
    ) {
        // The subclass passes 0 local fields because nothing is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.purchasedPackageList = purchasedPackageList;
    }
    @NonNull
    public static FragmentPurchasedPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPurchasedPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The new view is added to root only when attachToRoot is true. A non-null root still sets
        // its layout parameters.
        return ViewDataBinding.<FragmentPurchasedPackageBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.fragment_purchased_package, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPurchasedPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPurchasedPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the view stays detached and gets no layout parameters from a
        // root.
        return ViewDataBinding.<FragmentPurchasedPackageBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.fragment_purchased_package, null, false, bindingComponent);
    }
    public static FragmentPurchasedPackageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPurchasedPackageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id picks which binding class is built for the view, and the result is cast to
        // this type.
        return (FragmentPurchasedPackageBinding) bind(bindingComponent, view, com.wellero.trueir.R.layout.fragment_purchased_package);
    }
}
