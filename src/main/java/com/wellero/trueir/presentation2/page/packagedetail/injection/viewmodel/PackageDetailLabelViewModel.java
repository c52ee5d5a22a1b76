/*
 * Holds one title and value label for the package detail screen, plus a flag for vertical layout,
 * filled by chained setters and read back through the contract getters.
 */
package com.wellero.trueir.presentation2.page.packagedetail.injection.viewmodel;

import com.wellero.trueir.presentation2.page.packagedetail.PackageDetailContract;

public class PackageDetailLabelViewModel implements PackageDetailContract.IPackageDetailLabelViewModel {

    /**
     * Defaults to false, so a label is not vertical unless verticalLayout(true) is called.
     */
    private boolean mIsVerticalLayout;
    private String mTitle;
    private String mValue;

    public PackageDetailLabelViewModel title(String title) {
        mTitle = title;
        return this;
    }

    public PackageDetailLabelViewModel value(String value) {
        mValue = value;
        return this;
    }

    public PackageDetailLabelViewModel verticalLayout(boolean verticalLayout) {
        mIsVerticalLayout = verticalLayout;
        return this;
    }

    @Override
    public boolean isVerticalLayout() {
        return mIsVerticalLayout;
    }

    @Override
    public String title() {
        return mTitle;
    }

    @Override
    public String value() {
        return mValue;
    }
}
