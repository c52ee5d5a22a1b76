/*
 * Robolectric tests that drive the usage pages end to end: each test seeds the preferences a
 * logged-in subscriber would have, sets the telephony operator and sometimes a location, launches
 * the app through the runner and picks the usage item of the drawer. It then reads back the shown
 * texts with runner.texts() and asserts on them. Helpers walk the view tree to find views by class
 * or by exact text, and every click is followed by runner.settle() so the screen has handled it
 * before the next read. mNetwork is read by openUsage, so a test changes it before opening the
 * page, and network() cuts or restores the servers for the whole JVM.
 */
package com.wellero.trueir.usage;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyneno.android.tool.connection2.internet.okhttp.OkHttpConnection;
import com.wellero.trueir.AppRunner;
import com.wellero.trueir.AppTestRunner;
import com.wellero.trueir.IMenuList;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.presentation.view.activity.BaseActivity;
import com.wellero.trueir.presentation.view.activity.UsageActivity;
import com.wellero.trueir.presentation2.model.datepicker.IDateModel;
import com.wellero.trueir.presentation2.view.datepicker.DateElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Usage pages, from the drawer's "usage" of a logged-in, linked subscriber. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp") // a tall screen: every row of the usage lists is laid out
public class UsageTest {
    /**
     * Launches the app, settles pending work, and reports the current activity and its texts; each
     * test uses it after openUsage has set the preferences.
     */
    private final AppRunner runner = new AppRunner();
    /**
     * Given to the telephony shadow by openUsage. JUnit makes a new instance per test, so a test
     * that sets it to "" changes only itself.
     */
    private String mNetwork = "44021"; // a partner network in Japan
    /**
     * Saved by network(false) and put back by network(true), so the two calls must come in that
     * order.
     */
    private String mProxyPort; // the way to the servers while the network is gone

    @Test
    public void prepaidSubscriberSeesEachPackageWithWhatRemains() throws Exception {
        // openUsage returns what settle() leaves current, so this checks that the drawer item
        // landed on UsageActivity.
        assertTrue(openUsage("0811110001", "prepaid", "tmv_h_pre", 0) instanceof UsageActivity);

        // A snapshot of the texts; it is read again after every click and settle.
        List<String> texts = runner.texts();
        // 60-minute call package with 12.5 minutes used; a second call package; 3-day data package bought a day ago
        assertTrue(texts.toString(), texts.contains("47:30"));
        // The count is the text right after its label, so this relies on label and value being
        // adjacent in text order.
        assertEquals("1", texts.get(texts.indexOf("Other active call packages") + 1));
        assertTrue(texts.toString(), texts.contains("48.0"));
        // on Sakura Mobile, a partner network of the packages: the best rate, with the data package's networks
        assertFalse(texts.contains(runner.current().getString(R.string.usage_you_are_not_using_best_rate_network)));
        // This view lists several networks, so only containment is checked.
        TextView networks = runner.current().findViewById(R.id.usage_info_data_txt_operator_prepaid);
        assertTrue(networks.getText().toString(), networks.getText().toString().contains("ซากุระ โมบาย"));
    }

    @Test
    public void newIRReadySimShowsMainAndToppingPackages() throws Exception {
        // Template type 1, where the other prepaid test uses 0.
        openUsage("0811110002", "prepaid", "tmv_h_pre_new_ir_ready", 1);

        List<String> texts = runner.texts();
        assertTrue(texts.toString(), texts.contains("ซิมท่องเที่ยวเอเชีย 8 วัน 6 GB")); // main, folded
        assertTrue(texts.toString(), texts.contains("ซิมท่องเที่ยวเอเชีย เน็ตเสริม 2 GB")); // topping, opened
        assertTrue(texts.toString(), texts.contains("Add-on data left: 2.00 GB"));
    }

