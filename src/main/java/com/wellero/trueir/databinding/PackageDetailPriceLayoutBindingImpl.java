/*
 * Locates the views of package_detail_price_layout inside an inflated tree and hands them to
 * PackageDetailPriceLayoutBinding, keeping only a one-bit dirty state because nothing is bound to
 * the views. The public constructor calls mapBindings, which fills an array where slot 0 is the
 * root and slots 1 to 7 come from sViewsWithIds. The private constructor then casts those slots to
 * view types. A rebind only clears the dirty state and changes no view.
 */
package com.wellero.trueir.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wellero.trueir.R;
import com.wellero.trueir.presentation.view.font.TextBold;
import com.wellero.trueir.presentation.view.font.TextMedium;

public class PackageDetailPriceLayoutBindingImpl extends PackageDetailPriceLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root
        // LinearLayout, which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.packageBody, 1);
        sViewsWithIds.put(R.id.packageName, 2);
        sViewsWithIds.put(R.id.periodBody, 3);
        sViewsWithIds.put(R.id.period, 4);
        sViewsWithIds.put(R.id.periodUnit, 5);
        sViewsWithIds.put(R.id.price, 6);
        sViewsWithIds.put(R.id.priceUnit, 7);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public PackageDetailPriceLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 8 is slot 0 plus the seven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PackageDetailPriceLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextBold) bindings[2]
            , (TextBold) bindings[4]
            , (RelativeLayout) bindings[3]
            , (TextMedium) bindings[5]
            , (TextBold) bindings[6]
            , (TextMedium) bindings[7]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the root carried during mapping. setRootTag then records this binding on
        // the root, so a later bind on the same view can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts as all ones, and its initializer runs before this constructor body.
        // This call therefore leaves the value at 0x1 until executeBindings resets it to 0.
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
