/*
 * Declares the typed handle for the usage_postpaid_msisdn_element layout, holding two medium text
 * views and one bold text view that a subclass passes in at construction. Every static factory
 * ends in the base class's inflateInternal or bind with that layout id. The overloads without a
 * component argument fill in DataBindingUtil's default component.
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

public abstract class UsagePostpaidMsisdnElementBinding extends ViewDataBinding {

    @NonNull
    public final TextMedium changeAccountButton;
    @NonNull
    public final TextMedium country;
    @NonNull
    public final TextBold phoneNumber;

    protected UsagePostpaidMsisdnElementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextMedium changeAccountButton
        , TextMedium country
        , TextBold phoneNumber
    ) {
        // The local field count comes from the subclass; the fields are plain views, and none is
        // registered as a contained binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.changeAccountButton = changeAccountButton;
        this.country = country;
        this.phoneNumber = phoneNumber;
    }
    @NonNull
    public static UsagePostpaidMsisdnElementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UsagePostpaidMsisdnElementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the new view is added to root; otherwise root, if not null,
        // only supplies layout parameters.
        return ViewDataBinding.<UsagePostpaidMsisdnElementBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.usage_postpaid_msisdn_element, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static UsagePostpaidMsisdnElementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UsagePostpaidMsisdnElementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the caller attaches the returned root view itself.
        return ViewDataBinding.<UsagePostpaidMsisdnElementBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.usage_postpaid_msisdn_element, null, false, bindingComponent);
    }
    public static UsagePostpaidMsisdnElementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UsagePostpaidMsisdnElementBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts whatever the base bind returns for this layout id; view should be a root inflated
        // from usage_postpaid_msisdn_element.
        return (UsagePostpaidMsisdnElementBinding) bind(bindingComponent, view, com.wellero.trueir.R.layout.usage_postpaid_msisdn_element);
    }
}
