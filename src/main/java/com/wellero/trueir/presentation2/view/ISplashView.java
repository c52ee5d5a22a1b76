/*
 * Calls the splash presenter makes on its screen: fade in, fade out, then move on through gotoIR.
 */
package com.wellero.trueir.presentation2.view;

public interface ISplashView {
    void fadeIn();

    void gotoIR();

    void fadeOut();
}
