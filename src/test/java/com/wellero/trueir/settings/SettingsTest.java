/*
 * Runs the app under Robolectric against the stub server to check language switching, the settings
 * switches and their server state, turning roaming off through OTP, push handling, help, about and
 * the crash handler. Most tests store a subscriber's number and token through launchLoggedIn so
 * the launch lands on home; the language and help tests launch with nothing stored so the app
 * starts at log-in. Switch changes go through toggle, which answers the confirmation and advances
 * the main looper past the 30-second status poll; serverSetting then reads the result back from
 * the server. Pushes go through push, which replays the broadcast and the service it starts and
 * waits for posted notifications.
 */
package com.wellero.trueir.settings;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.wellero.stubserver.SettingsHandler;
import com.wellero.trueir.Agent;
import com.wellero.trueir.AppRunner;
import com.wellero.trueir.AppTestRunner;
import com.wellero.trueir.IMenuList;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.components.notification.NotificationIcon;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.view.activity.AboutActivity;
import com.wellero.trueir.presentation.view.activity.BaseActivity;
import com.wellero.trueir.presentation.view.activity.HelpActivity;
import com.wellero.trueir.presentation.view.activity.HelpDetailActivity;
import com.wellero.trueir.presentation.view.activity.HomeActivity;
import com.wellero.trueir.presentation.view.activity.OtpActivity;
import com.wellero.trueir.presentation.view.activity.SettingActivity;
import com.wellero.trueir.presentation.view.activity.TrueLoginActivity;
import com.wellero.trueir.presentation.view.fragment.SettingFragment;
import com.wellero.trueir.presentation2.page.notification.NotificationFragment;
import com.wellero.trueir.presentation2.view.activity.ModalActivity;
import com.wellero.trueir.push.IR_PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings, language, push, help and about, turning roaming off in settings, from the app's start.
 */
@RunWith(AppTestRunner.class)
public class SettingsTest {

    /** Postpaid tmv_h_post with every switch on in stubs/server/data/subscribers.json. */
    private static final String MSISDN = "0822220001";

    /** The state the app keeps after log-in and OTP (number and token; the account part's log-in isn't run here). */
    private static AppRunner launchLoggedIn() throws Exception {
        // Stored before the runner launches, so the app starts as this subscriber without running
        // log-in.
        IRPreference.setMSISDN(MSISDN);
        IRPreference.setAccessToken("token-" + MSISDN);
        AppRunner runner = new AppRunner();
        // Any first screen other than home fails the test at once.
        assertTrue(runner.launch() instanceof HomeActivity);
        return runner;
    }

    @Test
    public void languageSwitchesOnTheLoginFlagAndInSettings() throws Exception {
        // Nothing stored, so the launch has to stop at the log-in screen.
        AppRunner runner = new AppRunner();
        Activity login = runner.launch();
        assertTrue(login instanceof TrueLoginActivity);
        // a new user starts in Thai; the flag switches to English
        assertEquals("ข้าม", text(login, R.id.true_login_txt_skip));
        // The flag switches the language in place; the new label is read with no settle.
        login.findViewById(R.id.true_logint_imv_lang).performClick();
        assertEquals("Skip", text(login, R.id.true_login_txt_skip));
        login.findViewById(R.id.true_login_txt_skip).performClick();
        // Skipping reaches home without an account, in English from the flag.
        Activity home = runner.settle();
        assertTrue(runner.texts().contains("Get ready to travel"));

        chooseLanguage(runner, 1); // Thai
        assertTrue(runner.texts().toString(), runner.texts().contains("ตั้งค่า"));
        assertEquals("th", Common.getLocaleStringLanguage(home, "")); // the lang of every API call
        // Back on home, the texts are read again to see the new language on the existing screen.
        closeSettings(runner);
        assertTrue(runner.texts().contains("เตรียมพร้อมก่อนเดินทาง"));
        assertTrue(runner.texts().contains("เพิ่มหมายเลขทรูของคุณ")); // the header's "Add your True number"
        assertTrue(drawerRows(home).contains("ช่วยเหลือ"));

        // Rows are taken in the language dialog's child order, English at 0 and Thai at 1.
        chooseLanguage(runner, 0); // English
        closeSettings(runner);
        assertTrue(runner.texts().contains("Get ready to travel"));
        assertTrue(runner.texts().contains("Add your True number"));
        assertTrue(drawerRows(home).contains("Help"));
    }

