/*
 * Presenter base that binds to one view and registers itself as an observer of that view's
 * lifecycle as soon as it is built. It sends loading and error requests to the view and turns
 * connectivity and language events into overridable hooks. Subclasses override onConnected,
 * onDisconnected and onLanguageChanged, and the lifecycle methods, which do nothing here. The
 * register and unregister methods pass the same stored listener instances, so a matching pair of
 * calls adds and then removes the same object.
 */
package com.wellero.trueir.presentation2.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;

import com.cyneno.android.tool.utils.HttpUtils;
import com.garvora.android.architecture.lifecycle.LifeCycleObserver;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.connection.ConnectivityCheckerService;
import com.wellero.trueir.connection.OnConnectivityListener;
import com.wellero.trueir.presentation2.presenter.IBasePresenter;
import com.wellero.trueir.presentation2.view.IBaseView;

public class BasePresenter<T extends IBaseView> implements IBasePresenter, LifeCycleObserver {

    private T mBaseView;

    /**
     * Kept in a field so that unregisterLanguageChangeListener removes the very instance that
     * registerLanguageChangeListener added.
     */
    private LanguageManager.LanguageManagerListener mLanguageManagerListener = new LanguageManager.LanguageManagerListener() {
        @Override
        public void onLanguageChanged() {
            languageChanged();
        }
    };

    /**
     * Kept in a field for the same reason, and it routes both events to the outer presenter's
     * hooks instead of the listener's own methods.
     */
    private OnConnectivityListener mOnConnectivityListener = new OnConnectivityListener() {
        @Override
        public void onConnected() {
            BasePresenter.this.onConnected();
        }

        @Override
        public void onDisconnected() {
            BasePresenter.this.onDisconnected();
        }
    };

    public BasePresenter(T baseView) {
        mBaseView = baseView;
        // Registering here means lifecycle callbacks start with construction, so baseView must be
        // non-null and already able to return its lifecycle.
        mBaseView.getLifeCycle().registerObserver(this);
    }

    protected T getView() {
        return mBaseView;
    }

    protected Context getContext() {
        return mBaseView.getContext();
    }

    protected String getString(@StringRes int resId) {
        return getContext().getResources().getString(resId);
    }

    protected void showLoading() {
        mBaseView.showLoading();
    }

    protected void hideLoading() {
        mBaseView.hideLoading();
    }

    public void showError(@StringRes int resId) {
        mBaseView.showError(resId);
    }

    public void showError(String message) {
        mBaseView.showError(message);
    }

    public void showError(@StringRes int titleResId, @StringRes int messageResId) {
        mBaseView.showError(titleResId, messageResId);
    }

    /**
     * Only the title is resolved here, so the view receives two strings and the message text is
     * shown as given.
     */
    public void showError(@StringRes int titleResId, String message) {
        mBaseView.showError(getString(titleResId), message);
    }

    public void showError(String title, String message) {
        mBaseView.showError(title, message);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(Bundle saveInstanceState) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void registerConnectivity() {
        ConnectivityCheckerService.addOnConnectivityListener(mOnConnectivityListener);
        // The current state is reported at once, so a subclass gets exactly one of onConnected or
        // onDisconnected right after registering, without waiting for a change.
        if (HttpUtils.isHasNetworkConnection(getContext())) {
            onConnected();
        } else {
            onDisconnected();
        }
    }

    @Override
    public void unregisterConnectivity() {
        ConnectivityCheckerService.removeOnConnectivityListener(mOnConnectivityListener);
    }

    @Override
    public void registerLanguageChangeListener() {
        LanguageManager.getInstance().addLanguageManagerListener(mLanguageManagerListener);
    }

    @Override
    public void unregisterLanguageChangeListener() {
        LanguageManager.getInstance().removeLanguageManagerListener(mLanguageManagerListener);
    }

    protected void onConnected() {

    }

    protected void onDisconnected() {

    }

    /**
     * The view is refreshed first, then the presenter's own hook runs, so subclass code sees a
     * view that has already applied the new language.
     */
    private void languageChanged() {
        getView().onLanguageChanged();
        onLanguageChanged();
    }

    protected void onLanguageChanged() {

    }
}
