/*
 * Fills the four view fields of the packages list element binding from the inflated hierarchy and
 * tracks pending rebinds. mapBindings collects a 5-slot array keyed by the static id map. Slots 1
 * to 4 go to the superclass and slot 0 becomes the root layout. With no variables or observed
 * fields, executeBindings only clears the dirty flag.
 */
package com.wellero.trueir.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.wellero.trueir.R;

public class UsagePostpaidPackagesListElementBindingImpl extends UsagePostpaidPackagesListElementBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers decide which array entry each superclass argument reads; pacakge_list maps
        // to slot 1, and the constructor casts that entry to View.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pacakge_list, 1);
        sViewsWithIds.put(R.id.packageTitle, 2);
        sViewsWithIds.put(R.id.runningLowBody, 3);
        sViewsWithIds.put(R.id.viewPackage, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public UsagePostpaidPackagesListElementBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UsagePostpaidPackagesListElementBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.wellero.trueir.presentation.view.font.TextMedium) bindings[4]
            );
        // Clears the root's layout tag; setRootTag then records this binding on root so bind() can
        // reuse it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only dirty bit; requestRebind schedules executeBindings to clear
                // it.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a concurrent invalidateAll either lands
            // before the copy or leaves a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
