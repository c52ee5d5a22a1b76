/*
 * Declares the typed handle for the usage_postpaid_my_network_element layout: an ImageView plus a
 * medium and a bold text view, all final and set once by a subclass. The inflate overloads take
 * either a parent and an attach flag, or neither. The ones lacking a component argument pass
 * DataBindingUtil's default component on to the deprecated overloads, which call the base class's
 * inflateInternal with this layout id.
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

import com.wellero.trueir.presentation.view.font.TextBold;
import com.wellero.trueir.presentation.view.font.TextMedium;

public abstract class UsagePostpaidMyNetworkElementBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextMedium myNetwork;
    @NonNull
    public final TextBold myPackage;

    protected UsagePostpaidMyNetworkElementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextMedium myNetwork
        , TextBold myPackage
    ) {
        // The base constructor runs first with the subclass's local field count; the three views
        // are then stored without being registered as contained bindings.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.myNetwork = myNetwork;
        this.myPackage = myPackage;
    }
    @NonNull
    public static UsagePostpaidMyNetworkElementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UsagePostpaidMyNetworkElementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root may be null, in which case no layout parameters are taken from a parent.
        return ViewDataBinding.<UsagePostpaidMyNetworkElementBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.usage_postpaid_my_network_element, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static UsagePostpaidMyNetworkElementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UsagePostpaidMyNetworkElementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<UsagePostpaidMyNetworkElementBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.usage_postpaid_my_network_element, null, false, bindingComponent);
    }
    public static UsagePostpaidMyNetworkElementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UsagePostpaidMyNetworkElementBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Works on a view already inflated from this layout, so bind creates no new views; the
        // result is cast to this type.
        return (UsagePostpaidMyNetworkElementBinding) bind(bindingComponent, view, com.wellero.trueir.R.layout.usage_postpaid_my_network_element);
    }
}
