/*
 * Declares the typed handle for the usage_postpaid_packages_element layout, exposing twelve views:
 * an ImageView, a LinearLayout, a CircleGraphView and nine text views in light, medium and bold
 * styles. A subclass builds it by passing each view to the protected constructor. That constructor
 * stores them in final public fields after the base class sets up the local field count. The
 * static inflate and bind methods all end in the base class with this layout id, and fall back to
 * DataBindingUtil's default component when none is given.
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
import android.widget.LinearLayout;

import com.wellero.trueir.components.CircleGraphView;
import com.wellero.trueir.presentation.view.font.TextBold;
import com.wellero.trueir.presentation.view.font.TextLight;
import com.wellero.trueir.presentation.view.font.TextMedium;

public abstract class UsagePostpaidPackagesElementBinding extends ViewDataBinding {

    /**
     * Every field is final and marked non-null, so after construction a caller can use it without
     * a null check. Changing the set of views means changing the constructor signature and every
     * subclass call.
     */
    @NonNull
    public final ImageView info;
    @NonNull
    public final TextLight reCurringText;
    @NonNull
    public final LinearLayout remainHistoryBody;
    @NonNull
    public final TextMedium unLimitText;
    @NonNull
    public final CircleGraphView usageGraph;
    @NonNull
    public final TextMedium usageMaximum;
    @NonNull
    public final TextMedium usagePackageName;
    @NonNull
    public final TextMedium usagePackageNetworkList;
    @NonNull
    public final TextMedium usagePackageNetworkListMore;
    @NonNull
    public final TextBold usageUnit;
    @NonNull
    public final TextMedium usageValid;
    @NonNull
    public final TextBold usageValue;

    protected UsagePostpaidPackagesElementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView info
        , TextLight reCurringText
        , LinearLayout remainHistoryBody
        , TextMedium unLimitText
        , CircleGraphView usageGraph
        , TextMedium usageMaximum
        , TextMedium usagePackageName
        , TextMedium usagePackageNetworkList
        , TextMedium usagePackageNetworkListMore
        , TextBold usageUnit
        , TextMedium usageValid
        , TextBold usageValue
    ) {
        // The base constructor must run before any field is set; none of the twelve views is
        // registered as a contained binding, so each is a plain view.
        super(_bindingComponent, _root, _localFieldCount);
        this.info = info;
        this.reCurringText = reCurringText;
        this.remainHistoryBody = remainHistoryBody;
        this.unLimitText = unLimitText;
        this.usageGraph = usageGraph;
        this.usageMaximum = usageMaximum;
        this.usagePackageName = usagePackageName;
        this.usagePackageNetworkList = usagePackageNetworkList;
        this.usagePackageNetworkListMore = usagePackageNetworkListMore;
        this.usageUnit = usageUnit;
        this.usageValid = usageValid;
        this.usageValue = usageValue;
    }
    @NonNull
    public static UsagePostpaidPackagesElementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UsagePostpaidPackagesElementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the view is added to root; with false, root only lends layout
        // parameters.
        return ViewDataBinding.<UsagePostpaidPackagesElementBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.usage_postpaid_packages_element, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static UsagePostpaidPackagesElementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UsagePostpaidPackagesElementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the returned root has no layout parameters from a container.
        return ViewDataBinding.<UsagePostpaidPackagesElementBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.usage_postpaid_packages_element, null, false, bindingComponent);
    }
    public static UsagePostpaidPackagesElementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UsagePostpaidPackagesElementBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from this layout; the base result is cast to this type.
        return (UsagePostpaidPackagesElementBinding) bind(bindingComponent, view, com.wellero.trueir.R.layout.usage_postpaid_packages_element);
    }
}
