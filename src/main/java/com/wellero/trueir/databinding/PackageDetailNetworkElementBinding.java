/*
 * Typed access to package_detail_network_element, exposing handsetDisplay and networkSupportList
 * as medium-weight text views and networkName as a bold one. The static inflate and bind overloads
 * forward to ViewDataBinding with this layout id, adding DataBindingUtil's default component when
 * the caller supplies none. The library then builds the concrete subclass, which locates the three
 * views and hands them to the protected constructor.
 */
package com.wellero.trueir.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellero.trueir.presentation.view.font.TextBold;
import com.wellero.trueir.presentation.view.font.TextMedium;

public abstract class PackageDetailNetworkElementBinding extends ViewDataBinding {

    /**
     * All three fields are set once in the constructor and, being final, always point to the same
     * views.
     */
    @NonNull
    public final TextMedium handsetDisplay;
    @NonNull
    public final TextBold networkName;
    @NonNull
    public final TextMedium networkSupportList;

    /**
     * Two parameters share the TextMedium type, so a subclass passing handsetDisplay and
     * networkSupportList in swapped order would compile and bind the wrong text.
     */
    protected PackageDetailNetworkElementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextMedium handsetDisplay
        , TextBold networkName
        , TextMedium networkSupportList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.handsetDisplay = handsetDisplay;
        this.networkName = networkName;
        this.networkSupportList = networkSupportList;
    }
    @NonNull
    public static PackageDetailNetworkElementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PackageDetailNetworkElementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<PackageDetailNetworkElementBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.package_detail_network_element, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PackageDetailNetworkElementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PackageDetailNetworkElementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attach; the caller adds the root to a container.
        return ViewDataBinding.<PackageDetailNetworkElementBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.package_detail_network_element, null, false, bindingComponent);
    }
    public static PackageDetailNetworkElementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PackageDetailNetworkElementBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects a view inflated from package_detail_network_element and casts the binding to
        // this type.
        return (PackageDetailNetworkElementBinding) bind(bindingComponent, view, com.wellero.trueir.R.layout.package_detail_network_element);
    }
}
