/*
 * Binds the usage-detail summary layout, which holds an included money view, two medium texts and
 * a bold title. The public constructor maps the tree into six slots. The private constructor casts
 * those slots into the superclass fields, clears the layout tags and calls invalidateAll.
 * Invalidation, pending checks, lifecycle owner and binding passes are all passed on to the
 * embedded usageDetailCost binding. Pending state lives in mDirtyFlags, which is guarded by
 * synchronizing on this.
 */
package com.wellero.trueir.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemUsageDetailSummaryBindingImpl extends ItemUsageDetailSummaryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 is the LinearLayout holding the include, and 2 is the
        // included my_money_view binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"my_money_view"},
            new int[] {2},
            new int[] {com.wellero.trueir.R.layout.my_money_view});
        // Id-matched views take slots 3 (title), 4 (network available) and 5 (unit).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.wellero.trueir.R.id.usage_detail_title, 3);
        sViewsWithIds.put(com.wellero.trueir.R.id.usage_detail_network_available, 4);
        sViewsWithIds.put(com.wellero.trueir.R.id.usage_detail_unit, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ItemUsageDetailSummaryBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemUsageDetailSummaryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in the order cost, network available, title, unit, so the
        // slots are passed as 2, 4, 3, 5. Swapping 3 and 4 would fail the TextBold/TextMedium
        // casts. Swapping 4 and 5 would compile and silently exchange two text views.
        super(bindingComponent, root, 1
            , (com.wellero.trueir.databinding.MyMoneyViewBinding) bindings[2]
            , (com.wellero.trueir.presentation.view.font.TextMedium) bindings[4]
            , (com.wellero.trueir.presentation.view.font.TextBold) bindings[3]
            , (com.wellero.trueir.presentation.view.font.TextMedium) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag on each id-less layout once mapBindings has consumed it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 1 (0x2) is set; it maps to no variable but keeps a bind pending.
                mDirtyFlags = 0x2L;
        }
        // The embedded binding is invalidated too, so its views are rebound on the next pass.
        usageDetailCost.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending bind in the cost view makes this summary report pending as well.
        if (usageDetailCost.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        usageDetailCost.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUsageDetailCost((com.wellero.trueir.databinding.MyMoneyViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUsageDetailCost(com.wellero.trueir.databinding.MyMoneyViewBinding UsageDetailCost, int fieldId) {
        switch (fieldId) {
            // A whole-binding change (field id 0) of the cost view sets flag 0 and requests a
            // rebind. Any other field id returns false.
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
        // No variables are declared, so true is returned for every id and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock before any binding runs.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(usageDetailCost);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): usageDetailCost
        flag 1 (0x2L): null
    flag mapping end*/
}
