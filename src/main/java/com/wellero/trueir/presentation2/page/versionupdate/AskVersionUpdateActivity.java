/*
 * Shows a dialog asking the user whether to update now or later, then closes this screen once the
 * dialog is dismissed. The positive button opens the version-update screen through an inner URI
 * and sets a flag. The dismiss listener reads that flag and chooses between finishAffinity and a
 * plain finish.
 */
package com.wellero.trueir.presentation2.page.versionupdate;

import android.content.DialogInterface;
import android.os.Bundle;

import com.wellero.trueir.R;
import com.wellero.trueir.dialog.IRAlertDialog;
import com.wellero.trueir.presentation2.view.activity.IRActivity;
import com.wellero.trueir.utils.AppUtils;
import com.wellero.trueir.utils.UriUtils;

public class AskVersionUpdateActivity extends IRActivity {

    /**
     * Set only by the positive button and read only in the dismiss listener, so leaving the dialog
     * any other way keeps it false.
     */
    private boolean mGotoVersionUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IRAlertDialog dialog = (IRAlertDialog) new IRAlertDialog.Builder(this)
                .title(R.string.version_update_title)
                .message(R.string.version_update_become_active_ask)
                .buttons(R.array.version_update_buttons_updatenow_later)
                .setOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // Only the positive button does anything here; every other button ends
                            // in the dismiss listener with the flag still false.
                            case DialogInterface.BUTTON_POSITIVE:
                                AppUtils.startActivity(AskVersionUpdateActivity.this,
                                        UriUtils.createInnerUriBuilder(AskVersionUpdateActivity.this)
                                                .toVersionUpdate().build());
                                // Makes the dismiss listener call finishAffinity, which finishes
                                // this activity and the activities below it in the task with the
                                // same affinity, instead of finishing this one only.
                                mGotoVersionUpdate = true;
                                break;
                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (mGotoVersionUpdate) {
                            finishAffinity();
                        } else {
                            finish();
                        }
                    }
                })
                .build();
        dialog.show();
    }

    @Override
    public void onBecomeActive() {

    }
}
