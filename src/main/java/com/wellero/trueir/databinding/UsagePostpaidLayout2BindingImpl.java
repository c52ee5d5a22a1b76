/*
 * Wires the usage_postpaid_layout2 screen: a LinearLayout root holding the msisdn and all-package
 * layouts as included bindings, plus a RecyclerView found by id. The included bindings are
 * observed as local fields 0 and 1, so a change reported by either sets its own dirty bit through
 * onFieldChange. invalidateAll sets the whole-layout bit 0x4 and cascades to both children.
 * executeBindings has no views of its own to update; it clears the flags and then runs each
 * child's pending bindings. hasPendingBindings and setLifecycleOwner likewise consult or forward
 * to both children.
 */
package com.wellero.trueir.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class UsagePostpaidLayout2BindingImpl extends UsagePostpaidLayout2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots, matching the count passed to mapBindings below; the includes are declared on
        // slot 0, the root that contains them.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The two arrays line up by position: the msisdn layout fills slot 1 and the all-package
        // layout slot 2, which is why the constructor casts bindings[2] to allPackage and
        // bindings[1] to msisdnView.
        sIncludes.setIncludes(0, 
            new String[] {"usage_postpaid_msisdn_element", "usage_postpaid_all_package_element"},
            new int[] {1, 2},
            new int[] {com.wellero.trueir.R.layout.usage_postpaid_msisdn_element, com.wellero.trueir.R.layout.usage_postpaid_all_package_element});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.wellero.trueir.R.id.usagePostpaidList, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UsagePostpaidLayout2BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UsagePostpaidLayout2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves the observer slots that onFieldChange numbers 0 for
        // allPackage and 1 for msisdnView.
        super(bindingComponent, root, 2
            , (com.wellero.trueir.databinding.UsagePostpaidAllPackageElementBinding) bindings[2]
            , (com.wellero.trueir.databinding.UsagePostpaidMsisdnElementBinding) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The children are marked dirty as well, so a full invalidate reaches their views and not
        // only this layout's flag.
        allPackage.invalidateAll();
        msisdnView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (allPackage.hasPendingBindings()) {
            return true;
        }
        if (msisdnView.hasPendingBindings()) {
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
        allPackage.setLifecycleOwner(lifecycleOwner);
        msisdnView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAllPackage((com.wellero.trueir.databinding.UsagePostpaidAllPackageElementBinding) object, fieldId);
            case 1 :
                return onChangeMsisdnView((com.wellero.trueir.databinding.UsagePostpaidMsisdnElementBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAllPackage(com.wellero.trueir.databinding.UsagePostpaidAllPackageElementBinding AllPackage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // For example, flags of 0x0 become 0x1 and the call returns true; any
                        // fieldId other than 0 returns false and leaves the flags untouched.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMsisdnView(com.wellero.trueir.databinding.UsagePostpaidMsisdnElementBinding MsisdnView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
        // The children run after this binding's flags are cleared, allPackage first; the copied
        // dirtyFlags is not read because this layout binds nothing itself.
        executeBindingsOn(allPackage);
        executeBindingsOn(msisdnView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): allPackage
        flag 1 (0x2L): msisdnView
        flag 2 (0x4L): null
    flag mapping end*/
}
