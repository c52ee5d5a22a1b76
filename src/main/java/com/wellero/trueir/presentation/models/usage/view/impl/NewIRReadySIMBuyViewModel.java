/*
 * Mutable view model of the BUY type; the constructor fixes the view type, and chainable setters
 * fill the title and subtitle, which stay null until set.
 */
package com.wellero.trueir.presentation.models.usage.view.impl;

import com.wellero.trueir.presentation.models.usage.view.INewIRReadySIMBuyViewModel;

public class NewIRReadySIMBuyViewModel extends NewIRReadySIMViewModel implements INewIRReadySIMBuyViewModel {

    private String mTitle;
    private String mSubTitle;

    public NewIRReadySIMBuyViewModel() {
        super(ViewType.BUY);
    }

    /**
     * Returns this so calls chain, e.g. new NewIRReadySIMBuyViewModel().title(a).subTitle(b).
     */
    public NewIRReadySIMBuyViewModel title(final String title) {
        mTitle = title;
        return this;
    }

    public NewIRReadySIMBuyViewModel subTitle(final String subTitle) {
        mSubTitle = subTitle;
        return this;
    }

    @Override
    public String title() {
        return mTitle;
    }

    @Override
    public String subTitle() {
        return mSubTitle;
    }
}
