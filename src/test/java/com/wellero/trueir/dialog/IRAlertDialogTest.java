/*
 * Builds an IRAlertDialog with a message, two button labels and a click listener, then checks the
 * shown views and that tapping the negative button reports BUTTON_NEGATIVE and closes the dialog.
 */
package com.wellero.trueir.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.wellero.trueir.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
// The application class joins the build with the app's start; these parts run without it.
@Config(application = android.app.Application.class)
public class IRAlertDialogTest {

    @Test
    public void showsMessageAndButtonsAndReportsTheChoice() {
        // A one-element array lets the anonymous listener record the button, since captured locals
        // must be effectively final. It starts at 0, so a callback that never runs fails the later
        // assert.
        final int[] which = {0};
        new IRAlertDialog.Builder(RuntimeEnvironment.getApplication())
                .message("Roaming is on")
                .buttons(new String[]{"OK", "Cancel"})
                .setOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int w) {
                        which[0] = w;
                    }
                })
                .build().show();

        // The built dialog is not kept, so it is fetched back as the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Roaming is on", ((TextView) dialog.findViewById(R.id.alert_dialog_description)).getText().toString());
        TextView ok = dialog.findViewById(R.id.alert_dialog_positive);
        TextView cancel = dialog.findViewById(R.id.alert_dialog_negative);
        assertEquals("OK", ok.getText().toString());
        assertEquals(View.VISIBLE, cancel.getVisibility());

        cancel.performClick();
        assertEquals(DialogInterface.BUTTON_NEGATIVE, which[0]);
        assertFalse(dialog.isShowing());
    }
}
