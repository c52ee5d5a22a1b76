/*
 * Finds the four views of package_list_layout in an inflated tree and passes them up to
 * PackageListLayoutBinding. A single dirty bit tracks whether a rebind is pending. mapBindings
 * fills a five-slot array: slot 0 is the root LinearLayout and slots 1 to 4 come from
 * sViewsWithIds. The private constructor casts each slot to its view type. Nothing is bound to the
 * views, so executeBindings only resets the bit.
 */
package com.wellero.trueir.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cyneno.android.tool.widget.Tab;
import com.wellero.trueir.R;
import com.wellero.trueir.presentation.view.font.TextBold;
import com.wellero.trueir.presentation.view.font.TextLight;

public class PackageListLayoutBindingImpl extends PackageListLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id is given a slot from 1 upward, because slot 0 holds the root, which has no
        // entry.
        sViewsWithIds.put(R.id.tabs, 1);
        sViewsWithIds.put(R.id.packageList, 2);
        sViewsWithIds.put(R.id.noData, 3);
        sViewsWithIds.put(R.id.lastUpdateText, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public PackageListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 5 is the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PackageListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextLight) bindings[4]
            , (TextBold) bindings[3]
            , (RecyclerView) bindings[2]
            , (Tab) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // After the mapping tag is cleared, the root stores this binding so a later bind on it can
        // return it.
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x1 and requests a rebind.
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
