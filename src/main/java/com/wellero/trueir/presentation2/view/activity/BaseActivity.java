/*
 * Activity base that implements IBaseView: it creates its presenter during a final onCreate and
 * forwards pause, resume and destroy to it. Loading requests become non-cancelable progress
 * dialogs, and error requests become alert dialogs. Every overload resolves its resource ids and
 * default titles, then ends in one of the two-string methods.
 */
package com.wellero.trueir.presentation2.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;

import com.wellero.trueir.AppManager;
import com.wellero.trueir.R;
import com.wellero.trueir.dialog.IRAlertDialog;
import com.wellero.trueir.dialog.IRProgressDialog;
import com.wellero.trueir.presentation2.page.dialog.DialogContract.IDialogView;
import com.wellero.trueir.presentation2.page.dialog.IRDialogView;
import com.wellero.trueir.presentation2.presenter.IBasePresenter;
import com.wellero.trueir.presentation2.view.IBaseView;

public abstract class BaseActivity<T extends IBasePresenter> extends IRActivity implements IBaseView {

    private AppManager mAppManager;

    private T mBasePresenter;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBaseCreate(savedInstanceState);
        mAppManager = new AppManager(this);
        mBasePresenter = initPresenter();
        // On first creation savedInstanceState is null, and it is passed on unchanged, so the
        // presenter must accept null.
        mBasePresenter.onRestoreInstanceState(savedInstanceState);
    }

    protected abstract T initPresenter();

    protected void onBaseCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        // On destroy and pause the presenter is told before super, while the activity is still
        // fully alive; on resume it is told after super.
        mBasePresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mBasePresenter.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBasePresenter.onResume();
    }

    protected String getBaseString(@StringRes int resId) {
        return getContext().getString(resId);
    }

    @Override
    public IDialogView showLoading() {
        // Default chain: loading_message with loading_title, resolved to two strings and shown
        // through showLoading(String, String).
        return showLoading(R.string.loading_message);
    }

    @Override
    public IDialogView showLoading(@StringRes int messageResId) {
        return showLoading(R.string.loading_title, messageResId);
    }

    @Override
    public IDialogView showLoading(String message) {
        return showLoading(getContext().getString(R.string.loading_title), message);
    }

    @Override
    public IDialogView showLoading(@StringRes int titleResId, @StringRes int messageResId) {
        return showLoading(getBaseString(titleResId), getBaseString(messageResId));
    }

    @Override
    public IDialogView showLoading(String title, String message) {
        IRProgressDialog dialog = mAppManager.showLoading(title, message);
        // Back presses and outside touches cannot close the dialog, so it stays until hideLoading
        // is called.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return new IRDialogView(dialog);
    }

    @Override
    public void hideLoading() {
        mAppManager.hideLoading();
    }

    @Override
    public IDialogView showError(int errorResId) {
        return showError(getContext().getString(errorResId));
    }

    @Override
    public IDialogView showError(String message) {
        // The app name is used as the title whenever only a message is given.
        return showError(getBaseString(R.string.app_name), message);
    }

    @Override
    public IDialogView showError(int titleResId, int messageResId) {
        return showError(getBaseString(titleResId), getBaseString(messageResId));
    }

    @Override
    public IDialogView showError(String title, String message) {
        // The error dialog is built and shown at once; the returned handle wraps the dialog that
        // is already visible.
        IRAlertDialog dialog = new IRAlertDialog.Builder(getContext()).alert(message).title(title).build();
        dialog.show();
        return new IRDialogView(dialog);
    }

    @Override
    public Context getContext() {
        // The activity is its own Context, so string lookups and dialogs use this activity's
        // resources.
        return this;
    }

    @Override
    public void onLanguageChanged() {

    }
}
