package com.wellero.trueir.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyneno.android.tool.Log;
import com.garvora.android.tool.pushmanager2.GCMListener;
import com.garvora.android.tool.pushmanager2.GCMManager;
import com.wellero.trueir.Agent;
import com.wellero.trueir.R;
import com.wellero.trueir.TrueIRApplication;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.presentation.navigation.Navigator;
import com.wellero.trueir.presentation2.presenter.ISplashPresenter;
import com.wellero.trueir.presentation2.presenter.impl.SplashPresenter;
import com.wellero.trueir.presentation2.view.ISplashView;
import com.wellero.trueir.presentation2.view.activity.IRActivity;

/**
 * Logo fades in, stays 2 s and fades out; then a logged-out user gets the TrueID login screen
 * (where skipping also counts as done) and everyone goes on to home. Also starts the push
 * registration.
 */
public class SplashActivity extends IRActivity implements ISplashView {

    private static final int REQUEST_TRUE_LOGIN = 1;
    private static final long FADE_DURATION = 1000;

    private View mLogo;
    private Navigator mNavigator;
    private ISplashPresenter mSplashPresenter;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, SplashActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mLogo = findViewById(R.id.splash_logo);
        mNavigator = new Navigator();

        // "Last updated" of the rate pages: the tariff data's update time, after any new bundle (J2).
        Agent.LastUpdated = IR_DB.getInstance().getLastTIme();
        registerPush();
        // The presenter starts the fade in from its constructor, so the views must be ready.
        mSplashPresenter = new SplashPresenter(this);
    }

    /**
     * GCMManager does not keep the new id itself; it is stored here and sent to the push server
     * while push is switched on. An id already stored needs no new registration.
     */
    private void registerPush() {
        final GCMManager gcmManager = GCMManager.getInstance();
        gcmManager.setGCMListener(new GCMListener() {
            @Override
            public void onGCMRegistered(String deviceToken) {
                gcmManager.storeRegistrationId(deviceToken);
                Agent.PushRegId = deviceToken;
                if (IRPreference.isPushNotificationEnable()) {
                    TrueIRApplication.getAgent().registerPush();
                }
            }

            @Override
            public void onGCMAlreadyRegistered() {
            }

            @Override
            public void onGCMError(int errorCode, String message) {
                Log.e("GCM register error " + errorCode + " " + message);
            }
        });
        gcmManager.register(this);
    }

    @Override
    public void fadeIn() {
        mLogo.animate().alpha(1f).setDuration(FADE_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                mSplashPresenter.onFadeInFinish();
            }
        });
    }

    @Override
    public void fadeOut() {
        mLogo.animate().alpha(0f).setDuration(FADE_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                mSplashPresenter.onFadeOutFinish();
            }
        });
    }

    @Override
    public void gotoIR() {
        if (IRPreference.isLogin()) {
            gotoHome();
        } else {
            startActivityForResult(new Intent(this, TrueLoginActivity.class), REQUEST_TRUE_LOGIN);
        }
    }

    private void gotoHome() {
        mNavigator.navigateToHome(this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (GCMManager.getInstance().onActivityResult(this, requestCode, resultCode, data)) {
            return;
        }
        if (requestCode == REQUEST_TRUE_LOGIN) {
            // Logged in or skipped goes on to home; backing out of the login screen leaves the app.
            if (resultCode == RESULT_OK) {
                gotoHome();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A cancelled animation skips its end action, so no callback reaches the presenter later.
        mLogo.animate().cancel();
        mSplashPresenter.onDestroy();
        super.onDestroy();
    }
}
