/*
 * Model for a category row carrying a left and a right label, filled through chainable setters and
 * read through IPackageLabelViewModel; its constructor fixes it to view type 1.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.purchasedpackage.injection.viewmodel;

import com.wellero.trueir.presentation2.page.usage.postpaid.purchasedpackage.PurchasedPackageContract;

public class PackageLabelViewModel extends PurchasedPackageViewModel implements PurchasedPackageContract.IPackageLabelViewModel {
    private String mLeftLabel;
    private String mRightLabel;

    public PackageLabelViewModel() {
        // view type 1: category label row
        super(1);
    }

    public PackageLabelViewModel leftLabel(String leftLabel) {
        mLeftLabel = leftLabel;
        return this;
    }

    public PackageLabelViewModel rightLabel(String rightLabel) {
        mRightLabel = rightLabel;
        return this;
    }

    @Override
    public String leftLabel() {
        // Unset labels come back as null; unlike costUnit there is no fallback.
        return mLeftLabel;
    }

    @Override
    public String rightLabel() {
        return mRightLabel;
    }
}
