/*
 * Drives the app under Robolectric from launch to the phone set-up guide, the call assistance tab,
 * the NetTalk page and a notification's cost-control dialog, and asserts on what each screen shows
 * and which intents it starts. Each test begins with launchAbroad, which sets the shadowed network
 * operator and the stored number and token before AppRunner launches. Screens are reached by
 * clicking visible text through click, which searches the tree that views flattens. Started
 * activities are read from the application shadow's queue, so drainStarted empties it before any
 * action whose intent a test checks.
 */
package com.wellero.trueir.destination;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wellero.trueir.Agent;
import com.wellero.trueir.AppRunner;
import com.wellero.trueir.AppTestRunner;
import com.wellero.trueir.R;
import com.wellero.trueir.components.notification.NotificationIcon;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.presentation.view.activity.HomeActivity;
import com.wellero.trueir.presentation.view.activity.MainTabGroupActivity;
import com.wellero.trueir.presentation.view.activity.SettingActivity;
import com.wellero.trueir.presentation.view.fragment.NetTalkFragment;
import com.wellero.trueir.presentation.view.fragment.StepDetailsFragment;
import com.wellero.trueir.presentation.view.fragment.StepFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * At the destination: the phone set-up guide, call assistance, NetTalk and the cost-control
 * advice of a non-flat-rate notification, for a subscriber whose phone is on a Japanese network.
 */
@RunWith(AppTestRunner.class)
public class AtDestinationTest {

    /**
     * A linked subscriber (MSISDN and token as the app keeps them after log-in and OTP; the server's subscriber data
     * gives the phone and SIM type) on the network the telephony service reports; the app from its launcher to home.
     */
    private static AppRunner launchAbroad(String operator, String msisdn) throws Exception {
        // The operator is set on the telephony shadow before AppRunner launches, so it is already
        // in place when the app starts; the codes are used as given.
        TelephonyManager telephony = (TelephonyManager) AppRunner.app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkOperator(operator);
        IRPreference.setMSISDN(msisdn);
        IRPreference.setAccessToken("token-" + msisdn);
        AppRunner runner = new AppRunner();
        // Storing the number and token first is what lets the launch land on HomeActivity; any
        // other first screen fails the test here.
        assertTrue(runner.launch() instanceof HomeActivity);
        return runner;
    }

    @Test
    public void guidePagesThroughTheStepsForTheCurrentNetwork() throws Exception {
        AppRunner runner = launchAbroad("44021", "0812345678");
        click(runner, runner.current().getString(R.string.navdrawer_item_phone_setup));   // drawer row 5

        // The drawer row has switched to the tab group activity, so the cast holds only if the
        // click opened it.
        MainTabGroupActivity tabs = (MainTabGroupActivity) runner.current();
        assertEquals(MainTabGroupActivity.TAB_PHONE_SETUP, tabs.getCurrentTab());
        ViewPager pager = (ViewPager) tabs.findViewById(R.id.step_pager);
        assertEquals(7, pager.getAdapter().getCount());   // prepaid: no step 8
        assertEquals("1. " + tabs.getString(R.string.phone_set_up_1), label(pager));

        // Index 5 is the sixth page, hence the "6." label; settle lets the pager create that
        // page's fragment before it is read.
        pager.setCurrentItem(5);
        runner.settle();
        assertEquals("6. " + tabs.getString(R.string.phone_set_up_6), label(pager));
        // the partner networks of Japan, where the phone is: the names the phone shows, recommended first
        List<String> page = texts(page(pager).getView());
        // indexOf returns -1 for a missing name, so the first check also proves the recommended
        // name is present; the page's texts go into the message so a failure shows them.
        assertTrue(page.toString(), page.indexOf("SAKURA") >= 0 && page.indexOf("SAKURA") < page.indexOf("FUJI TEL"));
        assertFalse(page.contains("NWAVE"));

        // Index 6 is the seventh and last of seven pages: the label number stays 7 while its text
        // is step 8's string.
        pager.setCurrentItem(6);
        runner.settle();
        // prepaid phones skip the post-paid step 7 and end with the last step
        assertEquals("7. " + tabs.getString(R.string.phone_set_up_8), label(pager));
    }

