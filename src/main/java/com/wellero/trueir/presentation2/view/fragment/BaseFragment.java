/*
 * Base fragment that pairs each fragment with a presenter and an AppManager. onPreCreateView
 * creates the AppManager and hooks up its view-action callback; onPostCreateView creates the
 * presenter once and registers it as a lifecycle observer. Both are final, so subclasses extend
 * them through doPreCreateView and doPostCreateView. The showLoading and showError overloads all
 * end in two methods, which turn resource ids into strings through the activity context.
 */
package com.wellero.trueir.presentation2.view.fragment;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;

import com.wellero.trueir.AppManager;
import com.wellero.trueir.R;
import com.wellero.trueir.dialog.IRAlertDialog;
import com.wellero.trueir.dialog.IRProgressDialog;
import com.wellero.trueir.presentation2.event.TitleEvent;
import com.wellero.trueir.presentation2.page.dialog.DialogContract;
import com.wellero.trueir.presentation2.page.dialog.IRDialogView;
import com.wellero.trueir.presentation2.presenter.IBasePresenter;
import com.wellero.trueir.presentation2.view.IBaseView;

public abstract class BaseFragment<T extends IBasePresenter> extends IRFragment implements IBaseView {
    /**
     * Set in onPreCreateView, so showLoading, hideLoading and registerViewAction need a view to
     * have been created first.
     */
    private AppManager mAppManager;
    private T mBasePresenter;

    @Override
    protected final void onPreCreateView() {
        // Unlike the presenter, a new AppManager is made each time IRFragment rebuilds the view.
        mAppManager = new AppManager(getContext());
        mAppManager.setOnHandlerViewActionListener(mOnHandlerViewActionListener);
        doPreCreateView();
    }

    @Override
    protected final void onPostCreateView() {
        // The guard keeps one presenter per fragment instance, so rebuilding the view does not
        // register a second observer.
        if (mBasePresenter == null) {
            mBasePresenter = initPresenter();
            getLifeCycle().registerObserver(mBasePresenter);
        }
        doPostCreateView();
    }

    protected void doPreCreateView() {
    }

    protected void doPostCreateView() {
    }

    protected abstract T initPresenter();

    /**
     * getContext returns getActivity, so this and the dialog methods need the fragment to be
     * attached.
     */
    protected String getBaseString(int resId) {
        return getContext().getString(resId);
    }

    @Override
    public void onLanguageChanged() {

    }

    @Override
    public void onDestroy() {
        // If no view was ever created, onPostCreateView has not run and mBasePresenter is null,
        // so there is nothing to unregister.
        if (mBasePresenter != null) {
            mBasePresenter.unregisterConnectivity();
            mBasePresenter.unregisterLanguageChangeListener();
        }
        super.onDestroy();
    }

    protected void sendChangeTitleEvent(@StringRes int resourceId) {
        sendChangeTitleEvent(getBaseString(resourceId));
    }

    protected void sendChangeTitleEvent(String title) {
        TitleEvent.sendChangeTitleEvent(getContext(), title);
    }

    protected T getPresenter() {
        return mBasePresenter;
    }

    @Override
    public DialogContract.IDialogView showLoading() {
        // With no arguments the chain ends in showLoading(String, String) with the loading_title
        // and loading_message strings.
        return showLoading(R.string.loading_message);
    }

    @Override
    public DialogContract.IDialogView showLoading(int messageRes) {
        return showLoading(R.string.loading_title, messageRes);
    }

    @Override
    public DialogContract.IDialogView showLoading(String message) {
        return showLoading(getContext().getString(R.string.loading_title), message);
    }

    @Override
    public DialogContract.IDialogView showLoading(int titleRes, int messageRes) {
        return showLoading(getBaseString(titleRes), getBaseString(messageRes));
    }

    @Override
    public DialogContract.IDialogView showLoading(String title, String message) {
        IRProgressDialog dialog = mAppManager.showLoading(title, message);
        // The dialog cannot be dismissed by the user, so callers must call hideLoading, which goes
        // through the same AppManager.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return new IRDialogView(dialog);
    }

    @Override
    public void hideLoading() {
        mAppManager.hideLoading();
    }

    @Override
    public DialogContract.IDialogView showError(int messageRes) {
        return showError(getContext().getString(messageRes));
    }

    @Override
    public DialogContract.IDialogView showError(String message) {
        // The app name is used as the title whenever only a message is given.
        return showError(getBaseString(R.string.app_name), message);
    }

    @Override
    public DialogContract.IDialogView showError(int titleRes, int messageRes) {
        return showError(getBaseString(titleRes), getBaseString(messageRes));
    }

    @Override
    public DialogContract.IDialogView showError(String title, String message) {
        // A new alert is built and shown on every call, so repeated errors stack separate dialogs.
        IRAlertDialog dialog = new IRAlertDialog.Builder(getContext())
                .alert(message)
                .title(title)
                .build();
        dialog.show();
        return new IRDialogView(dialog);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    ////////////////////////////////
    ////// View Action Handler
    ////////////////////////////////

    protected void registerViewAction(int viewId, int action) {
        // findViewById returns null before the view exists or for an id not above zero, and that
        // null goes on to AppManager.
        registerViewAction(findViewById(viewId), action);
    }

    protected void registerViewAction(View view, int action) {
        mAppManager.registerViewAction(view, action);
    }

    /**
     * Field initializers run when the fragment is constructed, so this listener is already set
     * when onPreCreateView hands it to AppManager.
     */
    private AppManager.OnHandlerViewActionListener mOnHandlerViewActionListener = new AppManager.OnHandlerViewActionListener() {
        @Override
        public void onHandlerViewAction(int id, View view) {
            BaseFragment.this.onHandlerViewAction(id, view);
        }
    };

    protected void onHandlerViewAction(final int id, final View view) {

    }
}
