/*
 * Typed access to package_detail_layout, exposing eight views: a RecyclerView, two LinearLayouts,
 * a light text view and four bold text views. Static inflate and bind overloads all forward to
 * ViewDataBinding with this layout id, using DataBindingUtil's default component when the caller
 * gives none. The library then creates the concrete subclass, which finds the views and passes
 * them to the protected constructor. The fields are final, so the references stay fixed for the
 * binding's life.
 */
package com.wellero.trueir.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellero.trueir.presentation.view.font.TextBold;
import com.wellero.trueir.presentation.view.font.TextLight;

public abstract class PackageDetailLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout buttonBody;
    @NonNull
    public final TextBold cancelButton;
    @NonNull
    public final TextBold confirmButton;
    @NonNull
    public final LinearLayout gotoTrueMoveHBody;
    @NonNull
    public final TextLight lastUpdateText;
    @NonNull
    public final TextBold packageDetailLabel;
    /**
     * The list is only exposed here; this class sets neither its adapter nor its layout manager.
     */
    @NonNull
    public final RecyclerView packageDetailList;
    @NonNull
    public final TextBold trueMoveHButton;

    /**
     * The eight views arrive in alphabetical field order. The subclass must supply them in exactly
     * this order, because four of them share the TextBold type and a swap would still compile.
     */
    protected PackageDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout buttonBody
        , TextBold cancelButton
        , TextBold confirmButton
        , LinearLayout gotoTrueMoveHBody
        , TextLight lastUpdateText
        , TextBold packageDetailLabel
        , RecyclerView packageDetailList
        , TextBold trueMoveHButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBody = buttonBody;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.gotoTrueMoveHBody = gotoTrueMoveHBody;
        this.lastUpdateText = lastUpdateText;
        this.packageDetailLabel = packageDetailLabel;
        this.packageDetailList = packageDetailList;
        this.trueMoveHButton = trueMoveHButton;
    }
    @NonNull
    public static PackageDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PackageDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root may be null; attachToRoot only matters with a parent.
        return ViewDataBinding.<PackageDetailLayoutBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.package_detail_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PackageDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PackageDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflated without a parent, so the caller attaches the returned root.
        return ViewDataBinding.<PackageDetailLayoutBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.package_detail_layout, null, false, bindingComponent);
    }
    public static PackageDetailLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PackageDetailLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects a view inflated from package_detail_layout; the result is cast to this type.
        return (PackageDetailLayoutBinding) bind(bindingComponent, view, com.wellero.trueir.R.layout.package_detail_layout);
    }
}
