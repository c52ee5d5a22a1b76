/*
 * Exposes the my_money_view layout through three public final fields: the root MyMoneyView and its
 * value and unit bold texts. Static inflate and bind entry points resolve to inflateInternal or
 * bind with that layout id. The component-less overloads supply DataBindingUtil's default
 * component.
 */
package com.wellero.trueir.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellero.trueir.components.MyMoneyView;
import com.wellero.trueir.presentation.view.font.TextBold;

public abstract class MyMoneyViewBinding extends ViewDataBinding {

    /**
     * Root view of the layout, not a child of it.
     */
    @NonNull
    public final MyMoneyView myMoney;
    @NonNull
    public final TextBold unit;
    @NonNull
    public final TextBold value;

    protected MyMoneyViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MyMoneyView myMoney
        , TextBold unit
        , TextBold value
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // This binding has no included layouts, so nothing is registered with setContainedBinding.
        this.myMoney = myMoney;
        this.unit = unit;
        this.value = value;
    }
    @NonNull
    public static MyMoneyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MyMoneyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates my_money_view under root, attaching it only when attachToRoot is true.
        return ViewDataBinding.<MyMoneyViewBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.my_money_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MyMoneyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MyMoneyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<MyMoneyViewBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.my_money_view, null, false, bindingComponent);
    }
    public static MyMoneyViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MyMoneyViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when the view was inflated from my_money_view.
        return (MyMoneyViewBinding) bind(bindingComponent, view, com.wellero.trueir.R.layout.my_money_view);
    }
}
