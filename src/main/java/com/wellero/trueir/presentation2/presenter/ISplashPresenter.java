/*
 * Lets the splash view tell the presenter when its fades end and when it is destroyed.
 */
package com.wellero.trueir.presentation2.presenter;

/**
 * Drives the splash animation; the splash view reports when each fade has finished.
 */
public interface ISplashPresenter {

    void onFadeInFinish();

    void onFadeOutFinish();

    void onDestroy();
}