    @Test
    public void dataServiceAndProtectionTurnOffAndOnOnTheServer() throws Exception {
        AppRunner runner = launchLoggedIn();
        openSettings(runner);
        // while the switches load: the loading frame with its title and message
        assertTrue(dialogTexts().containsAll(Arrays.asList(runner.current().getString(R.string.loading_title),
                runner.current().getString(R.string.loading_message))));

        // Confirming data roaming off stores 0 on the server; toggle has already waited past the
        // poll, so the value has settled.
        toggle(runner, R.string.setting_page_header_data_roaming, true);
        assertEquals("0", serverSetting("data_service"));
        toggle(runner, R.string.setting_page_sub_header_smart_data_roaming_protection, true);
        assertEquals("0", serverSetting("data_roaming_protection"));
        // Turning protection off left data roaming off too.
        assertFalse(switchOf(runner, R.string.setting_page_header_data_roaming).isChecked());

        // A second confirmed tap turns data roaming back on, both on the server and in the stored
        // preference.
        toggle(runner, R.string.setting_page_header_data_roaming, true);
        assertEquals("1", serverSetting("data_service"));
        assertEquals("1", IRPreference.getDataService());
        // "Cancel" changes nothing
        toggle(runner, R.string.setting_page_sub_header_smart_data_roaming_protection, false);
        assertEquals("0", serverSetting("data_roaming_protection"));
    }

    @Test
    public void rowsTurnOffWhileTheNetworkIsGone() throws Exception {
        AppRunner runner = launchLoggedIn();
        openSettings(runner);
        assertTrue(switchOf(runner, R.string.setting_page_header_data_roaming).isEnabled());
        // Losing the network disables the switch, and restoring it enables the switch again.
        runner.setNetwork(false);
        assertFalse(switchOf(runner, R.string.setting_page_header_data_roaming).isEnabled());
        runner.setNetwork(true);
        assertTrue(switchOf(runner, R.string.setting_page_header_data_roaming).isEnabled());
    }

    @Test
    public void roamingTurnsOffThroughTheWarningOfItsPackageAndTheOtp() throws Exception {
        AppRunner runner = launchLoggedIn(); // its 7-day package started 2 days ago (usage.json)
        openSettings(runner);
        switchOf(runner, R.string.setting_page_header_ir_activation).performClick();
        runner.settle();
        // Roaming off first warns that the package is still running, with the package message as
        // its description.
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals(runner.current().getString(R.string.setting_check_package_2),
                ((TextView) warning.findViewById(R.id.alert_dialog_description)).getText().toString());

        PrintStream out = System.out; // the OTP service prints the SMS it sends
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on, so each printed line reaches the buffer at once.
        System.setOut(new PrintStream(printed, true));
        Activity otp;
        // The finally block restores System.out even if an assertion inside fails.
        try {
            warning.findViewById(R.id.alert_dialog_positive).performClick();
            otp = runner.settle();
            assertTrue(String.valueOf(otp), otp instanceof OtpActivity);
            otp.findViewById(R.id.fragment_otp_get_otp_button).performClick();
            runner.settle();
        } finally {
            System.setOut(out);
        }
        // Captures the digits after the number: a printed line "SMS to 0822220001: 123456" gives
        // group 1 "123456".
        Matcher sms = Pattern.compile("SMS to " + MSISDN + ": (\\d+)").matcher(printed.toString());
        assertTrue(printed.toString(), sms.find());
        ((EditText) otp.findViewById(R.id.otp_otp_input_text_view)).setText(sms.group(1));
        // The captured code typed and confirmed completes the change, and settle must end on the
        // modal screen.
        otp.findViewById(R.id.fragment_otp_get_confirm_otp_button).performClick();
        assertTrue(runner.settle() instanceof ModalActivity);
        assertEquals("0", serverSetting("ir_activation")); // mngServices ir_activation=0
    }

    @Test
    public void pushRowOnlyFlipsTheStoredSettingAndPushesStopShowing() throws Exception {
        AppRunner runner = launchLoggedIn();
        // the splash registered the device's token with the push server
        assertEquals(Agent.PushRegId, SettingsHandler.registration(Agent.UDID).get("token"));
        openSettings(runner);

        // The push row has no confirmation: the tap alone flips the stored setting.
        switchOf(runner, R.string.setting_page_sub_header_notification).performClick();
        runner.settle();
        assertFalse(IRPreference.isPushNotificationEnable());
        assertFalse(switchOf(runner, R.string.setting_page_sub_header_notification).isChecked());
        // With push off, a delivered message posts no notification.
        assertEquals(0, push("Welcome to Japan").size());

        // Turned back on without a settle, the stored setting changes at once and the next push is
        // shown.
        switchOf(runner, R.string.setting_page_sub_header_notification).performClick();
        assertTrue(IRPreference.isPushNotificationEnable());
        assertEquals(1, push("Welcome to Japan").size());
    }