    @Test
    public void postpaidSubscriberSeesUsageChargesAndCountryDetail() throws Exception {
        openUsage("0822220001", "postpaid", "tmv_h_post", 0);

        // last 30 days: the 7-day package in use, pay-per-use on a non-partner network in Japan (52 MB at 25 THB)
        List<String> texts = runner.texts();
        assertTrue(texts.toString(), texts.contains("Using package"));
        assertTrue(texts.toString(), texts.contains("1,300"));

        // The title pushes the purchased packages page; settle() lets the push finish before the
        // texts are read.
        runner.current().findViewById(R.id.packageTitle).performClick(); // the current packages, by country served
        runner.settle();
        texts = runner.texts();
        assertEquals("Purchased packages", texts.get(0));
        assertTrue(texts.toString(), texts.contains("เอเชีย ไม่จำกัด 7 วัน"));
        assertTrue(texts.toString(), texts.contains("เอเชีย เน็ตเสริม 1 GB")); // bought half a day ago, for a day
        // The validity line is the seventh text after the package name; startsWith drops the rest,
        // which drifts with the clock.
        assertTrue(texts.toString(), texts.get(texts.indexOf("เอเชีย เน็ตเสริม 1 GB") + 7).startsWith("Valid for 11 hours"));
        // Back to the usage page, so its "Purchased packages" row can be clicked next.
        runner.current().onBackPressed();
        runner.settle();

        // The total adds the partner group's 25 MB × 9 THB = 225 to the 1,300 already shown:
        // 1,525.
        click("Purchased packages"); // estimated charges: the country and the partner group (25 MB at 9 THB)
        texts = runner.texts();
        assertEquals("Estimated charges", texts.get(0));
        assertEquals("1,525", texts.get(texts.indexOf("Total") + 1));
        click("Asia partner networks, flat rate per day");
        assertTrue(runner.texts().toString(), runner.texts().contains("Special-rate network")); // flat rate, by day
        // the partner group's detail: its networks, listed by "available networks"
        runner.current().findViewById(R.id.usage_detail_network_available).performClick();
        runner.settle();
        List<String> networks = new ArrayList<>();
        for (TextView text : all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class)) {
            networks.add(text.getText().toString());
        }
        assertTrue(networks.toString(), networks.containsAll(Arrays.asList("ฟูจิ เทเลคอม", "เมอร์ไลออน โมบาย")));
        // Dismissed first, so the back press that follows reaches the activity.
        ShadowDialog.getLatestDialog().dismiss();
        runner.current().onBackPressed();
        runner.settle();

