/*
 * Base view model holding the view type; subclasses pass their type to the constructor, and
 * viewType(ViewType) can replace it later and returns this.
 */
package com.wellero.trueir.presentation.models.usage.view.impl;

import com.wellero.trueir.presentation.models.usage.view.INewIRReadySIMViewModel;

public class NewIRReadySIMViewModel implements INewIRReadySIMViewModel {
    private ViewType mViewType;

    public NewIRReadySIMViewModel(ViewType viewType) {
        viewType(viewType);
    }

    public NewIRReadySIMViewModel viewType(ViewType viewType) {
        mViewType = viewType;
        return this;
    }

    @Override
    public ViewType viewType() {
        return mViewType;
    }
}
