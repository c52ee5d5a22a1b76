/*
 * Holds direct references to the twelve id-mapped views of its layout and tracks whether a rebind
 * is pending. The public constructor has mapBindings walk the inflated hierarchy into a 13-slot
 * array using the static id-to-slot map. The private constructor then hands slots 1 to 12 to the
 * superclass and keeps slot 0 as the root layout. The layout declares no variables or observed
 * fields, so a rebind only clears the dirty flag set by invalidateAll.
 */
package com.wellero.trueir.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.wellero.trueir.R;

public class UsagePostpaidPackagesElementBindingImpl extends UsagePostpaidPackagesElementBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is not listed because
        // mapBindings puts the root view there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info, 1);
        sViewsWithIds.put(R.id.reCurringText, 2);
        sViewsWithIds.put(R.id.usageGraph, 3);
        sViewsWithIds.put(R.id.unLimitText, 4);
        sViewsWithIds.put(R.id.remainHistoryBody, 5);
        sViewsWithIds.put(R.id.usageValue, 6);
        sViewsWithIds.put(R.id.usageUnit, 7);
        sViewsWithIds.put(R.id.usageMaximum, 8);
        sViewsWithIds.put(R.id.usageValid, 9);
        sViewsWithIds.put(R.id.usagePackageName, 10);
        sViewsWithIds.put(R.id.usagePackageNetworkList, 11);
        sViewsWithIds.put(R.id.usagePackageNetworkListMore, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public UsagePostpaidPackagesElementBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: the root in slot 0 plus the 12 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private UsagePostpaidPackagesElementBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so slot 5
        // (remainHistoryBody) goes third and slot 3 (usageGraph) fifth; the 0 means this binding
        // observes no local fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.wellero.trueir.presentation.view.font.TextLight) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (com.wellero.trueir.presentation.view.font.TextMedium) bindings[4]
            , (com.wellero.trueir.components.CircleGraphView) bindings[3]
            , (com.wellero.trueir.presentation.view.font.TextMedium) bindings[8]
            , (com.wellero.trueir.presentation.view.font.TextMedium) bindings[10]
            , (com.wellero.trueir.presentation.view.font.TextMedium) bindings[11]
            , (com.wellero.trueir.presentation.view.font.TextMedium) bindings[12]
            , (com.wellero.trueir.presentation.view.font.TextBold) bindings[7]
            , (com.wellero.trueir.presentation.view.font.TextMedium) bindings[9]
            , (com.wellero.trueir.presentation.view.font.TextBold) bindings[6]
            );
        // Slot 0 is the root LinearLayout; its layout tag is cleared, and setRootTag then stores
        // this binding on root so a later bind on the same view can reuse it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them, leaving the single bit 0x1, the
                // only bit this class sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use, so a
            // rebind in progress is seen consistently.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step; with no variables to apply, clearing
            // is the whole effect, and hasPendingBindings then reports false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
