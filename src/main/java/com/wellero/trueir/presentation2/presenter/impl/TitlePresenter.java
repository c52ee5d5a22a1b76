/*
 * BasePresenter for views with a title bar: it adds title setters and shows or hides the
 * no-network indicator from connectivity events. Title clicks are ignored unless a subclass
 * overrides onTitleClicked.
 */
package com.wellero.trueir.presentation2.presenter.impl;

import android.support.annotation.StringRes;

import com.wellero.trueir.presentation2.presenter.ITitlePresenter;
import com.wellero.trueir.presentation2.view.ITitleView;

public class TitlePresenter<T extends ITitleView> extends BasePresenter<T> implements ITitlePresenter {

    public TitlePresenter(T view) {
        super(view);
    }

    protected void setTitle(@StringRes int titleResId) {
        getView().setTitle(titleResId);
    }

    protected void setTitle(String title) {
        getView().setTitle(title);
    }

    @Override
    public void onTitleClicked(int titleContract) {

    }

    @Override
    protected void onConnected() {
        // Because registerConnectivity reports the current state immediately, the indicator is
        // correct right after registration and not just after the next change.
        getView().hideNoNetWork();
    }

    @Override
    protected void onDisconnected() {
        getView().showNoNetWork();
    }
}
