/*
 * Launches the app either with nothing stored, which lands on the login screen where Skip leads
 * home, or with a number and token in IRPreference, which lands on home directly. It then checks
 * home's tiles, drawer rows, roaming switch, bell badge, notification list, bill-shock unblock,
 * credit-limit page and log-out against the subscribers and notifications in the server's data
 * files. The roaming tests depend on home asking the server again when it comes back to the front:
 * reopenHome leaves for the notification list and returns, and the switch and IRPreference then
 * show the next reported state. The private find collects every matching view, not only the first.
 */
package com.wellero.trueir.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.wellero.trueir.AppRunner;
import com.wellero.trueir.AppTestRunner;
import com.wellero.trueir.R;
import com.wellero.trueir.components.banner.ImageSlideView;
import com.wellero.trueir.components.notification.NotificationIcon;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.item.TrueIDProfile;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.view.activity.HomeActivity;
import com.wellero.trueir.presentation.view.activity.TrueLoginActivity;
import com.wellero.trueir.presentation2.view.activity.ModalActivity;
import com.wellero.trueir.presentation2.view.activity.UnlockCreditLimitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home: the dashboard and drawer, the roaming switch, the bell's notification list, the
 * bill-shock unblock, the credit-limit page, the banner, the offline notice and log-out,
 * from the app's start.
 */
@RunWith(AppTestRunner.class)
public class HomeTest {

    /** Prepaid tmv_h_pre with roaming off in stubs/server/data/subscribers.json. */
    private static final String MSISDN = "0812345678";

    /** The state the app keeps after log-in and OTP (number and token; the account part's log-in isn't run here). */
    private static AppRunner launchLoggedIn() throws Exception {
        // Storing both values before launch is what makes launch end on HomeActivity instead of
        // the login screen.
        IRPreference.setMSISDN(MSISDN);
        IRPreference.setAccessToken("token-" + MSISDN);
        AppRunner runner = new AppRunner();
        assertTrue(runner.launch() instanceof HomeActivity);
        return runner;
    }

