/*
 * Drives the splash sequence: the constructor starts the fade-in, and the finished fade-in posts a
 * delayed message. When that message arrives, the handler starts the fade-out, and the finished
 * fade-out moves on through gotoIR. onDestroy removes the pending message, so fadeOut is not
 * started after the screen is gone.
 */
package com.wellero.trueir.presentation2.presenter.impl;

import android.os.Handler;
import android.os.Message;

import com.wellero.trueir.presentation2.presenter.ISplashPresenter;
import com.wellero.trueir.presentation2.view.ISplashView;

public class SplashPresenter implements ISplashPresenter {

    private final static int MESSAGE_UPDATE = 0x24;

    private ISplashView mSplashView;

    /**
     * A Handler built with no Looper binds to the constructing thread's looper, so this presenter
     * must be created on a thread that has one.
     */
    private Handler mAnimationUiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mSplashView.fadeOut();
        }
    };

    public SplashPresenter(ISplashView splashView) {
        mSplashView = splashView;
        this.mSplashView.fadeIn();
    }

    @Override
    public void onFadeInFinish() {
        // Holds the faded-in splash for 2000 ms before the handler starts the fade-out.
        mAnimationUiHandler.sendEmptyMessageDelayed(MESSAGE_UPDATE, 2000);
    }

    @Override
    public void onFadeOutFinish() {
        mSplashView.gotoIR();
    }

    @Override
    public void onDestroy() {
        mAnimationUiHandler.removeMessages(MESSAGE_UPDATE);
    }
}
