/*
 * Declares the public view fields of the version update layout and the static ways to inflate or
 * bind it. The fields include a label, a step text, a progress bar with its progress text, and a
 * toolbar view. Overloads without a component argument pass DataBindingUtil's default component to
 * their deprecated counterparts. Those counterparts hand R.layout.version_update_layout to
 * ViewDataBinding and cast the result to this type.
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
import android.widget.ProgressBar;

import com.wellero.trueir.R;
import com.wellero.trueir.presentation.view.font.TextMedium;

public abstract class VersionUpdateLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextMedium label;
    @NonNull
    public final LinearLayout linearLayout3;
    @NonNull
    public final TextMedium progress;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextMedium step;
    /**
     * Held as plain View, so toolbar-specific calls need a cast by the caller.
     */
    @NonNull
    public final View toolbar;

    /**
     * Stores the views the subclass found by slot; the parameter order here sets the order in
     * which the subclass must pass them.
     */
    protected VersionUpdateLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextMedium label
        , LinearLayout linearLayout3
        , TextMedium progress
        , ProgressBar progressBar
        , TextMedium step
        , View toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.linearLayout3 = linearLayout3;
        this.progress = progress;
        this.progressBar = progressBar;
        this.step = step;
        this.toolbar = toolbar;
    }

    @NonNull
    public static VersionUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static VersionUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal builds the binding for this layout id, and the cast holds only if that
        // layout produces a VersionUpdateLayoutBinding.
        return (VersionUpdateLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.version_update_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static VersionUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static VersionUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflated without a parent, so no parent layout params are applied and the caller must
        // attach the view.
        return (VersionUpdateLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.version_update_layout, null, false, bindingComponent);
    }
    public static VersionUpdateLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VersionUpdateLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes view is the root of a version_update_layout hierarchy.
        return (VersionUpdateLayoutBinding)bind(bindingComponent, view, R.layout.version_update_layout);
    }
}
