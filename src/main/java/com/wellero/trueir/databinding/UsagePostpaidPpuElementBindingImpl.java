/*
 * Wires the PPU element binding to its inflated hierarchy, including an included my_money_view
 * layout whose binding becomes the ppuRate child. mapBindings fills a 5-slot array: slot 0 the
 * root, 1 the inner layout, 2 the included binding, and 3 and 4 the id-mapped text views. The
 * child is observed as local field 0, so a change it reports sets bit 0x1 here, while
 * invalidateAll uses bit 0x2. Invalidation, pending checks, the lifecycle owner and
 * executeBindings are all forwarded to the child.
 */
package com.wellero.trueir.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.wellero.trueir.R;

public class UsagePostpaidPpuElementBindingImpl extends UsagePostpaidPpuElementBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 5 matches the bindings array; setIncludes says the view in slot 1 contains one
        // include named my_money_view whose binding goes in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // the ppuRate view is an included my_money_view layout
        sIncludes.setIncludes(1, 
            new String[] {"my_money_view"},
            new int[] {2},
            new int[] {com.wellero.trueir.R.layout.my_money_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.country, 3);
        sViewsWithIds.put(R.id.ppuUnit, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout innerLayout;

    public UsagePostpaidPpuElementBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, inner layout, included child, country and ppuUnit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UsagePostpaidPpuElementBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the child binding is tracked as local field 0;
        // superclass arguments take slot 3, then 2, then 4.
        super(bindingComponent, root, 1
            , (com.wellero.trueir.presentation.view.font.TextBold) bindings[3]
            , (com.wellero.trueir.databinding.MyMoneyViewBinding) bindings[2]
            , (com.wellero.trueir.presentation.view.font.TextMedium) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 is the LinearLayout holding the include; like the root, its layout tag is
        // cleared.
        this.innerLayout = (android.widget.LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidation bit, kept apart from 0x1, which onChangePpuRate
                // sets.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so both bindings rebind on the next pass.
        ppuRate.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here even when this binding's own flags are
        // zero.
        if (ppuRate.hasPendingBindings()) {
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
        // Forwards the owner so the child uses the same lifecycle as its container.
        ppuRate.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the ppuRate child, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangePpuRate((com.wellero.trueir.databinding.MyMoneyViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePpuRate(com.wellero.trueir.databinding.MyMoneyViewBinding ppuRate, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and returns true so a rebind is requested; other field ids
            // are ignored.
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
        // The flags are only cleared; the remaining work is running the child's pending bindings
        // through executeBindingsOn.
        executeBindingsOn(ppuRate);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
