/*
 * Holds a view type fixed at construction, plus a model that is attached afterward.
 */
package com.wellero.trueir.presentation2.viewmodel;

public class ViewTypeViewModel<Model> implements IViewTypeViewModel<Model> {

    private int mViewType;
    private Model mModel;

    public ViewTypeViewModel(int viewType) {
        mViewType = viewType;
    }

    /**
     * Replaces the model and returns this instance for chaining; model() returns null until this
     * is called.
     */
    public ViewTypeViewModel<Model> viewModel (Model model) {
        mModel = model;
        return this;
    }

    @Override
    public int viewType() {
        return mViewType;
    }

    @Override
    public Model model() {
        return mModel;
    }
}
