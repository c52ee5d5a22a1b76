/*
 * Contract a presenter uses to drive its screen: loading and error dialogs in several overloads, a
 * Context, and a language-change notice. It extends LifeCycleOwner so that BasePresenter can
 * register itself on the view's lifecycle.
 */
package com.wellero.trueir.presentation2.view;

import android.content.Context;
import android.support.annotation.StringRes;

import com.garvora.android.architecture.lifecycle.LifeCycleOwner;
import com.wellero.trueir.presentation2.page.dialog.DialogContract.IDialogView;

public interface IBaseView extends LifeCycleOwner {

    /**
     * Each show method returns an IDialogView handle for the dialog it opened.
     */
    IDialogView showLoading();

    IDialogView showLoading(@StringRes int messageResId);

    IDialogView showLoading(String message);

    IDialogView showLoading(@StringRes int titleResId, @StringRes int messageResId);

    IDialogView showLoading(String title, String message);

    void hideLoading();

    IDialogView showError(@StringRes int errorResId);

    IDialogView showError(String error);

    IDialogView showError(@StringRes int titleResId, @StringRes int messageResId);

    IDialogView showError(String title, String message);

    Context getContext();

    /**
     * BasePresenter calls this before its own onLanguageChanged hook.
     */
    void onLanguageChanged();
}
