/*
 * Typed access to package_detail_label_layout, exposing a medium-weight detail text, a bold title
 * and labelBody, a LinearLayout. Instances come only through the static inflate and bind
 * overloads, which forward to ViewDataBinding with this layout id and the default component when
 * none is given. The concrete subclass fills the three fields through the protected constructor;
 * labelBody is the layout's root itself.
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
import com.wellero.trueir.presentation.view.font.TextMedium;

public abstract class PackageDetailLabelLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextMedium detail;
    /**
     * Refers to the same view as the binding's root, so changes made through either reference
     * affect one view.
     */
    @NonNull
    public final LinearLayout labelBody;
    @NonNull
    public final TextBold title;

    protected PackageDetailLabelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextMedium detail
        , LinearLayout labelBody
        , TextBold title
    ) {
        // Fields are set after super so the base class is ready before any view reference is
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.detail = detail;
        this.labelBody = labelBody;
        this.title = title;
    }
    @NonNull
    public static PackageDetailLabelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PackageDetailLabelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root may be null; attachToRoot only matters with a parent.
        return ViewDataBinding.<PackageDetailLabelLayoutBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.package_detail_label_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PackageDetailLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PackageDetailLabelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attach: the returned root must be added to a container by the caller.
        return ViewDataBinding.<PackageDetailLabelLayoutBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.package_detail_label_layout, null, false, bindingComponent);
    }
    public static PackageDetailLabelLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PackageDetailLabelLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects a view inflated from package_detail_label_layout and casts the binding to this
        // type.
        return (PackageDetailLabelLayoutBinding) bind(bindingComponent, view, com.wellero.trueir.R.layout.package_detail_label_layout);
    }
}
