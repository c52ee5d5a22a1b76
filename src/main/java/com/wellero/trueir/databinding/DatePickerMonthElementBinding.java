/*
 * Binding class for the date_picker_month_element layout, exposing its month text and its weeks
 * container as final fields. Every static inflate and bind method ends in ViewDataBinding and uses
 * the default binding component unless one is passed in; the variants that take a component are
 * deprecated. The class is abstract, so instances come only from these factory methods.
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

public abstract class DatePickerMonthElementBinding extends ViewDataBinding {

    @NonNull
    public final TextBold month;
    @NonNull
    public final LinearLayout weeks;

    protected DatePickerMonthElementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextBold month
        , LinearLayout weeks
    ) {
        // The views are fixed here, once. Because the fields are final, they always point to the
        // views found in this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.month = month;
        this.weeks = weeks;
    }
    @NonNull
    public static DatePickerMonthElementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated layout is added to root, so root must then be
        // non-null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DatePickerMonthElementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DatePickerMonthElementBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.date_picker_month_element, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DatePickerMonthElementBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout params of the root tag are not resolved against
        // any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DatePickerMonthElementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DatePickerMonthElementBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.date_picker_month_element, null, false, bindingComponent);
    }
    /**
     * view must be the root view of this layout; the result of the base bind is cast to this type.
     */
    public static DatePickerMonthElementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DatePickerMonthElementBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DatePickerMonthElementBinding) bind(bindingComponent, view, com.wellero.trueir.R.layout.date_picker_month_element);
    }
}
