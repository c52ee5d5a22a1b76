/*
 * Binds the topping purchase layout, a LinearLayout root with title, subtitle and buy button found
 * by id. The public constructor maps four slots. The private constructor hands slots 3, 2 and 1 to
 * the superclass, clears the root tag and calls invalidateAll. No variables or observed fields
 * exist, so a binding pass only resets mDirtyFlags.
 */
package com.wellero.trueir.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class NewIrReadySimBuyToppingViewBindingImpl extends NewIrReadySimBuyToppingViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null here.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 hold title, subtitle and button; slot 0 is the root LinearLayout.
        sViewsWithIds.put(com.wellero.trueir.R.id.toppingTitle, 1);
        sViewsWithIds.put(com.wellero.trueir.R.id.toppingSubTitle, 2);
        sViewsWithIds.put(com.wellero.trueir.R.id.toppingBuyButton, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NewIrReadySimBuyToppingViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NewIrReadySimBuyToppingViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass wants button, subtitle, title, so the slots go in reverse as 3, 2, 1. The
        // local field count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (com.wellero.trueir.presentation.view.font.TextBold) bindings[3]
            , (com.wellero.trueir.presentation.view.font.TextMedium) bindings[2]
            , (com.wellero.trueir.presentation.view.font.TextMedium) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's binding tag has been consumed by mapBindings, so it is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the one flag and schedules the first, no-op pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 maps to no variable but keeps hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch leaves every local field id returning false, so no field change
        // triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing the flags under the lock is the whole pass; no view is written.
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
