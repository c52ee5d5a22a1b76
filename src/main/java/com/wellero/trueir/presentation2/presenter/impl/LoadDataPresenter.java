/*
 * Thin presenter base that holds a LoadDataView and passes context, loading and error calls
 * straight to it. Unlike BasePresenter, it registers for no lifecycle, connectivity or language
 * events.
 */
package com.wellero.trueir.presentation2.presenter.impl;

import android.content.Context;

import com.wellero.trueir.presentation.view.LoadDataView;

public class LoadDataPresenter<T extends LoadDataView> {

    private T mLoadDataView;

    public LoadDataPresenter(T loadDataView) {
        mLoadDataView = loadDataView;
    }

    protected T getView() {
        return mLoadDataView;
    }

    protected Context getContext() {
        return mLoadDataView.getContext();
    }

    protected void showLoading() {
        mLoadDataView.showLoading();
    }

    protected void hideLoading() {
        mLoadDataView.hideLoading();
    }

    protected void showError(String message) {
        mLoadDataView.showError(message);
    }
}
