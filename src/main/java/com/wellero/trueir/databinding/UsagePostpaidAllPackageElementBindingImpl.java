/*
 * Finds the two views of usage_postpaid_all_package_element and passes them to
 * UsagePostpaidAllPackageElementBinding. It then tracks one dirty bit that no view depends on.
 * mapBindings fills a three-slot array with the root at slot 0 and the ids from sViewsWithIds at
 * slots 1 and 2. The private constructor casts those slots into the superclass fields.
 */
package com.wellero.trueir.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.wellero.trueir.R;
import com.wellero.trueir.presentation.view.font.TextMedium;

public class UsagePostpaidAllPackageElementBindingImpl extends UsagePostpaidAllPackageElementBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the root.
        sViewsWithIds.put(R.id.countryCountBody, 1);
        sViewsWithIds.put(R.id.countryCount, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public UsagePostpaidAllPackageElementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 3 is the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UsagePostpaidAllPackageElementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextMedium) bindings[2]
            , (LinearLayout) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the root's mapping tag and then stores this binding on the root for later bind
        // calls.
        setRootTag(root);
        // Sets the flags to 0x1 in place of the all-ones initial value, so hasPendingBindings is
        // true until the first rebind.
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
