package com.wellero.trueir.components.banner.presenter;

/**
 * Presenter contract for a banner strip that loads its own list.
 */
public interface IBannerPresenter {

    /**
     * Start loading the banner list
     */
    void loadBanner();
}
