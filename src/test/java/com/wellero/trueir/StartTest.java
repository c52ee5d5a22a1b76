/*
 * Each test builds its own AppRunner and asserts on the activity where the app comes to rest.
 * AppTestRunner clears the app's singletons between tests, so every test starts as a first run.
 * The expected values depend on what the stub server serves.
 */
package com.wellero.trueir;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.presentation.view.activity.AccessBlockingActivity;
import com.wellero.trueir.presentation.view.activity.TrueLoginActivity;
import com.wellero.trueir.presentation2.page.versionupdate.AskVersionUpdateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's start, as a new user runs it: gate, data update, splash, login screen. */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void newUserIsTakenThroughTheUpdateToTheLoginScreen() throws Exception {
        AppRunner runner = new AppRunner();
        Activity screen = runner.launch();

        // The class name is the failure message, so the report names a wrong screen.
        assertTrue(screen.getClass().getName(), screen instanceof TrueLoginActivity);
        // the server replacement offers bundle 2026121402: downloaded, checked and swapped in
        assertEquals("2026121402", IRPreference.getBundleVersion());
        assertEquals("2026121402", IR_DB.getInstance().getVersionControl());
    }

    @Test
    public void newerDataIsOfferedAfterThirtySecondsAway() throws Exception {
        // the bundled data (2026121401) is older than the server's offer (2026121402)
        AppRunner runner = new AppRunner();
        runner.open(new Intent(AppRunner.app(), TrueLoginActivity.class));

        // Each awayFor moves back only the pause just recorded, so the two absences are not added:
        // 20 s keeps the login screen, and 31 s brings the update question.
        assertTrue(runner.awayFor(20000) instanceof TrueLoginActivity);
        Activity screen = runner.awayFor(31000);
        assertTrue(screen.getClass().getName(), screen instanceof AskVersionUpdateActivity);

        // The dialog is reached through ShadowDialog because it is not an activity and so is not
        // on the runner's stack.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_negative).performClick(); // "Later"
        assertTrue(runner.settle() instanceof TrueLoginActivity);
    }

    @Test
    public void blockedDeviceStaysAtTheGate() throws Exception {
        // The device id is set before launch so the gate check at start sees it.
        IRPreference.setUDID("blocked-device-0001");
        AppRunner runner = new AppRunner();
        Activity screen = runner.launch();

        assertTrue(screen instanceof AccessBlockingActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }
}
