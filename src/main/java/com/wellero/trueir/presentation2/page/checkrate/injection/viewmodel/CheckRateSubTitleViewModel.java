/*
 * Holds a section subtitle's text and its background colour int, set through chained setters. The
 * colour reads back as 0 if backgroundColor is never called.
 */
package com.wellero.trueir.presentation2.page.checkrate.injection.viewmodel;

import com.wellero.trueir.presentation2.page.checkrate.CheckRateContract2;

public class CheckRateSubTitleViewModel implements CheckRateContract2.ICheckRateSubTitleViewModel {
    private String mTitle;
    private int mBGColor;

    public CheckRateSubTitleViewModel title(String title) {
        this.mTitle = title;
        return this;
    }

    public CheckRateSubTitleViewModel backgroundColor(int bgColor) {
        this.mBGColor = bgColor;
        return this;
    }

    @Override
    public String title() {
        return this.mTitle;
    }

    @Override
    public int backgroundColor() {
        return this.mBGColor;
    }
}
