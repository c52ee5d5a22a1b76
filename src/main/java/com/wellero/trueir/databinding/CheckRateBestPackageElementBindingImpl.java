/*
 * Fills the best-package binding's view fields from an inflated layout and tracks whether a rebind
 * is pending. A static table gives each child that has an id a slot from 1 to 14, and slot 0 holds
 * the root LinearLayout. The binding has no variables and no observed fields, so a rebind only
 * clears the dirty flags and changes no view.
 */
package com.wellero.trueir.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.wellero.trueir.R;

public class CheckRateBestPackageElementBindingImpl extends CheckRateBestPackageElementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array that mapBindings returns; for example R.id.title lands in
        // bindings[1], which becomes the last, title, argument of the super call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.lowPrice, 2);
        sViewsWithIds.put(R.id.lowPriceTitle, 3);
        sViewsWithIds.put(R.id.lowPriceUnit, 4);
        sViewsWithIds.put(R.id.infoButton, 5);
        sViewsWithIds.put(R.id.packageName, 6);
        sViewsWithIds.put(R.id.period, 7);
        sViewsWithIds.put(R.id.periodUnit, 8);
        sViewsWithIds.put(R.id.price, 9);
        sViewsWithIds.put(R.id.priceUnit, 10);
        sViewsWithIds.put(R.id.packageButton, 11);
        sViewsWithIds.put(R.id.connectVia, 12);
        sViewsWithIds.put(R.id.promotionEnds, 13);
        sViewsWithIds.put(R.id.morePackageButton, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CheckRateBestPackageElementBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 15 slots, the 14 ids in the table plus the root at index 0, and finds the views
        // by walking the root's view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CheckRateBestPackageElementBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: connectVia
        // comes first from slot 12 and title comes last from slot 1; the 0 means no observed local
        // fields.
        super(bindingComponent, root, 0
            , (com.wellero.trueir.presentation.view.font.TextBold) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (com.wellero.trueir.presentation.view.font.TextLight) bindings[2]
            , (com.wellero.trueir.presentation.view.font.TextMedium) bindings[3]
            , (com.wellero.trueir.presentation.view.font.TextMedium) bindings[4]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.wellero.trueir.presentation.view.font.TextMedium) bindings[11]
            , (com.wellero.trueir.presentation.view.font.TextBold) bindings[6]
            , (com.wellero.trueir.presentation.view.font.TextBold) bindings[7]
            , (com.wellero.trueir.presentation.view.font.TextMedium) bindings[8]
            , (com.wellero.trueir.presentation.view.font.TextBold) bindings[9]
            , (com.wellero.trueir.presentation.view.font.TextMedium) bindings[10]
            , (com.wellero.trueir.presentation.view.font.TextBold) bindings[13]
            , (com.wellero.trueir.presentation.view.font.TextMedium) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, after which setRootTag registers this binding on the root view so
        // it can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the same lock that executeBindings takes to read and clear the
                // flag; requestRebind is called outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings runs, because the flag starts
            // with all bits set and invalidateAll sets it to 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing, as the binding holds no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the clear happen in one locked step, so an invalidateAll that comes later
        // sets the flag again and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