        click("1,300"); // from the estimated charges, the country's usage by network
        texts = runner.texts();
        assertTrue(texts.toString(), texts.contains("นิปปอน เวฟ"));
        assertTrue(texts.toString(), texts.contains("ฟูจิ เทเลคอม"));
        assertTrue(texts.toString(), texts.contains("52.0"));
    }

    @Test
    @Config(shadows = UsageTest.TokyoGeocoder.class)
    public void postpaidPageFindsTheCountryFromTheLocation() throws Exception {
        Location tokyo = new Location(LocationManager.NETWORK_PROVIDER);
        tokyo.setLatitude(35.68);
        tokyo.setLongitude(139.76);
        // A current timestamp on the Tokyo fix, which lies inside TokyoGeocoder's window.
        tokyo.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) AppRunner.app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, tokyo);
        // With an empty operator code the page falls back to the device location and the geocoder.
        mNetwork = ""; // no network the data knows: the page asks where the phone is
        openUsage("0822220001", "postpaid", "tmv_h_post", 0);

        List<String> texts = runner.texts();
        // The fourth text holds the country name.
        assertEquals("ญี่ปุ่น", texts.get(3)); // the country found, with no network of its own
        assertFalse(texts.toString().contains("You are on"));
        assertTrue(texts.toString(), texts.contains("1,300"));
        assertTrue(texts.toString(), texts.contains("from 1.0 GB")); // the 1 GB top-up, unused
    }

    /** The device's geocoder, for Tokyo only. */
    @Implements(Geocoder.class)
    public static class TokyoGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> found = new ArrayList<>();
            if (Math.abs(latitude - 35.68) < 0.5 && Math.abs(longitude - 139.76) < 0.5) {
                Address address = new Address(Locale.US);
                address.setCountryCode("JP");
                address.setCountryName("Japan");
                found.add(address);
            }
            return found;
        }
    }

    @Test
    public void postpaidRangeIsChosenWithinTheLast90Days() throws Exception {
        openUsage("0822220001", "postpaid", "tmv_h_post", 0);
        // "Edit" opens the date picker; its OK view is clickable only while a complete range is
        // chosen.
        click("Edit");
        Dialog picker = ShadowDialog.getLatestDialog();
        View ok = picker.findViewById(R.id.date_selector_layout_textview_ok);

        // The day 90 days back is refused, so the prior range stays and OK remains clickable.
        clickDay(picker, 90); // before the 90 days: refused, the last 30 days stay chosen
        assertTrue(ok.isClickable());
        // Picking 89 days back starts a new range, and OK waits for its end.
        clickDay(picker, 89); // a new range starts
        assertFalse(ok.isClickable());
        // Ends the range at 60 days back, a range that does not reach today.
        clickDay(picker, 60);
        assertTrue(ok.isClickable());
        ok.performClick();
        runner.settle();

        // a range that does not end today: the estimated charges of those days (30 MB in Singapore at 8 THB)
        List<String> texts = runner.texts();
        assertEquals("Estimated charges", texts.get(0));
        // 30 MB × 8 THB = 240.
        assertEquals("240", texts.get(texts.indexOf("Total") + 1));
    }

    @Test
    public void estimatedChargesLoadWhenTheSameRangeIsAskedAgainAfterItFailed() throws Exception {
        openUsage("0822220001", "postpaid", "tmv_h_post", 0);
        // The network is cut for the JVM; the finally block restores it even when an assertion
        // fails, so later steps and tests reach the servers.
        network(false);
        try {
            // the last 30 days, as chosen: Robolectric's clock is not "today", so they open as estimated charges,
            // which cannot load
            click("Edit");
            ShadowDialog.getLatestDialog().findViewById(R.id.date_selector_layout_textview_ok).performClick();
            runner.settle();
            assertEquals("Estimated charges", runner.texts().get(0));
            // With no "Total" the charges did not load.
            assertFalse(runner.texts().toString(), runner.texts().contains("Total"));
        } finally {
            network(true);
        }

        // Choosing the very same days must load again rather than keep the failed page.
        click("Edit"); // the same days again, with the network back
        ShadowDialog.getLatestDialog().findViewById(R.id.date_selector_layout_textview_ok).performClick();
        runner.settle();

        List<String> texts = runner.texts();
        assertTrue(texts.toString(), texts.contains("Total"));
        assertEquals("1,525", texts.get(texts.indexOf("Total") + 1));
    }

    /** The phone's network goes or comes back; while it is gone no request reaches the servers. */
    private void network(boolean on) throws Exception {
        // The real port is saved only when cutting, so turning the network on never overwrites the
        // saved value.
        if (!on) {
            mProxyPort = System.getProperty("http.proxyPort");
        }
        System.setProperty("http.proxyPort", on ? mProxyPort : "1"); // nothing answers on port 1
        ((OkHttpClient) ReflectionHelpers.getStaticField(OkHttpConnection.class, "sClient")).connectionPool().evictAll();
        // Also tells the runner whether the network is up.
        runner.setNetwork(on);
    }

    /** Clicks the picker's cell of that many days ago, scrolling its month list to it. */
    private void clickDay(Dialog picker, int daysAgo) throws Exception {
        // The target day is today minus daysAgo, with the time of day ignored below.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        RecyclerView months = find(picker.getWindow().getDecorView(), RecyclerView.class);
        // The month list lays out only visible months, so each position is scrolled to and settled
        // before its cells can be found.
        for (int position = 0; position < months.getAdapter().getItemCount(); position++) {
            months.scrollToPosition(position);
            runner.settle();
            for (DateElement cell : all(months, DateElement.class)) {
                IDateModel date = cell.getDateModel();
                Calendar shown = Calendar.getInstance();
                shown.setTimeInMillis(date.timeInMillis());
                // isInMonth drops the padding cells of neighbouring months; year and day of year
                // are compared so the time of day does not matter.
                if (date.isInMonth() && shown.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                        && shown.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                    cell.performClick();
                    runner.settle();
                    return;
                }
            }
        }
        // Reached only when no laid-out month held the day.
        throw new AssertionError("no day " + day.getTime());
    }

    /**
     * Returns the first match in depth-first order, or null when none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        List<T> found = all(view, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Pre-order and recursive, including the starting view itself.
     */
    private static <T extends View> List<T> all(View view, Class<T> type) {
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

    /** Clicks the shown view with that text, or the nearest clickable view holding it. */
    private void click(String text) throws Exception {
        // Only an exact, full-text match in the current activity's window counts.
        View view = find(runner.current().getWindow().getDecorView(), text);
        // Climbs to the nearest clickable ancestor, as when a label sits in a row that handles the
        // click.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        runner.settle();
    }

    private static View find(View view, String text) {
        // Hidden or gone subtrees are skipped, so texts of pages that are not shown never match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The state after log-in and OTP (what the account part leaves in the prefs), with roaming on, on a network in
     * Japan; then the drawer's "usage".
     */
    private Activity openUsage(String msisdn, String phoneType, String simType, int template) throws Exception {
        // Set before launch so the app starts as a logged-in, linked subscriber.
        IRPreference.setMSISDN(msisdn);
        IRPreference.setAccessToken("token-" + msisdn);
        IRPreference.setPhoneType(phoneType);
        IRPreference.setSimType(simType);
        IRPreference.setTemplateTypeId(template);
        IRPreference.setIrActivation("1");
        // Granted up front so postpaid usage can read the location without a prompt.
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION); // asked by postpaid usage
        shadowOf((TelephonyManager) AppRunner.app().getSystemService(Context.TELEPHONY_SERVICE))
                .setNetworkOperator(mNetwork);
        ((BaseActivity) runner.launch()).onMenuClicked(IMenuList.NAVDRAWER_ITEM_USAGE);
        // Returns the activity current once the usage page has loaded.
        return runner.settle();
    }

    @Test
    @Config(shadows = UsageTest.TokyoGeocoder.class)
    public void postpaidPageWaitsForANewFixWhenTheLastOneHasNoAddress() throws Exception {
        LocationManager locations = (LocationManager) AppRunner.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(0, -30)); // at sea: no address
        mNetwork = ""; // no network the data knows: the page asks where the phone is
        openUsage("0822220001", "postpaid", "tmv_h_post", 0);
        // The sea fix has no address, so no country is shown yet.
        assertFalse(runner.texts().toString(), runner.texts().contains("ญี่ปุ่น"));

        // A new fix is delivered to the page's location listener; the next settle lets it geocode
        // Tokyo and load.
        shadowOf(locations).simulateLocation(fix(35.68, 139.76)); // a fresh fix, in Tokyo
        runner.settle();
        List<String> texts = runner.texts();
        assertEquals(texts.toString(), "ญี่ปุ่น", texts.get(3));
        assertTrue(texts.toString(), texts.contains("1,300"));
    }

    /**
     * A network-provider fix at the given point, stamped with the current time.
     */
    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void postpaidToolbarButtonGoesBackFromAPushedPageAfterTheScreenIsRecreated() throws Exception {
        openUsage("0822220001", "postpaid", "tmv_h_post", 0);
        runner.current().findViewById(R.id.packageTitle).performClick(); // pushes the purchased packages
        runner.settle();

        // recreate() rebuilds the activity from its saved state, with the pushed page kept.
        runner.current().recreate(); // the phone turned: the activity is made again from its saved state
        runner.settle();
        assertEquals("Purchased packages", runner.texts().get(0));

        // the toolbar's back button: the usage page again, not the drawer over the pushed page
        Toolbar toolbar = ((BaseActivity) runner.current()).getActionBarToolbar();
        ((View) ReflectionHelpers.getField(toolbar, "mNavButtonView")).performClick();
        runner.settle();
        List<String> texts = runner.texts();
        assertEquals(texts.toString(), "Usage", texts.get(0));
        assertTrue(texts.toString(), texts.contains("1,300"));
        // The drawer must stay closed: the button went back instead of opening it.
        assertFalse(((DrawerLayout) runner.current().findViewById(R.id.drawer_layout)).isDrawerVisible(GravityCompat.START));
    }
}
