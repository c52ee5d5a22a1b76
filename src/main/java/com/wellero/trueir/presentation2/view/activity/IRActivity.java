/*
 * Base activity for the app that applies the chosen language before the activity is created and
 * locks the screen orientation by device type. It reports resume and pause to the application,
 * drops its EventBus registrations on destroy, and onBecomeActive runs a version check shared by
 * every activity.
 */
package com.wellero.trueir.presentation2.view.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.garvora.android.architecture.view.LifeCycleActivity;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.TrueIRApplication;
import com.wellero.trueir.components.eventbus.EventBus3;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.data.item.CheckFileVersionItem;
import com.wellero.trueir.presentation.view.utils.UIUtils;
import com.wellero.trueir.presentation2.page.versionupdate.injection.VersionUpdateCheckerV2;
import com.wellero.trueir.presentation2.page.versionupdate.injection.VersionUpdateProvider;
import com.wellero.trueir.utils.AppUtils;
import com.wellero.trueir.utils.UriUtils;

public class IRActivity extends LifeCycleActivity {

    /**
     * Static, so it is shared across all activities: while it is non-null a check is in progress,
     * and further onBecomeActive calls from any activity start none.
     */
    private static VersionUpdateCheckerV2 sVersionUpdateChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both the application and the activity contexts are updated before super.onCreate, so
        // resources loaded during creation use the chosen language.
        LanguageManager.getInstance().updateLanguage(getApplicationContext());
        LanguageManager.getInstance().updateLanguage(this);
        super.onCreate(savedInstanceState);
        // Overridable; tablets are locked to landscape and phones to portrait.
        onCheckDevice();
    }

    protected void onCheckDevice() {
        if (UIUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus3.remove(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The application is notified after super on resume and before super on pause, so its
        // notices fall inside the activity's resumed period.
        TrueIRApplication.onResume(this);
    }

    @Override
    protected void onPause() {
        TrueIRApplication.onPause(this);
        super.onPause();
    }

    public void onBecomeActive() {
        if (sVersionUpdateChecker == null) {
            VersionUpdateProvider versionUpdateProvider = new VersionUpdateProvider(IR_DB.getInstance());
            VersionUpdateCheckerV2 checker = new VersionUpdateCheckerV2(this, versionUpdateProvider);
            checker.setOnVersionUpdateCheckListener(new VersionUpdateCheckerV2.OnVersionUpdateCheckListener() {
                @Override
                public void onCheckVersionSuccess(CheckFileVersionItem checkFileVersionItem, boolean isNeedUpdate) {
                    // Cleared in both the success and the failure callback, so the next
                    // onBecomeActive can run a new check.
                    sVersionUpdateChecker = null;
                    if (isNeedUpdate) {
                        // When an update is needed, the ask-update screen is opened through an
                        // inner URI built from this activity.
                        AppUtils.startActivity(IRActivity.this, UriUtils.createInnerUriBuilder(IRActivity.this).toAskUpdate().build());
                    }
                }

                @Override
                public void onCheckVersionFail(int errorCode, String message) {
                    sVersionUpdateChecker = null;
                }
            });
            checker.startCheck();
            sVersionUpdateChecker = checker;
        }
    }
}
