/*
 * Category header model for the package list. It holds a name set through a chainable setter and
 * two optional colors, and reports view type 0.
 */
package com.wellero.trueir.presentation2.page.packagelist.injection.viewmodel;

import android.graphics.Color;

import com.wellero.trueir.presentation2.page.packagelist.PackageListContract;

public class PackageListCategoryViewModel extends PackageListViewModel
        implements PackageListContract.IPackageListCategoryViewModel {

    private String mCategoryName;

    /**
     * These fields are boxed so that an unset color stays null. The getters then fall back to
     * white for the background and black for the text.
     */
    private Integer mBgColor;
    private Integer mTextColor;

    @Override
    public String categoryName() {
        return mCategoryName;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int backgroundColor() {
        return mBgColor == null ? Color.WHITE : mBgColor;
    }

    @Override
    public int textColor() {
        return mTextColor == null ? Color.BLACK : mTextColor;
    }

    @Override
    public void backgroundColor(int color) {
        mBgColor = color;
    }

    @Override
    public void textColor(int color) {
        mTextColor = color;
    }

    public PackageListCategoryViewModel setCategoryName(String categoryName) {
        mCategoryName = categoryName;

        return this;
    }
}
