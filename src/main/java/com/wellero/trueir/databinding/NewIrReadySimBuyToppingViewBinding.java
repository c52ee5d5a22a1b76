/*
 * Exposes the topping purchase layout's buy button, title and subtitle as public final fields.
 * Static inflate and bind entry points resolve to inflateInternal or bind with
 * new_ir_ready_sim_buy_topping_view. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads that take it explicitly.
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

public abstract class NewIrReadySimBuyToppingViewBinding extends ViewDataBinding {

    @NonNull
    public final TextBold toppingBuyButton;
    @NonNull
    public final TextMedium toppingSubTitle;
    @NonNull
    public final TextMedium toppingTitle;

    /**
     * The parameters run in the order button, subtitle, title. The subtitle and title are both
     * TextMedium, so passing them in the wrong order compiles but swaps the two views.
     */
    protected NewIrReadySimBuyToppingViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextBold toppingBuyButton
        , TextMedium toppingSubTitle
        , TextMedium toppingTitle
    ) {
        // The layout has no included bindings, so only plain view references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.toppingBuyButton = toppingBuyButton;
        this.toppingSubTitle = toppingSubTitle;
        this.toppingTitle = toppingTitle;
    }
    @NonNull
    public static NewIrReadySimBuyToppingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NewIrReadySimBuyToppingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the topping layout under root, attaching it only when attachToRoot is true.
        return ViewDataBinding.<NewIrReadySimBuyToppingViewBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.new_ir_ready_sim_buy_topping_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NewIrReadySimBuyToppingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NewIrReadySimBuyToppingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent the view stays detached, and no parent layout params apply.
        return ViewDataBinding.<NewIrReadySimBuyToppingViewBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.new_ir_ready_sim_buy_topping_view, null, false, bindingComponent);
    }
    public static NewIrReadySimBuyToppingViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NewIrReadySimBuyToppingViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for a view inflated from new_ir_ready_sim_buy_topping_view.
        return (NewIrReadySimBuyToppingViewBinding) bind(bindingComponent, view, com.wellero.trueir.R.layout.new_ir_ready_sim_buy_topping_view);
    }
}
