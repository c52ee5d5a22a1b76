/*
 * Holds a view type fixed at construction and returns it through the view-type contract.
 */
package com.wellero.trueir.presentation2.viewmodel;

public class ViewTypeModel implements IViewTypeModel {

    private int mViewType;

    public ViewTypeModel(int viewType) {
        mViewType = viewType;
    }

    @Override
    public int viewType() {
        return mViewType;
    }
}
