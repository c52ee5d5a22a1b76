/*
 * Banner presenter that also takes its view, follows resume and pause, and handles operator taps.
 */
package com.wellero.trueir.components.banner.presenter;

import com.wellero.trueir.components.banner.view.IIRBannerView;

public interface IIRBannerPresenter extends IBannerPresenter {

    void setBannerView(IIRBannerView view);

    void onResume();

    void onPause();

    void onOperatorClick();
}
