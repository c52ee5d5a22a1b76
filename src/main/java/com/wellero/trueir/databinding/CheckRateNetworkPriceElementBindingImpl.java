/*
 * Fills the three view fields of the price binding from an inflated layout and tracks pending
 * rebinds. Slot 0 is the root RelativeLayout, and slots 1 to 3 come from the static id table. With
 * no variables or observed fields, a rebind only clears the dirty flags.
 */
package com.wellero.trueir.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.wellero.trueir.R;

public class CheckRateNetworkPriceElementBindingImpl extends CheckRateNetworkPriceElementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.value, 2);
        sViewsWithIds.put(R.id.unit, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CheckRateNetworkPriceElementBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the three ids in the table plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CheckRateNetworkPriceElementBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order title, unit, value, which maps to slots 1, 3 and 2,
        // because unit has slot 3 in the table.
        super(bindingComponent, root, 0
            , (com.wellero.trueir.presentation.view.font.TextBold) bindings[1]
            , (com.wellero.trueir.presentation.view.font.TextMedium) bindings[3]
            , (com.wellero.trueir.presentation.view.font.TextMedium) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then registers this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the lock that executeBindings takes to read and clear the same flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings runs, since the flag starts with
            // all bits set and invalidateAll sets it to 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and nothing is stored.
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
        // Reads and clears the flag in one locked step, so a later invalidateAll sets it again and
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
