/*
 * Exposes the package card layout as ten public final fields: the title row, a body, an arrow
 * image, a graph area with a BarGraphView and its text, and speed and expiry texts. Static inflate
 * and bind entry points resolve to inflateInternal or bind with new_ir_ready_sim_package_view. The
 * component-less overloads pass DataBindingUtil's default component to the deprecated ones. The
 * class holds references only, and setting texts or graph values is left to callers.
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
import android.widget.RelativeLayout;

import com.wellero.trueir.components.BarGraphView;
import com.wellero.trueir.presentation.view.font.TextBold;
import com.wellero.trueir.presentation.view.font.TextMedium;

public abstract class NewIrReadySimPackageViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView packageArrow;
    @NonNull
    public final LinearLayout packageBody;
    @NonNull
    public final TextMedium packageExpiredWith;
    @NonNull
    public final RelativeLayout packageGraphLayout;
    @NonNull
    public final TextBold packageGraphText;
    @NonNull
    public final BarGraphView packageGraphView;
    @NonNull
    public final TextBold packageReducedSpeed;
    @NonNull
    public final TextMedium packageRemainingSpeed;
    @NonNull
    public final TextMedium packageTitle;
    @NonNull
    public final LinearLayout packageTitleBody;

    /**
     * The parameters follow field order. Several share a type: three TextMedium (expiredWith,
     * remainingSpeed, title), two TextBold (graphText, reducedSpeed) and two LinearLayout (body,
     * titleBody). A subclass passing any of them out of order compiles but binds the wrong view.
     */
    protected NewIrReadySimPackageViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView packageArrow
        , LinearLayout packageBody
        , TextMedium packageExpiredWith
        , RelativeLayout packageGraphLayout
        , TextBold packageGraphText
        , BarGraphView packageGraphView
        , TextBold packageReducedSpeed
        , TextMedium packageRemainingSpeed
        , TextMedium packageTitle
        , LinearLayout packageTitleBody
    ) {
        // None of the fields is an included binding, so nothing is registered with
        // setContainedBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.packageArrow = packageArrow;
        this.packageBody = packageBody;
        this.packageExpiredWith = packageExpiredWith;
        this.packageGraphLayout = packageGraphLayout;
        this.packageGraphText = packageGraphText;
        this.packageGraphView = packageGraphView;
        this.packageReducedSpeed = packageReducedSpeed;
        this.packageRemainingSpeed = packageRemainingSpeed;
        this.packageTitle = packageTitle;
        this.packageTitleBody = packageTitleBody;
    }
    @NonNull
    public static NewIrReadySimPackageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NewIrReadySimPackageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates new_ir_ready_sim_package_view under root, attaching it only when attachToRoot
        // is true, and returns its binding.
        return ViewDataBinding.<NewIrReadySimPackageViewBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.new_ir_ready_sim_package_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NewIrReadySimPackageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NewIrReadySimPackageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the view stays detached and gets no parent layout params.
        return ViewDataBinding.<NewIrReadySimPackageViewBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.new_ir_ready_sim_package_view, null, false, bindingComponent);
    }
    public static NewIrReadySimPackageViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NewIrReadySimPackageViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when the view was inflated from new_ir_ready_sim_package_view.
        return (NewIrReadySimPackageViewBinding) bind(bindingComponent, view, com.wellero.trueir.R.layout.new_ir_ready_sim_package_view);
    }
}