    @Test
    public void skipOnTheLoginScreenShowsTheBannerAndTiles() throws Exception {
        AppRunner runner = new AppRunner();
        // With nothing stored, launch ends on the login screen. Its Skip link leads to home logged
        // out.
        assertTrue(runner.launch() instanceof TrueLoginActivity);
        runner.current().findViewById(R.id.true_login_txt_skip).performClick();
        Activity home = runner.settle();

        assertTrue(home instanceof HomeActivity);
        ViewPager pager = find(home.findViewById(R.id.homeBanner), ViewPager.class).get(0);
        // The banner's pager must have at least one image.
        assertTrue(((ImageSlideView.ImageSlidePagerAdapter<?>) pager.getAdapter()).getImageCount() > 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.before_travelling_view).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.at_your_destination_view).getVisibility());
        // no roaming switched on (no number linked): no usage tile, no roaming switch
        assertEquals(View.GONE, home.findViewById(R.id.usage_view).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.fragment_base_home_ir_layout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.fragment_base_home_offline).getVisibility());
    }

    @Test
    public void homeShowsTheOfflineNoticeWithoutANetwork() throws Exception {
        AppRunner runner = new AppRunner();
        runner.launch();
        ConnectivityManager connectivity = (ConnectivityManager) AppRunner.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network the connectivity shadow knows is marked disconnected after launch but
        // before Skip, so home is built while offline.
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        runner.current().findViewById(R.id.true_login_txt_skip).performClick();

        assertTrue(runner.settle().findViewById(R.id.fragment_base_home_offline).isShown());
    }

    @Test
    public void drawerListsTheItemsForLoggedOutAndLoggedInUsers() throws Exception {
        AppRunner runner = new AppRunner();
        runner.launch();
        runner.current().findViewById(R.id.true_login_txt_skip).performClick();
        Activity home = runner.settle();
        // Logged out, the drawer has exactly these four rows in this order, and the auth button
        // offers log-in.
        assertEquals(strings(home, R.string.navdrawer_item_check_rate_none_true, R.string.navdrawer_item_help,
                R.string.navdrawer_item_about, R.string.navdrawer_item_setting), drawerRows(home));
        assertEquals(home.getString(R.string.navdrawer_item_login), authButton(home).getText().toString());

        // A second launch with stored credentials gives a logged-in home.
        home = launchLoggedIn().current();
        // The set-up row's label depends on Common.isDeviceCallable for this device, so the
        // expected list uses the same choice the app makes.
        int setup = Common.isDeviceCallable(home) ? R.string.navdrawer_item_phone_setup : R.string.navdrawer_item_device_setup;
        assertEquals(strings(home, R.string.navdrawer_item_home, R.string.navdrawer_item_get_ready,
                R.string.navdrawer_item_before_traveling_checklist, R.string.navdrawer_item_use_mobile_abroad,
                R.string.navdrawer_item_buy_package, setup, R.string.navdrawer_item_usage, R.string.navdrawer_item_booking,
                R.string.navdrawer_item_setting, R.string.navdrawer_item_help, R.string.navdrawer_item_about),
                drawerRows(home));
        assertEquals(home.getString(R.string.navdrawer_item_logout), authButton(home).getText().toString());
    }

    @Test
    public void roamingSwitchTurnsRoamingOnAndOffThroughTheServer() throws Exception {
        AppRunner runner = launchLoggedIn();
        Activity home = runner.current();
        SwitchCompat roaming = (SwitchCompat) home.findViewById(R.id.fragment_base_home_ir_switch);
        View inProgress = home.findViewById(R.id.fragment_base_home_ir_in_progress);
        // Before any tap the switch is shown and enabled but off.
        assertTrue(roaming.isShown() && roaming.isEnabled() && !roaming.isChecked());

        roaming.performClick();
        runner.settle();
        // The tap opens a warning dialog, and its OK button is clicked to go on.
        clickDialog(R.id.dialog_warning_ok);
        runner.settle();
        // mngServices answers "2": the request is being processed
        assertEquals("2", IRPreference.getIrActivation());
        // While activation is "2" the in-progress view shows and the switch stays disabled, so it
        // cannot be toggled again mid-request.
        assertTrue(inProgress.isShown());
        assertFalse(roaming.isEnabled());

        // After going away and back, activation has moved from "2" to "1", and the switch is on
        // and enabled again.
        reopenHome(runner);
        assertEquals("1", IRPreference.getIrActivation());
        assertTrue(roaming.isChecked() && roaming.isEnabled());
        assertFalse(inProgress.isShown());

        switchesRoamingOff(runner, roaming);
    }

    @Test
    public void roamingSwitchTurnsOffRoamingAlreadyActiveFromAnEarlierSession() throws Exception {
        // prepaid 0811110001 has roaming on in stubs/server/data/subscribers.json; the app kept "1" from before
        IRPreference.setMSISDN("0811110001");
        IRPreference.setAccessToken("token-0811110001");
        // Activation "1" is stored beforehand, so home starts with the switch already on.
        IRPreference.setIrActivation("1");
        AppRunner runner = new AppRunner();
        Activity home = runner.launch();
        // String.valueOf puts the activity that did appear into the failure message.
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        SwitchCompat roaming = (SwitchCompat) home.findViewById(R.id.fragment_base_home_ir_switch);
        assertTrue(roaming.isShown() && roaming.isEnabled() && roaming.isChecked());

        // Turning off clicks the switch with no warning dialog step.
        switchesRoamingOff(runner, roaming);
    }

    @Test
    public void bellOpensTheServersNotificationsWithTheUnreadBadge() throws Exception {
        AppRunner runner = launchLoggedIn();
        NotificationIcon bell = find(runner.current().getWindow().getDecorView(), NotificationIcon.class).get(0);
        // the three notifications of stubs/server/data/notifications.json, none read yet
        assertEquals("3", badge(bell).getText().toString());
        assertTrue(badge(bell).isShown());

        // The bell opens the list in ModalActivity.
        bell.performClick();
        runner.settle();
        assertTrue(runner.current() instanceof ModalActivity);
        List<String> texts = runner.texts();
        // the server's country (Thai by default) and the bill-shock amount
        assertTrue(texts.toString(), texts.contains("ญี่ปุ่น") && texts.stream().anyMatch(text -> text.contains("3,000")));

        // opening the bill-shock and non-flat-rate cards and the smart data protection row reads them all
        ((ViewGroup) runner.current().findViewById(R.id.notification_country_element_billshock)).getChildAt(0).performClick();
        ((ViewGroup) runner.current().findViewById(R.id.notification_country_element_noneflatratelayout)).getChildAt(0)
                .performClick();
        // The two cards are opened through their first child, while the smart data protection row
        // is clicked itself.
        runner.current().findViewById(R.id.notification_country_element_noneparticipating).performClick();
        runner.current().onBackPressed();
        runner.settle();
        assertTrue(runner.current() instanceof HomeActivity);
        // Back on home the same bell's badge is hidden once all three notifications have been
        // read.
        assertFalse(badge(bell).isShown());
    }

    @Test
    public void billShockCardUnblocksDataThroughTheServer() throws Exception {
        AppRunner runner = launchLoggedIn();
        View tapHere = openNotifications(runner);
        // While data is blocked, the bill-shock card's "tap here" is shown.
        assertTrue(tapHere.isShown());

        tapHere.performClick();
        runner.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Looks through every TextView in the dialog's window for one whose text equals the
        // unblock title.
        assertTrue(find(dialog.getWindow().getDecorView(), TextView.class).stream().anyMatch(text -> text.getText()
                .toString().equals(dialog.getContext().getString(R.string.notification_bill_shock_string_billshock_unblock_title))));
        dialog.dismiss();

        // the list fetched again shows the network unblocked
        runner.current().onBackPressed();
        runner.settle();
        // The list is opened again and fetched anew, and the "tap here" is no longer shown.
        assertFalse(openNotifications(runner).isShown());
    }

    @Test
    public void subscriberAtHisCreditLimitGetsTheUnlockPageAndHomeSettlesAfter() throws Exception {
        // postpaid 0822220002 is at his credit limit in stubs/server/data/subscribers.json
        IRPreference.setMSISDN("0822220002");
        IRPreference.setAccessToken("token-0822220002");
        AppRunner runner = new AppRunner();
        Activity page = runner.launch();

        // This subscriber lands on UnlockCreditLimitActivity instead of home.
        assertTrue(String.valueOf(page), page instanceof UnlockCreditLimitActivity);
        WebView web = find(page.getWindow().getDecorView(), WebView.class).get(0);
        String url = shadowOf(web).getLastLoadedUrl();
        // Only the start of the URL is fixed: the number follows msisdn=, and further parameters
        // follow the "&".
        assertTrue(url, url.startsWith("http://billshock.example/ir/unlock?msisdn=0822220002&"));
        // Robolectric's WebView loads nothing: the page is fetched as it would be, which acknowledges the limit
        new URL(url).openStream().close();
        // Leaving the page with back must reach HomeActivity.
        page.onBackPressed();
        Activity home = runner.settle();
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        // the status call ended at the page: the roaming row no longer waits for it
        assertFalse(home.findViewById(R.id.fragment_base_home_ir_loading).isShown());
    }

    @Test
    public void logOutFromTheDrawerClearsTheTokenAndProfile() throws Exception {
        TrueIDProfile profile = new TrueIDProfile();
        profile.uid = "uid-1";
        // A profile with a uid is stored first, so log-out can be seen to clear it to an empty
        // string.
        IRPreference.setProfile(profile);
        AppRunner runner = launchLoggedIn();
        Activity home = runner.current();
        // The action bar's home item is clicked before the drawer's auth button is used.
        shadowOf(home).clickMenuItem(android.R.id.home);
        authButton(home).performClick();
        Activity after = runner.settle();

        // Log-out starts a new HomeActivity instance instead of keeping the old one.
        assertTrue(after instanceof HomeActivity && after != home);
        assertFalse(IRPreference.isLogin());
        assertEquals("", IRPreference.getAccessToken());
        // The token and the uid are cleared to empty strings, not to null.
        assertEquals("", IRPreference.getProfile().uid);
        assertEquals(after.getString(R.string.navdrawer_item_login), authButton(after).getText().toString());
    }

    /** Leaves home for the notification list and comes back: home's resume asks getMobileInfo again. */
    /** Taps the switch off: mngServices ir_activation=0 is sent (in progress), and roaming is off on the next poll. */
    private static void switchesRoamingOff(AppRunner runner, SwitchCompat roaming) throws Exception {
        // Turning off shows no warning dialog to confirm. Activation goes to "2" with the switch
        // disabled, and to "0" after reopening home.
        roaming.performClick();
        runner.settle();
        assertEquals("2", IRPreference.getIrActivation());
        assertFalse(roaming.isEnabled());
        reopenHome(runner);
        assertEquals("0", IRPreference.getIrActivation());
        assertTrue(!roaming.isChecked() && roaming.isEnabled());
    }

    private static void reopenHome(AppRunner runner) throws Exception {
        // Going to the notification list and back makes home come to the front again. The assert
        // checks that back returned to HomeActivity.
        openNotifications(runner);
        runner.current().onBackPressed();
        assertTrue(runner.settle() instanceof HomeActivity);
    }

    /** Opens the bell's list; returns the bill-shock card's "tap here". */
    private static View openNotifications(AppRunner runner) throws Exception {
        // Opens the first bell in the home window and checks that the list activity is in front.
        // Callers test the returned view's visibility.
        find(runner.current().getWindow().getDecorView(), NotificationIcon.class).get(0).performClick();
        Activity modal = runner.settle();
        assertTrue(modal instanceof ModalActivity);
        return modal.findViewById(R.id.notification_bill_shock_element_textview_tap_here);
    }

    private static void clickDialog(int id) {
        // Clicks the given button inside the most recently shown dialog.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private static TextView badge(NotificationIcon bell) {
        // The badge is read as the bell's second child, so this depends on NotificationIcon's
        // child order.
        return (TextView) bell.getChildAt(1);
    }

    private static TextView authButton(Activity home) {
        return (TextView) home.findViewById(R.id.menu_layout_textmedium_authen_btn);
    }

    /**
     * Resolves the ids in order, so the list can be compared element by element with the drawer
     * rows.
     */
    private static List<String> strings(Activity activity, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            out.add(activity.getString(id));
        }
        return out;
    }

    /** The drawer's rows as MenuFragment's adapter binds them. */
    @SuppressWarnings("unchecked")
    private static List<String> drawerRows(Activity home) {
        // Binds each row's holder off-screen and keeps only non-empty texts. A row with one label
        // adds one entry, and a row with two texts would add two.
        RecyclerView list = (RecyclerView) home.findViewById(R.id.menu_layout_recyclerview_menus);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            for (TextView text : find(holder.itemView, TextView.class)) {
                if (text.getText().length() > 0) {
                    rows.add(text.getText().toString());
                }
            }
        }
        return rows;
    }

    /**
     * Collects every match in pre-order, the view itself before its descendants. When nothing
     * matches it returns an empty list, so get(0) on it throws.
     */
    private static <T> List<T> find(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }
}
