/*
 * Binds the purchased package row. Construction maps the inflated views into six slots, passes the
 * typed ones to the parent, and requests a full rebind. A single dirty-flag word, read and written
 * under the instance lock, tracks the work: 0x1 marks a change reported by the nested cost
 * binding, and 0x2 marks a full invalidation. Because the layout declares no expressions,
 * executeBindings just resets the word and executes the nested binding. The invalidate,
 * pending-check and lifecycle methods also pass through to that nested binding.
 */
package com.wellero.trueir.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.wellero.trueir.R;

public class ItemPurchasedPackageBindingImpl extends ItemPurchasedPackageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, slot 1 the LinearLayout that contains the include, slot
        // 2 the my_money_view binding, and slots 3 to 5 the title, type and unit views mapped
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"my_money_view"},
            new int[] {2},
            new int[] {R.layout.my_money_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.purchased_package_title, 3);
        sViewsWithIds.put(R.id.purchased_package_type, 4);
        sViewsWithIds.put(R.id.purchased_package_unit, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ItemPurchasedPackageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings visits the root's tree once, and the 6 here must match the slot count
        // declared in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemPurchasedPackageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.wellero.trueir.databinding.MyMoneyViewBinding) bindings[2]
            , (com.wellero.trueir.presentation.view.font.TextMedium) bindings[3]
            , (com.wellero.trueir.presentation.view.font.TextMedium) bindings[4]
            , (com.wellero.trueir.presentation.view.font.TextMedium) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // This is the last step because it reads purchasedPackageCost and schedules the initial
        // rebind that fills the nested view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so any pending 0x1 is absorbed. The word stays
                // nonzero, and hasPendingBindings stays true, until executeBindings sets it to 0.
                mDirtyFlags = 0x2L;
        }
        purchasedPackageCost.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (purchasedPackageCost.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables; every id is accepted.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        purchasedPackageCost.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePurchasedPackageCost((com.wellero.trueir.databinding.MyMoneyViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePurchasedPackageCost(com.wellero.trueir.databinding.MyMoneyViewBinding PurchasedPackageCost, int fieldId) {
        // Example: fieldId 0 turns flags 0x0 into 0x1 and returns true. Any other fieldId returns
        // false and changes nothing.
        switch (fieldId) {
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
        executeBindingsOn(purchasedPackageCost);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): purchasedPackageCost
        flag 1 (0x2L): null
    flag mapping end*/
}
