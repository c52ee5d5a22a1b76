/*
 * Start-up gate. It reads the app version and, when the build flag is on, runs a remote access
 * check keyed by the app name, version and stored UDID. A grant opens the version-update screen
 * through an internal URI and finishes this activity. A denial leaves the user on this layout, and
 * with the flag off the gate is skipped.
 */
package com.wellero.trueir.presentation.view.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.cyneno.android.tool.Log;
import com.cyneno.android.tool.utils.AppUtils;
import com.garvora.android.tool.logviewer.xlog.XLog;
import com.wellero.trueir.BuildConfig;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.utils.UriUtils;
import com.selromex.vas.access_blocking.api.AccessBlocking;

public class AccessBlockingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e("db version "+IR_DB.getInstance().getVersionControl());
        XLog.e("accBlocking", "Test Access Blocking");

        setContentView(R.layout.activity_accessblocking_layout);
        checkAccessBlocking();
    }

    private void checkAccessBlocking() {
        // Used as the version sent to the check when the package lookup throws.
        String versionName = "1.0";
        try {
            versionName = AppUtils.getAppVersion(this);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Build-time switch. With it off, the app goes straight to the next page.
        if(BuildConfig.ENABLE_ACCESS_BLOCKING) {
            final AccessBlocking accessBlocking = new AccessBlocking(this);

            String irReferenceId = IRPreference.getUDID();
            accessBlocking.check(getResources().getString(R.string.access_blocking_app_name),
                                versionName, irReferenceId);
            // The listener is attached after check() is called; the grant callback drives
            // navigation.
            accessBlocking.setOnCheckAccessBlockingListener(new AccessBlocking.OnCheckAccessBlockingListener() {
                @Override
                public void onAccessGranted() {
                    gotoNextPage();
                }

                @Override
                public void onAccessDenied() {
                }
            });
        }
        else {
            gotoNextPage();
        }

    }

    private void gotoNextPage() {
        // Opens the version-update page through an internal URI, then finish() drops this gate
        // from the back stack.
        com.wellero.trueir.utils.AppUtils.startActivity(this, UriUtils.createInnerUriBuilder(this).toVersionUpdate().build());
        finish();
    }

}
