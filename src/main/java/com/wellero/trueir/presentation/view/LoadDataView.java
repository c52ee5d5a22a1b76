/*
 * Base contract that every view interface here extends. It provides loading, retry and error
 * display plus a Context for resources.
 */
package com.wellero.trueir.presentation.view;

import android.content.Context;

public interface LoadDataView {

    void showLoading();

    void hideLoading();

    void showRetry();

    void hideRetry();

    void showError(String message);

    /**
     * Gives presenters a Context without holding an Activity type directly.
     */
    Context getContext();
}