    @Test
    public void tappedPushOpensTheNotificationPage() throws Exception {
        AppRunner runner = launchLoggedIn();
        // This push's single notification carries the message as its text.
        List<Notification> notifications = push("Welcome to Japan");
        assertEquals(1, notifications.size());
        assertEquals("Welcome to Japan", notifications.get(0).extras.getString(Notification.EXTRA_TEXT));

        // the app is on home, where no page takes the tap: it starts again at the splash
        notifications.get(0).contentIntent.send();
        // Idling lets the PendingIntent's start be recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent is handed to the runner, which must end on the modal screen hosting
        // the notification page.
        Activity page = runner.open(shadowOf(AppRunner.app()).getNextStartedActivity());
        assertTrue(page.getClass().getName(), page instanceof ModalActivity);
        assertTrue(((ModalActivity) page).getSupportFragmentManager().getFragments().get(0) instanceof NotificationFragment);
        // The message appears in a dialog's texts on that page.
        assertTrue(dialogTexts().toString().contains("Welcome to Japan")); // the page shows the push's message
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp") // every row laid out
    public void oldSettingsListKeepsTheLanguageStoresAConfirmedChangeAndUndoesACancelledOne() throws Exception {
        IRPreference.setMSISDN("0891110003"); // postpaid, smart data protection off
        IRPreference.setAccessToken("token-0891110003");
        AppRunner runner = new AppRunner();
        runner.launch();
        // Opened through the old settings host, unlike the drawer's modal screen.
        Activity settings = openOldSettings(runner);
        assertTrue(LanguageManager.isTh()); // its language list starts on the language in use
        assertEquals("0", IRPreference.getDataRoamingProtection()); // the status it loaded

        // oldSwitch sees only rows that are laid out, which is why the tall screen qualifier is
        // set.
        CompoundButton protection = oldSwitch(settings, SettingFragment.SettingModel.SETTING_SMART_DATA_PROTECTION);
        protection.performClick(); // on, then Cancel: off again
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_warning_cancel).performClick();
        runner.settle();
        assertFalse(protection.isChecked());
        protection.performClick(); // on, confirmed
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_warning_ok).performClick();
        runner.settle();
        assertEquals("2", IRPreference.getDataRoamingProtection()); // the server's answer: in progress

