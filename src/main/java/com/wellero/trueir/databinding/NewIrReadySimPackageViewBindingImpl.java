/*
 * Concrete binding for a package view layout with ten id'd children and a root LinearLayout. The
 * static table maps each id to a slot, and mapBindings fills an 11-slot array in one walk of the
 * tree. The constructor casts each slot to the view type the parent constructor expects and passes
 * them in that constructor's order, which differs from slot order. No variables or expressions
 * exist, so the remaining methods only raise and clear a rebind flag.
 */
package com.wellero.trueir.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class NewIrReadySimPackageViewBindingImpl extends NewIrReadySimPackageViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1 because index 0 is reserved for the root; the highest slot, 10, sets
        // the array size of 11 used below.
        sViewsWithIds.put(com.wellero.trueir.R.id.packageTitleBody, 1);
        sViewsWithIds.put(com.wellero.trueir.R.id.packageTitle, 2);
        sViewsWithIds.put(com.wellero.trueir.R.id.packageArrow, 3);
        sViewsWithIds.put(com.wellero.trueir.R.id.packageBody, 4);
        sViewsWithIds.put(com.wellero.trueir.R.id.packageRemainingSpeed, 5);
        sViewsWithIds.put(com.wellero.trueir.R.id.packageGraphLayout, 6);
        sViewsWithIds.put(com.wellero.trueir.R.id.packageGraphView, 7);
        sViewsWithIds.put(com.wellero.trueir.R.id.packageGraphText, 8);
        sViewsWithIds.put(com.wellero.trueir.R.id.packageReducedSpeed, 9);
        sViewsWithIds.put(com.wellero.trueir.R.id.packageExpiredWith, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NewIrReadySimPackageViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 must equal the largest slot in sViewsWithIds plus one, so that
        // packageExpiredWith at index 10 has room.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private NewIrReadySimPackageViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: the first is
        // slot 3 (packageArrow, an ImageView) and the last is slot 1 (packageTitleBody).
        // Renumbering the table without updating these indices would hand a view to the wrong
        // field or fail the cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.wellero.trueir.presentation.view.font.TextMedium) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.wellero.trueir.presentation.view.font.TextBold) bindings[8]
            , (com.wellero.trueir.components.BarGraphView) bindings[7]
            , (com.wellero.trueir.presentation.view.font.TextBold) bindings[9]
            , (com.wellero.trueir.presentation.view.font.TextMedium) bindings[5]
            , (com.wellero.trueir.presentation.view.font.TextMedium) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag on the root before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pending rebind, so hasPendingBindings is true until the first executeBindings
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag, including the all-ones value set before invalidateAll runs, counts as
        // pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set and keeps nothing, as the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (field count 0 in the constructor), so no change
        // ever triggers a rebind here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset under the lock so that a concurrent invalidateAll is either seen by
            // this pass or left for the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
