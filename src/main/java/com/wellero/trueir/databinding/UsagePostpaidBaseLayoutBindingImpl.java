/*
 * Finds the body FrameLayout and the included date display binding in a usage_postpaid_base_layout
 * tree and keeps this binding and the included one in step. sIncludes places the include at slot 1
 * under the root, and body sits at slot 2. The included binding is observed as local field 0. A
 * change to it sets bit 0x1, while a full invalidation sets bit 0x2. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass on to dateDisplay after
 * handling this binding's own state.
 */
package com.wellero.trueir.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.wellero.trueir.R;

public class UsagePostpaidBaseLayoutBindingImpl extends UsagePostpaidBaseLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 3 to match the bindings array. The entry at index 0 says the root view contains
        // one include, stored at slot 1, that inflates
        // R.layout.usage_postpaid_date_display_element.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"usage_postpaid_date_display_element"},
            new int[] {1},
            new int[] {R.layout.usage_postpaid_date_display_element});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.body, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public UsagePostpaidBaseLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are the root, the included binding and body.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UsagePostpaidBaseLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is for the included binding, which onFieldChange receives as
        // localFieldId 0.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[2]
            , (UsagePostpaidDateDisplayElementBinding) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. The included binding is then invalidated as
                // well, so both report pending work.
                mDirtyFlags = 0x2L;
        }
        dateDisplay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // If this binding's flags are clear, the answer still depends on the included binding.
        if (dateDisplay.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included binding on the same lifecycle owner as this one.
        dateDisplay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included dateDisplay binding, and any other id is ignored.
            case 0 :
                return onChangeDateDisplay((UsagePostpaidDateDisplayElementBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDateDisplay(UsagePostpaidDateDisplayElementBinding DateDisplay, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // For example, after construction the flags are 0x2; a whole change to the
                    // include makes them 0x3. Any other fieldId returns false and leaves the flags
                    // unchanged.
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        // The copied flags are not consulted, so every rebind runs the included binding's pending
        // bindings. A value of 0x3 and a value of 0x1 both lead to the same call.
        executeBindingsOn(dateDisplay);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dateDisplay
        flag 1 (0x2L): null
    flag mapping end*/
}
