/*
 * Builds the estimate-charges binding from a view tree and keeps its included total row in step
 * with it. The include table and id table let mapBindings put the root in slot 0, the row's
 * binding in slot 1 and the charge list in slot 2. The included binding is handled as local field
 * 0: a change reported there sets bit 0x1, and invalidation sets bit 0x2. Invalidation, pending
 * checks, the lifecycle owner and binding passes are all passed on to the included binding.
 */
package com.wellero.trueir.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class EstimateChargesLayoutBindingImpl extends EstimateChargesLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Inside the view in slot 0, the include named item_total_estimate_charges becomes slot 1
        // and is inflated from that layout.
        sIncludes.setIncludes(0, 
            new String[] {"item_total_estimate_charges"},
            new int[] {1},
            new int[] {com.wellero.trueir.R.layout.item_total_estimate_charges});
        sViewsWithIds = new android.util.SparseIntArray();
        // The charge list has no binding tag, so it is found by id and placed in slot 2.
        sViewsWithIds.put(com.wellero.trueir.R.id.charge_list, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EstimateChargesLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EstimateChargesLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, and onFieldChange treats slot 0 as the included row.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.wellero.trueir.databinding.ItemTotalEstimateChargesBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated before requestRebind, so both are dirty when the pass runs.
        totalCharge.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the row counts as pending here, even when this binding's own flags are
        // clear.
        if (totalCharge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The row gets the same owner, so both bindings follow one lifecycle.
        totalCharge.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTotalCharge((com.wellero.trueir.databinding.ItemTotalEstimateChargesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTotalCharge(com.wellero.trueir.databinding.ItemTotalEstimateChargesBinding TotalCharge, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1 and returns true, which tells the library to rebind.
            // Any other id is ignored and returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the row's pending bindings now, inside this pass, rather than on the row's own
        // schedule.
        executeBindingsOn(totalCharge);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): totalCharge
        flag 1 (0x2L): null
    flag mapping end*/
}