    @Test
    public void guideOnAnUnknownNetworkShowsTheGenericPicture() throws Exception {
        AppRunner runner = launchAbroad("99999", "0822220001");
        click(runner, runner.current().getString(R.string.navdrawer_item_phone_setup));
        ViewPager pager = (ViewPager) runner.current().findViewById(R.id.step_pager);
        // Under this operator the guide keeps eight pages, one more than for the prepaid
        // subscriber above.
        assertEquals(8, pager.getAdapter().getCount());

        pager.setCurrentItem(5);
        runner.settle();
        View page = page(pager).getView();
        // Page six falls back to the picture, and the operator list is GONE rather than INVISIBLE.
        assertEquals(View.VISIBLE, page.findViewById(R.id.step_slide_img).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.phone_setup_layout_operator_body).getVisibility());
    }

    @Test
    public void callAssistanceShowsCodesPartnersDialsAndPicksAContact() throws Exception {
        AppRunner runner = launchAbroad("44021", "0812345678");
        click(runner, runner.current().getString(R.string.navdrawer_item_phone_setup));
        // A second click picks the call assistance tab inside the tab group that the first click
        // opened.
        click(runner, runner.current().getString(R.string.main_tab_group_call_assist));
        Activity tabs = runner.current();
        // the banner's rate: Sakura Mobile's call within Japan (src/main/db/db_ir.sql)
        View banner = tabs.findViewById(R.id.callAssistBanner);
        // The detail reads the rate, one space, then the unit string; for a rate of 9 it is "9 "
        // plus the unit.
        assertEquals("9 " + tabs.getString(R.string.check_rate_call_unit),
                ((TextView) banner.findViewById(R.id.banner_below_simtype_view_textview_detail)).getText().toString());
        EditText name = (EditText) tabs.findViewById(R.id.fragment_intl_call_assist_call_destination);
        EditText code = (EditText) tabs.findViewById(R.id.fragment_intl_call_assist_country_code);
        EditText number = (EditText) tabs.findViewById(R.id.fragment_intl_call_assist_phone_number);

        // choose a country: the list filters by the typed word; the pick fills its calling code
        name.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The touch on the name field opens the country picker, which is then the latest dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        // Typing into the picker's search field narrows the list at once: the count is read with
        // no settle in between.
        find(picker.getWindow().getDecorView(), EditText.class).setText("singapore");
        ListView list = find(picker.getWindow().getDecorView(), ListView.class);
        assertEquals(1, list.getAdapter().getCount());
        // performItemClick needs a row view, which the adapter builds here with a null
        // convertView; position 0 is the only match left.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertFalse(picker.isShowing());
        assertEquals("65", code.getText().toString());
        // a typed code names its country
        code.setText("81");
        // Either the English or the Thai country name is accepted, since it follows the language
        // in use.
        assertTrue(name.getText().toString(), name.getText().toString().matches("Japan|ญี่ปุ่น"));

        // the partner operators of the country the phone is in, recommended ones first
        tabs.findViewById(R.id.intl_call_assist_call_partner_operators_button).performClick();
        // Settle lets the partner dialog open before its RecyclerView is looked up.
        runner.settle();
        RecyclerView partners = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        assertEquals(4, partners.getAdapter().getItemCount());   // 2 partners, the others' heading, 1 other
        assertTrue(row(partners, 0).contains("SAKURA"));
        assertTrue(row(partners, 1).contains("FUJI TEL"));
        assertTrue(row(partners, 3).contains("NWAVE"));

        // a number picked from the contacts
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        // Empties the queue so the next started activity read is the picker intent, not a screen
        // started earlier.
        drainStarted();
        tabs.findViewById(R.id.contact_picker_layout).performClick();
        runner.settle();
        Intent pick = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, pick.getData());
        // Hands the activity the picked contact as if the contacts app returned it; the number
        // field is then filled from the provider's row.
        shadowOf(tabs).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7")));
        assertEquals("0355501234", number.getText().toString());

        // the call goes to the dialer with the code in front, '+' added
        drainStarted();
        tabs.findViewById(R.id.fragment_intl_call_assist_call).performClick();
        runner.settle();
        Intent dial = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The code typed earlier is prefixed with "+" and the number keeps its leading zero: "+81"
        // followed by "0355501234".
        assertEquals("tel:+810355501234", dial.getData().toString());
    }

    @Test
    public void callWithoutANumberAsksForOne() throws Exception {
        AppRunner runner = launchAbroad("44021", "0812345678");
        click(runner, runner.current().getString(R.string.navdrawer_item_phone_setup));
        click(runner, runner.current().getString(R.string.main_tab_group_call_assist));
        // The queue is emptied first, so a null read after the click proves the call started
        // nothing.
        drainStarted();
        runner.current().findViewById(R.id.fragment_intl_call_assist_call).performClick();
        runner.settle();
        // The alert text is looked up among the dialog's shown, non-empty texts.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(runner.current().getString(R.string.alert_phone_number)));
        assertEquals(null, shadowOf(AppRunner.app()).getNextStartedActivity());
    }

    @Test
    public void netTalkOpensItsStorePage() throws Exception {
        AppRunner runner = launchAbroad("44021", "0812345678");
        // No screen of the app opens NetTalk (the drawer has no row for it): its host is shown with the page in it.
        runner.current().startActivity(SettingActivity.getCallingIntent(runner.current()));
        // Settle returns the activity that is now current, which the cast requires to be the
        // settings host.
        SettingActivity settings = (SettingActivity) runner.settle();
        // commitNow attaches the fragment at once, so its store button can be found without
        // another settle.
        settings.getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_setting_container, NetTalkFragment.newInstance("", "")).commitNow();
        drainStarted();
        settings.findViewById(R.id.net_talk_play_store_button).performClick();
        runner.settle();
        Intent store = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The data string must equal the constant exactly, with no added parameters.
        assertEquals(Agent.URL_NET_TALK, store.getDataString());
    }

    @Test
    public void nonFlatRateNotificationAdvisesAPartnerAndLeadsToTheGuide() throws Exception {
        AppRunner runner = launchAbroad("44073", "0812345678");
        // The first NotificationIcon found in depth-first order opens the notification list.
        find(runner.current().getWindow().getDecorView(), NotificationIcon.class).performClick();
        runner.settle();
        // the server's non-flat-rate alert for Japan (Nippon Wave): its card's "control cost now"
        runner.current().findViewById(R.id.notification_none_flat_rate_element_textview_control_cost_now).performClick();
        Dialog advice = ShadowDialog.getLatestDialog();
        assertTrue(advice.isShowing());
        // The networks text must be exactly the one recommended name, with no others joined to it.
        assertEquals("SAKURA", ((TextView) advice.findViewById(R.id.control_cost_dialog_element_textview_networks)).getText().toString());

        advice.findViewById(R.id.control_cost_dialog_element_textview_howto).performClick();
        runner.settle();
        // "How to" closes the dialog and leaves the guide tab current with the step details
        // fragment in its container.
        assertFalse(advice.isShowing());
        MainTabGroupActivity tabs = (MainTabGroupActivity) runner.current();
        assertEquals(MainTabGroupActivity.TAB_PHONE_SETUP, tabs.getCurrentTab());
        assertTrue(tabs.getSupportFragmentManager().findFragmentById(R.id.main_tab_group_container) instanceof StepDetailsFragment);
    }

    /** Answers the contact picker's data URI with one phone row. */
    public static class Contacts extends ContentProvider {
        /**
         * Returning true tells the framework the provider started.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI, projection and selection: every query returns a one-column cursor with
         * a single phone number.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[]{"0355501234"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * The write methods change nothing and report no rows; the test only reads.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * getNextStartedActivity removes the intent it returns, so calling it until null empties the
     * queue; the condition does all the work.
     */
    private static void drainStarted() {
        while (shadowOf(AppRunner.app()).getNextStartedActivity() != null) {
            // the screens started so far
        }
    }

    /**
     * Takes the first TextView in pre-order whose whole text equals the string, then climbs
     * parents until one is clickable, since the listener may sit on an enclosing row; with no
     * match, view stays null and the parent walk throws.
     */
    private static void click(AppRunner runner, String text) throws Exception {
        View view = null;
        for (View v : views(runner.current().getWindow().getDecorView())) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                view = v;
                break;
            }
        }
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Settle lets the click's activity start or fragment change finish before the caller reads
        // runner.current().
        runner.settle();
    }

    private static Fragment page(ViewPager pager) {
        // For a FragmentPagerAdapter, instantiateItem returns the fragment already added for that
        // position rather than making another.
        return (Fragment) ((FragmentPagerAdapter) pager.getAdapter()).instantiateItem(pager, pager.getCurrentItem());
    }

    private static String label(ViewPager pager) {
        // A page that isn't a StepFragment fails here before its label is read.
        assertTrue(page(pager) instanceof StepFragment);
        return ((TextView) page(pager).getView().findViewById(R.id.step_slide_label)).getText().toString();
    }

    private static List<String> row(RecyclerView list, int position) {
        // Creates and binds a fresh holder for the position outside any layout, so rows not on
        // screen can be read; every TextView's text is kept, empty or hidden ones too.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        List<String> out = new ArrayList<>();
        for (View v : views(holder.itemView)) {
            if (v instanceof TextView) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /**
     * The first instance of the type in pre-order, or an AssertionError naming the type.
     */
    private static <T> T find(View root, Class<T> type) {
        for (View v : views(root)) {
            if (type.isInstance(v)) {
                return type.cast(v);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (View v : views(root)) {
            // Unlike row, only shown, non-empty texts count; isShown also requires every ancestor
            // to be visible.
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /**
     * Root first, then each child's subtree in order; this pre-order is what gives click and find
     * their first-match rule.
     */
    private static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }
}
