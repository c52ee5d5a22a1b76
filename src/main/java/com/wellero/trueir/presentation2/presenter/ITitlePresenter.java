package com.wellero.trueir.presentation2.presenter;

/**
 * Presenter of a screen with a title bar.
 */
public interface ITitlePresenter extends IBasePresenter {

    /**
     * Receives the action flag given with a title icon, for title clicks the fragment itself
     * did not handle.
     */
    void onTitleClicked(int titleContract);
}
