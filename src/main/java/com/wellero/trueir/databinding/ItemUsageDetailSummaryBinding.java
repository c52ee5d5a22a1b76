/*
 * Exposes the views of the usage-detail summary layout as public final fields and provides static
 * inflate and bind entry points for that layout. The constructor stores the four references and
 * registers the embedded money binding as contained in this one. The overloads without a component
 * pass DataBindingUtil's default component to the deprecated overloads that take it explicitly.
 * All of them end in inflateInternal or bind with item_usage_detail_summary as the layout id.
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

public abstract class ItemUsageDetailSummaryBinding extends ViewDataBinding {

    /**
     * This is the binding of the included my_money_view layout, not a plain view.
     */
    @NonNull
    public final MyMoneyViewBinding usageDetailCost;
    @NonNull
    public final TextMedium usageDetailNetworkAvailable;
    @NonNull
    public final TextBold usageDetailTitle;
    @NonNull
    public final TextMedium usageDetailUnit;

    protected ItemUsageDetailSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MyMoneyViewBinding usageDetailCost
        , TextMedium usageDetailNetworkAvailable
        , TextBold usageDetailTitle
        , TextMedium usageDetailUnit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.usageDetailCost = usageDetailCost;
        // Links the embedded binding to this one, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.usageDetailCost);
        this.usageDetailNetworkAvailable = usageDetailNetworkAvailable;
        this.usageDetailTitle = usageDetailTitle;
        this.usageDetailUnit = usageDetailUnit;
    }
    @NonNull
    public static ItemUsageDetailSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemUsageDetailSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates item_usage_detail_summary under root, attaching it only when attachToRoot is
        // true, and returns the binding created for it.
        return ViewDataBinding.<ItemUsageDetailSummaryBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.item_usage_detail_summary, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemUsageDetailSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemUsageDetailSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent the view is not attached, and no parent layout params are applied.
        return ViewDataBinding.<ItemUsageDetailSummaryBinding>inflateInternal(inflater, com.wellero.trueir.R.layout.item_usage_detail_summary, null, false, bindingComponent);
    }
    public static ItemUsageDetailSummaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemUsageDetailSummaryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view that is already inflated. The cast holds only if the view came from
        // item_usage_detail_summary.
        return (ItemUsageDetailSummaryBinding) bind(bindingComponent, view, com.wellero.trueir.R.layout.item_usage_detail_summary);
    }
}
