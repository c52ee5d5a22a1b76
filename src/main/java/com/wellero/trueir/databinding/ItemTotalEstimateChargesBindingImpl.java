/*
 * Binds the total-estimate-charges row layout to typed view references and keeps the embedded
 * my_money_view binding in step with this row. The public constructor maps the inflated tree into
 * a five-slot array. The private constructor then sorts those slots into fields and starts the
 * first bind through invalidateAll. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings all pass the call on to totalEstimateCharge as well. The dirty-flag word is read
 * and written only while holding the lock on this.
 */
package com.wellero.trueir.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemTotalEstimateChargesBindingImpl extends ItemTotalEstimateChargesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the LinearLayout, holds an include of my_money_view, and that include's binding
        // lands in slot 2. The size 5 covers slots 0 to 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"my_money_view"},
            new int[] {2},
            new int[] {com.wellero.trueir.R.layout.my_money_view});
        // Views found by id go to fixed slots, with the title at 3 and the unit at 4. These
        // indices must match the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.wellero.trueir.R.id.total_estimate_charge_title, 3);
        sViewsWithIds.put(com.wellero.trueir.R.id.total_estimate_charge_unit, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ItemTotalEstimateChargesBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemTotalEstimateChargesBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 gives one observed slot, which onFieldChange handles as local
        // field 0.
        super(bindingComponent, root, 1
            , (com.wellero.trueir.databinding.MyMoneyViewBinding) bindings[2]
            , (com.wellero.trueir.presentation.view.font.TextBold) bindings[3]
            , (com.wellero.trueir.presentation.view.font.TextMedium) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The binding tag that mapBindings read from this id-less view is no longer needed, so it
        // is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on root, so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2), which the flag mapping ties to no variable. This still
                // makes hasPendingBindings report true until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        totalEstimateCharge.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the embedded money view counts as pending for this row.
        if (totalEstimateCharge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        totalEstimateCharge.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTotalEstimateCharge((com.wellero.trueir.databinding.MyMoneyViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTotalEstimateCharge(com.wellero.trueir.databinding.MyMoneyViewBinding TotalEstimateCharge, int fieldId) {
        switch (fieldId) {
            // Field id 0 reports a change in the embedded binding as a whole. It sets flag 0
            // (0x1), and returning true asks the library for a rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so true is returned for any id and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives afterwards sets
        // fresh bits and is picked up by a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the embedded binding's pending work now, within this row's pass.
        executeBindingsOn(totalEstimateCharge);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): totalEstimateCharge
        flag 1 (0x2L): null
    flag mapping end*/
}
