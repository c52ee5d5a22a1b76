/*
 * Typed access to package_detail_country_network_list_layout, exposing a bold text view named
 * country and a LinearLayout named networkList. Callers reach it through the static inflate or
 * bind overloads. Each forwards to ViewDataBinding with this layout id and, if no component is
 * given, DataBindingUtil's default one. The library then builds the concrete subclass, which
 * supplies the two views to the protected constructor.
 */
package com.wellero.trueir.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellero.trueir.presentation.view.font.TextBold;

public abstract class PackageDetailCountryNetworkListLayoutBinding extends ViewDataBinding {

    /**
     * Both fields are assigned once in the constructor and, being final, keep pointing to the same
     * views afterwards.
     */
    @NonNull
    public final TextBold country;
    @NonNull
    public final LinearLayout networkList;

    protected PackageDetailCountryNetworkListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextBold country
        , LinearLayout networkList
    ) {
        // The superclass must be built first; the two fields are then assigned from views the
        // subclass found in the inflated tree.
        super(_bindingComponent, _root, _localFieldCount);
        this.country = country;
        this.networkList = networkList;
    }
    @NonNull
    public static PackageDetailCountryNetworkListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PackageDetailCountryNetworkListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root may be null; attachToRoot is only meaningful when a parent is given.
        return ViewDataBinding.<PackageDetailCountryNetworkListLayoutBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.package_detail_country_network_list_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PackageDetailCountryNetworkListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PackageDetailCountryNetworkListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so layout params from a parent are not
        // applied.
        return ViewDataBinding.<PackageDetailCountryNetworkListLayoutBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.package_detail_country_network_list_layout, null, false, bindingComponent);
    }
    public static PackageDetailCountryNetworkListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PackageDetailCountryNetworkListLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Works only on a view inflated from this layout; the result is cast to this type.
        return (PackageDetailCountryNetworkListLayoutBinding) bind(bindingComponent, view, com.wellero.trueir.R.layout.package_detail_country_network_list_layout);
    }
}
