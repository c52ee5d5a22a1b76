/*
 * Binds the my_money_view layout, whose root is itself a MyMoneyView, to its value and unit texts.
 * The layout has no variables, includes or observed fields. A binding pass therefore only clears
 * the dirty flags, and invalidateAll only marks the one flag and schedules that pass.
 */
package com.wellero.trueir.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class MyMoneyViewBindingImpl extends MyMoneyViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null here.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, value goes to slot 1, and unit goes to slot 2.
        sViewsWithIds.put(com.wellero.trueir.R.id.value, 1);
        sViewsWithIds.put(com.wellero.trueir.R.id.unit, 2);
    }

    public MyMoneyViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MyMoneyViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means nothing is observed, so onFieldChange's empty switch
        // returns false for any id. The superclass order is root, unit, value, hence slots 0, 2,
        // 1.
        super(bindingComponent, root, 0
            , (com.wellero.trueir.components.MyMoneyView) bindings[0]
            , (com.wellero.trueir.presentation.view.font.TextBold) bindings[2]
            , (com.wellero.trueir.presentation.view.font.TextBold) bindings[1]
            );
        // The root carries the binding tag, so that is the view whose tag is cleared.
        this.myMoney.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag and maps to no variable, yet it keeps hasPendingBindings
                // true until the next pass.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is all a pass does; no view is written.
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