        settings.finish(); // home takes the server's status again, which ends the change
        runner.settle();
        // Reopening reads the switch state again from the stored status.
        settings = openOldSettings(runner);
        protection = oldSwitch(settings, SettingFragment.SettingModel.SETTING_SMART_DATA_PROTECTION);
        assertTrue(protection.isChecked());
        protection.performClick(); // off, then Cancel: on again
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_warning_cancel).performClick();
        runner.settle();
        assertTrue(protection.isChecked());
    }

    @Test
    public void notificationPageLoadsAgainWhenAPushArrivesAfterItsFirstLoad() throws Exception {
        new AppRunner().setNetwork(false); // the phone starts offline: no list is fetched or cached
        AppRunner runner = launchLoggedIn();
        // The first NotificationIcon in the tree opens the notification page.
        all(runner.current().getWindow().getDecorView(), NotificationIcon.class).get(0).performClick();
        runner.settle();
        assertFalse(runner.texts().contains("ญี่ปุ่น")); // the first load found nothing

        runner.setNetwork(true);
        for (int i = 0; i < 2; i++) { // each push fetches the list again and shows the server's Japan once
            push("Welcome to Japan");
            runner.settle();
        }
        List<String> texts = runner.texts();
        // Exactly one match after two pushes means the repeated loads don't add the country twice.
        assertEquals(texts.toString(), 1, texts.stream().filter("ญี่ปุ่น"::equals).count());
    }

    @Test
    public void vipGetsNoPushNotification() throws Exception {
        IRPreference.setMSISDN("0905550000");
        IRPreference.setAccessToken("token-vip");
        // The launch alone sets the VIP flag for this number.
        new AppRunner().launch(); // getMobileInfo stores vip "yes"
        assertTrue(IRPreference.isVIP());
        // A VIP is shown no notification even though push stays enabled.
        assertEquals(0, push("Welcome to Japan").size());
    }

    @Test
    public void helpListsItsSectionsAndOpensAnItem() throws Exception {
        AppRunner runner = new AppRunner();
        runner.launch();
        // The language flag is tapped before skipping, so help loads in English.
        runner.current().findViewById(R.id.true_logint_imv_lang).performClick(); // English
        runner.current().findViewById(R.id.true_login_txt_skip).performClick();
        Activity home = runner.settle();
        ((BaseActivity) home).onMenuClicked(IMenuList.NAVDRAWER_ITEM_HELP); // the drawer's row
        Activity help = runner.settle();
        assertTrue(help instanceof HelpActivity);
        assertTrue(IRPreference.getHelpLastModify() > 0); // stored with the server's Last-Modified
        List<String> texts = runner.texts();
        assertTrue(texts.toString(), texts.contains("International roaming"));
        assertTrue(texts.contains("Packages and charges"));

        // The item is picked by its exact title among the help list's TextViews.
        find(help.getWindow().getDecorView(), TextView.class, "How do I buy a roaming package?").performClick();
        Activity detail = runner.settle();
        assertTrue(detail instanceof HelpDetailActivity);
        assertTrue(text(detail, R.id.activity_help_detail_description).startsWith("Open Buy package"));
    }

    @Test
    public void aboutShowsTheDataVersionAndItsLinks() throws Exception {
        AppRunner runner = launchLoggedIn();
        ((BaseActivity) runner.current()).onMenuClicked(IMenuList.NAVDRAWER_ITEM_ABOUT);
        Activity about = runner.settle();
        assertTrue(about instanceof AboutActivity);
        // The version text contains this version string; other text may surround it.
        assertTrue(text(about, R.id.fragment_about_version).contains("v3.7 (275)"));

        // Each link is read from the about activity's own queue, and reading removes it, so each
        // assertion sees the intent of the tap just made.
        about.findViewById(R.id.fragment_about_call_true_move_care_layout).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(about).getNextStartedActivity().getAction());
        about.findViewById(R.id.fragment_about_email_true_move_care_layout).performClick();
        // The mail link is wrapped, as a chooser is; EXTRA_INTENT holds the send intent itself.
        Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        about.findViewById(R.id.fragment_about_policy).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(about).getNextStartedActivity().getAction());

        for (int i = 0; i < 7; i++) {
            about.findViewById(R.id.net_talk_net_talk_button).performClick(); // the seventh tap shows the data version
        }
        // After the seventh tap the version dialog must be showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void crashReportStaysOffWithoutXLog() throws Exception {
        launchLoggedIn();
        // Passes when no default handler is set, or when the one set isn't the tracker class.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertFalse(handler != null && handler.getClass().getName().contains("UnCatchExceptionTracker"));
    }

    // ---- helpers

    /** A push as the platform delivers it: the c2dm RECEIVE broadcast, then the service it starts. */
    private static List<Notification> push(String message) throws Exception {
        Context app = AppRunner.app();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling first means the returned list holds only this push's notifications.
        manager.cancelAll();
        // The package-name category aims the broadcast at the app's own receiver; extData carries
        // a JSON type, message and country.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .putExtra("message", message).putExtra("extData",
                        "{\"type\":\"first_use_data_roaming\",\"message\":\"" + message + "\",\"country_name_en\":\"Japan\"}"));
        // Idling delivers the broadcast, and the receiver then starts the push service.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(AppRunner.app()).getNextStartedService();
        assertNotNull(started);
        // The service is built and given one start command with flags 0 and start id 1.
        Robolectric.buildService(IR_PushService.class, started).create().startCommand(0, 1);
        // Polls at most 100 times with 20 ms sleeps, about two seconds, idling the main looper
        // each time; it stops at the first notification, otherwise it returns what is there, empty
        // when nothing was shown.
        for (int i = 0; i < 100 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(manager).getAllNotifications();
    }

    private static void openSettings(AppRunner runner) throws Exception {
        ((BaseActivity) runner.current()).onMenuClicked(IMenuList.NAVDRAWER_ITEM_SETTINGS); // the drawer's row
        // The drawer's settings row opens in the modal screen, not the old settings host.
        assertTrue(runner.settle() instanceof ModalActivity);
    }

    /** No screen of the app opens the old settings list: its host is started as a link would. */
    private static Activity openOldSettings(AppRunner runner) throws Exception {
        runner.current().startActivity(SettingActivity.getCallingIntent(runner.current()));
        Activity settings = runner.settle();
        assertTrue(settings instanceof SettingActivity);
        return settings;
    }

    /**
     * Finds the laid-out child whose tag equals the setting id boxed as an Integer; rows not
     * currently attached to the list can't be found.
     */
    private static CompoundButton oldSwitch(Activity settings, int id) {
        RecyclerView list = settings.findViewById(R.id.setting_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Integer.valueOf(id).equals(list.getChildAt(i).getTag())) {
                return list.getChildAt(i).findViewById(R.id.setting_switch);
            }
        }
        throw new AssertionError("no row " + id);
    }

    /** The texts of every dialog shown so far. */
    private static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        // Texts come from every shown dialog in turn, the loading frame included.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            for (TextView text : all(dialog.getWindow().getDecorView(), TextView.class)) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private static void closeSettings(AppRunner runner) throws Exception {
        for (View view : all(runner.current().getWindow().getDecorView(), View.class)) {
            // Every view carrying the tag is clicked, then the runner must be back on home.
            if (Integer.valueOf(24577).equals(view.getTag())) { // the title's menu icon
                view.performClick();
            }
        }
        assertTrue(runner.settle() instanceof HomeActivity);
    }

    private static void chooseLanguage(AppRunner runner, int row) throws Exception {
        openSettings(runner);
        ((View) runner.current().findViewById(R.id.setting_language_element_textview_title).getParent()).performClick();
        // Idling lets the language dialog show before its list is read.
        shadowOf(Looper.getMainLooper()).idle();
        View list = ShadowDialog.getLatestDialog().findViewById(R.id.language_dialog_layout_recyclerview_body);
        ((ViewGroup) list).getChildAt(row).performClick();
        runner.settle();
    }

    /** Taps the row's switch and answers its confirmation; the change ends at the next status poll (30 s). */
    private static void toggle(AppRunner runner, int title, boolean confirm) throws Exception {
        switchOf(runner, title).performClick();
        // The positive button confirms the change; the negative one cancels it.
        ShadowDialog.getLatestDialog().findViewById(confirm ? R.id.alert_dialog_positive : R.id.alert_dialog_negative)
                .performClick();
        runner.settle();
        // 31 seconds is one past the 30-second poll, so the status it fetches ends the change
        // before the next read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        runner.settle();
    }

    private static SwitchCompat switchOf(AppRunner runner, int title) {
        // Climbs from the row's title to the nearest ancestor containing the switch; findViewById
        // searches the view itself and its descendants.
        View row = find(runner.current().getWindow().getDecorView(), TextView.class, runner.current().getString(title));
        while (row.findViewById(R.id.setting_switch_layout_switch) == null) {
            row = (View) row.getParent();
        }
        return (SwitchCompat) row.findViewById(R.id.setting_switch_layout_switch);
    }

    /** The switch as the server replacement reports it now (its getServicesV2). */
    private static String serverSetting(String key) throws Exception {
        // The query uses the subscriber's number and the app's device id, so the server answers
        // for this subscriber.
        URL url = new URL("http://api.example/roaming/rest2/?method=getServicesV2&msisdn=" + MSISDN + "&udid=" + Agent.UDID);
        try (InputStream in = url.openStream()) {
            // The "\A" delimiter makes the whole stream a single token.
            String body = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            // Keeps the one digit after the key's setting: a body containing
            // "data_service":{"setting":"0"} gives "0"; (?s) lets .* span lines, and without a
            // match replaceFirst returns the whole body.
            return body.replaceFirst("(?s).*\"" + key + "\":\\{\"setting\":\"(\\d)\".*", "$1");
        }
    }

    private static List<String> drawerRows(Activity home) {
        List<String> rows = new ArrayList<>();
        // Every TextView in the drawer's list, in pre-order, including empty ones.
        for (TextView text : all(home.findViewById(R.id.menu_layout_recyclerview_menus), TextView.class)) {
            rows.add(text.getText().toString());
        }
        return rows;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static <T extends TextView> T find(View root, Class<T> type, String text) {
        for (T view : all(root, type)) {
            // contentEquals compares the CharSequence directly, so styled text matches on its
            // characters.
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        throw new AssertionError("no " + text);
    }

    /**
     * Root first, then each child's subtree, so results come in pre-order and find returns the
     * first match.
     */
    private static <T> List<T> all(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }
}
