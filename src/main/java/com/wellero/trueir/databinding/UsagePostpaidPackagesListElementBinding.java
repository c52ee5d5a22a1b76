/*
 * Declares the public view fields of the packages list element layout and the static entry points
 * that inflate or bind it. Each inflate and bind overload without a component argument forwards to
 * its deprecated twin, passing DataBindingUtil's default component. The twins pass
 * R.layout.usage_postpaid_packages_list_element to ViewDataBinding and cast the returned binding
 * to this type.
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

import com.wellero.trueir.R;
import com.wellero.trueir.presentation.view.font.TextMedium;

public abstract class UsagePostpaidPackagesListElementBinding extends ViewDataBinding {
    @NonNull
    public final View pacakgeList;
    @NonNull
    public final LinearLayout packageTitle;
    @NonNull
    public final LinearLayout runningLowBody;
    @NonNull
    public final TextMedium viewPackage;

    /**
     * Receives views already located by the subclass and stores them in the final fields;
     * _localFieldCount tells the base class how many observables it tracks.
     */
    protected UsagePostpaidPackagesListElementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View pacakgeList
        , LinearLayout packageTitle
        , LinearLayout runningLowBody
        , TextMedium viewPackage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pacakgeList = pacakgeList;
        this.packageTitle = packageTitle;
        this.runningLowBody = runningLowBody;
        this.viewPackage = viewPackage;
    }

    @NonNull
    public static UsagePostpaidPackagesListElementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UsagePostpaidPackagesListElementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (UsagePostpaidPackagesListElementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.usage_postpaid_packages_list_element, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static UsagePostpaidPackagesListElementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UsagePostpaidPackagesListElementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the root view to a
        // hierarchy itself.
        return (UsagePostpaidPackagesListElementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.usage_postpaid_packages_list_element, null, false, bindingComponent);
    }
    /**
     * view must be the root of a usage_postpaid_packages_list_element layout, since the cast
     * assumes the layout matches.
     */
    public static UsagePostpaidPackagesListElementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UsagePostpaidPackagesListElementBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (UsagePostpaidPackagesListElementBinding)bind(bindingComponent, view, R.layout.usage_postpaid_packages_list_element);
    }
}
