/*
 * Buying flows against the stub server's BuyingHandler, whose static balances, purchases and
 * bookings per number the tests read back after driving the UI. Each test starts from launch,
 * which writes a logged-in subscriber into the preferences, sets the language and the SIM's
 * network operator, then launches. Helpers click by id or by shown text, pick from dialogs by
 * position and fill the date and time pickers, each followed by settle. Bookings are checked in
 * the destination's time and in Thai time, computed here with java.util time zones.
 */
package com.wellero.trueir.buying;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.wellero.stubserver.BuyingHandler;
import com.wellero.trueir.AppRunner;
import com.wellero.trueir.AppTestRunner;
import com.wellero.trueir.IMenuList;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.presentation.view.activity.BaseActivity;
import com.wellero.trueir.presentation.view.activity.BookingActivity;
import com.wellero.trueir.presentation.view.activity.BuyPackageConfirmationActivity;
import com.wellero.trueir.presentation.view.activity.CheckRateActivity;
import com.wellero.trueir.presentation.view.activity.MainTabGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying a roaming package now or for later, topping up, and the bookings, on a phone in Japan. */
@RunWith(AppTestRunner.class)
public class BuyingTest {

    /**
     * One runner per test, since JUnit creates a new instance of the class for each test method.
     */
    private final AppRunner runner = new AppRunner();
    /**
     * Read by launch; a test changes it before calling launch to start in another language.
     */
    private int mLanguage = LanguageManager.en;

    @Test
    public void prepaidBuysNowAndThePriceLeavesTheBalance() throws Exception {
        openBuyTab("0891110001", "prepaid", "tmv_h_pre"); // 1,250 THB
        // the tariff data's date in the bundle the server offers (stubs/server/data/db_update.sql)
        assertTrue(runner.texts().toString(), runner.texts().contains("Last updated: 14/12/2026"));
        // The price is parsed from the row shown, so the balance check below does not depend on a
        // fixed tariff.
        BigDecimal price = choosePackage();
        click(R.id.select_buy_txt_next); // "now" is the default
        assertTrue(runner.settle() instanceof BuyPackageConfirmationActivity);
        click(R.id.fragment_buy_package_confirmation_confirm_button);
        runner.settle();

        assertTrue(shown(R.id.fragment_buy_package_confirmation_thank_you_layout));
        // compareTo is used rather than equals, because BigDecimal.equals also compares scale: 850
        // and 850.00 differ under equals.
        assertEquals(0, new BigDecimal("1250").subtract(price).compareTo(BuyingHandler.balance("0891110001")));
        List<Map<String, Object>> bought = BuyingHandler.purchases("0891110001");
        assertEquals(1, bought.size());
        // The phone type stored with the purchase comes from the preference that launch set.
        assertEquals("prepaid", bought.get(0).get("phone_type"));

        // the receipt by e-mail, to an address that also becomes the profile's
        ((TextView) runner.current().findViewById(R.id.fragment_buy_package_edt_email)).setText("somchai@mail.example");
        click(R.id.fragment_buy_package_txt_send);
        // Sending the receipt ends on the tab group again.
        assertTrue(runner.settle() instanceof MainTabGroupActivity);
        assertEquals("somchai@mail.example", BuyingHandler.receiptEmail("0891110001"));
        assertEquals("somchai@mail.example", IRPreference.getProfile().email);
    }

    @Test
    public void packageDearerThanTheBalanceLeadsToTopUpWhichStaysUnpaid() throws Exception {
        mLanguage = LanguageManager.th; // the language a new user starts in
        openBuyTab("0891110002", "prepaid", "tmv_h_pre"); // 35 THB
        choosePackage();
        click(R.id.select_buy_txt_next);
        runner.settle();
        click(R.id.fragment_buy_package_confirmation_confirm_button);
        runner.settle();
        click(R.id.fragment_top_up_now_button);
        runner.settle();

        // The page (WebView) loads nothing here: the stand-in's answer to it is handed to the page's client.
        WebView page = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) { // under the "please wait" one
            // The last matching dialog wins, and its body's first child is taken as the page.
            if (dialog.findViewById(R.id.topup_dialog_layout_body) != null) {
                page = (WebView) ((ViewGroup) dialog.findViewById(R.id.topup_dialog_layout_body)).getChildAt(0);
            }
        }
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://topup.example/ir/login/0891110002/ir/"));
        String answer = pageAnswer(url);
        // Before payment, the stub redirects to the app's error scheme. The client must claim that
        // URL by returning true instead of letting the WebView load it.
        assertTrue(answer, answer.startsWith("trueirapp://error?message="));
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, answer));
        runner.settle();

        assertTrue(runner.texts().toString(), text(ShadowDialog.getLatestDialog(), R.id.dialog_warning_description)
                .equals("The payment was not made. Your balance is unchanged."));
        // The balance is still 35 and no purchase is recorded.
        assertEquals(0, new BigDecimal("35").compareTo(BuyingHandler.balance("0891110002")));
        assertTrue(BuyingHandler.purchases("0891110002").isEmpty());

        // paid by this test's own call: the page answers success and the balance grows
        BuyingHandler.payTopUp("0891110002", "300");
        // The same URL, asked again, now redirects to success because the stub's state has
        // changed.
        answer = pageAnswer(url);
        assertEquals("trueirapp://success", answer);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, answer);
        assertTrue(shown(R.id.top_up_top_up_successful_layout));
        // 35 plus the 300 paid.
        assertEquals(0, new BigDecimal("335").compareTo(BuyingHandler.balance("0891110002")));
    }

    @Test
    public void bookingForLaterShowsUnderBookingsAndCanBeMovedAndCancelled() throws Exception {
        openBuyTab("0891110004", "prepaid", "tmv_h_pre"); // 800 THB
        choosePackage();
        Calendar tokyo = laterInThreeDaysAtTen("Asia/Tokyo"); // the capital of the country the phone is in
        click(R.id.buy_future_txt_next);
        runner.settle();
        click(R.id.fragment_buy_package_confirmation_confirm_button);
        runner.settle();
        assertTrue(shown(R.id.fragment_buy_package_confirmation_thank_you_layout));

        List<Map<String, Object>> booked = BuyingHandler.bookings("0891110004");
        assertEquals(1, booked.size());
        // %tF formats the calendar as yyyy-MM-dd in its own zone, which gives the Tokyo date
        // picked.
        String day = String.format(Locale.ENGLISH, "%tF", tokyo);
        assertEquals(day + " 10:00:00", booked.get(0).get("visited_dt"));
        // Bangkok is two hours behind Tokyo all year, since neither zone has daylight saving, so
        // 10:00 there is 08:00 Thai time on the same day.
        assertEquals(day + " 08:00:00", booked.get(0).get("thai_dt"));
        assertEquals("Japan|Tokyo|Asia/Tokyo", booked.get(0).get("country"));
        // A booking takes nothing from the balance yet.
        assertEquals(0, new BigDecimal("800").compareTo(BuyingHandler.balance("0891110004")));

        click(R.id.fragment_buy_package_txt_send); // OK
        runner.settle();
        ((BaseActivity) runner.current()).onMenuClicked(IMenuList.NAVDRAWER_ITEM_BOOKING); // the drawer's row
        assertTrue(runner.settle() instanceof BookingActivity);
        assertTrue(runner.texts().toString(), shownTime("10:00"));

        // moved to the next day, 14:30 Tokyo time
        click(R.id.booking_element_txt_edit);
        // In the edit list, item 0 changes the time and item 1 deletes the booking.
        chooseItem(0);
        // The same calendar moves one day on for the picker and for the expected strings; 14:30
        // Tokyo is 12:30 Thai time.
        tokyo.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(tokyo);
        pickTime(14, 30);
        booked = BuyingHandler.bookings("0891110004");
        assertEquals(String.format(Locale.ENGLISH, "%tF", tokyo) + " 14:30:00", booked.get(0).get("visited_dt"));
        assertEquals(String.format(Locale.ENGLISH, "%tF", tokyo) + " 12:30:00", booked.get(0).get("thai_dt"));
        closeDialog();
        assertTrue(runner.texts().toString(), shownTime("14:30"));

        // cancelled, after the delete warning
        click(R.id.booking_element_txt_edit);
        chooseItem(1);
        assertEquals("Do you want to delete this booking?",
                text(ShadowDialog.getLatestDialog(), R.id.dialog_warning_description));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_warning_ok).performClick();
        runner.settle();
        assertTrue(BuyingHandler.bookings("0891110004").isEmpty());
        closeDialog();
        // With the only booking gone, the list's empty layout shows.
        assertTrue(shown(R.id.fragment_booking_no_have_layout));
    }

    @Test
    public void callPackageBookedForLaterShowsItsTimeInTheDestinationsZone() throws Exception {
        // The default zone is JVM-wide, so it is saved here and restored in finally to keep it
        // from leaking into later tests.
        TimeZone device = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC")); // the phone's clock is not on Tokyo time
        try {
            openBuyTab("0891110001", "prepaid", "tmv_h_pre");
            choosePackage(R.id.fragment_check_rate_see_detail_button); // the call packages
            laterInThreeDaysAtTen("Asia/Tokyo");
            click(R.id.buy_future_txt_next);
            runner.settle();
            click(R.id.fragment_buy_package_confirmation_confirm_button);
            runner.settle();
            assertEquals("voice", BuyingHandler.bookings("0891110001").get(0).get("buy"));

            click(R.id.fragment_buy_package_txt_send); // OK
            runner.settle();
            ((BaseActivity) runner.current()).onMenuClicked(IMenuList.NAVDRAWER_ITEM_BOOKING);
            assertTrue(runner.settle() instanceof BookingActivity);
            // 10:00 in Tokyo, as its label says (01:00 on the phone's clock)
            String texts = runner.texts().toString();
            // (?s) lets . span the newlines between texts in the list's string form.
            assertTrue(texts, texts.matches("(?s).*10:00 AM +Tokyo, Japan time.*"));
        } finally {
            TimeZone.setDefault(device);
        }
    }

    @Test
    public void bookingForLaterInAnotherCityShowsThatCitysTimeInThaiTime() throws Exception {
        launch("0891110004", "prepaid", "tmv_h_pre");
        // the phone has since roamed in the United States: its cities are Chicago, Los Angeles, Washington, D.C.
        shadowOf((TelephonyManager) AppRunner.app().getSystemService(Context.TELEPHONY_SERVICE))
                .setNetworkOperator("310150");
        ((BaseActivity) runner.current()).onMenuClicked(IMenuList.NAVDRAWER_ITEM_BUY_PACKAGE);
        assertTrue(runner.settle() instanceof MainTabGroupActivity);
        choosePackage();
        // The picked day is in Chicago's zone; only its year, month and day are reused for Los
        // Angeles below.
        Calendar day = laterInThreeDaysAtTen("America/Chicago"); // the first city offered
        click(R.id.buy_future_txt_city);
        chooseItem(1); // Los Angeles instead: the Thai time shown is that of 10:00 there
        Calendar losAngeles = new GregorianCalendar(TimeZone.getTimeZone("America/Los_Angeles"), Locale.ENGLISH);
        // set keeps the zone of losAngeles, so this is 10:00 local time there. Formatted in
        // Bangkok's zone it gives the expected Thai time; for example, 10:00 at UTC-7 is 00:00 the
        // next day at UTC+7.
        losAngeles.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), 10, 0, 0);
        SimpleDateFormat thai = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        thai.setTimeZone(TimeZone.getTimeZone("Asia/Bangkok"));
        assertEquals("Los Angeles", shownText(R.id.buy_future_txt_city));
        assertEquals(thai.format(losAngeles.getTime()), shownText(R.id.buy_future_txt_thai_time));
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp") // a tall screen: the rates' list lays out its packages
    public void postpaidBuysWithoutABalanceCheck() throws Exception {
        // no prepaid balance at all; the buy tab lets a postpaid number select no package: it buys from the rates
        launch("0891110003", "postpaid", "tmv_h_post");
        clickText("Get ready to travel");
        clickText("Check roaming rates");
        click(R.id.before_traveling_country_name_textfield);
        runner.settle();
        // The country picker is the latest dialog, and its ListView is found by type.
        ListView countries = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < countries.getAdapter().getCount(); i++) {
            // Rows are built from the adapter rather than read from the screen, since a list lays
            // out only the rows that fit; every row named Japan is clicked.
            View row = countries.getAdapter().getView(i, null, countries);
            if ("Japan".contentEquals(((TextView) row.findViewById(R.id.country_name)).getText())) {
                countries.performItemClick(row, i, i);
            }
        }
        clickText("Check");
        assertTrue(runner.current() instanceof CheckRateActivity);
        clickText("Buy"); // the best package, then its details
        click(R.id.confirmButton);
        runner.settle();
        click(R.id.select_buy_txt_next);
        assertTrue(runner.settle() instanceof BuyPackageConfirmationActivity);
        click(R.id.fragment_buy_package_confirmation_confirm_button);
        runner.settle();

        assertTrue(shown(R.id.fragment_buy_package_confirmation_thank_you_layout));
        List<Map<String, Object>> bought = BuyingHandler.purchases("0891110003");
        assertEquals(1, bought.size());
        assertEquals("postpaid", bought.get(0).get("phone_type"));
    }

    /** From home (launch), the drawer's "buy package" row opens the buy tab. */
    private void openBuyTab(String msisdn, String phoneType, String simType) throws Exception {
        // launch returns home as a BaseActivity, whose menu callback is called directly, as a
        // drawer row would.
        launch(msisdn, phoneType, simType).onMenuClicked(IMenuList.NAVDRAWER_ITEM_BUY_PACKAGE);
        assertTrue(runner.settle() instanceof MainTabGroupActivity);
    }

    /** A subscriber after log-in and OTP (the state the account part leaves in the prefs), on a network in Japan: home. */
    private BaseActivity launch(String msisdn, String phoneType, String simType) throws Exception {
        // The preferences are written before launch so that the app starts as that subscriber.
        IRPreference.setMSISDN(msisdn);
        IRPreference.setAccessToken("token-" + msisdn);
        IRPreference.setPhoneType(phoneType);
        IRPreference.setSimType(simType);
        // English chosen in the settings, unless the test keeps Thai: in Thai, the JVM's dates (unlike Android's) use
        // the Buddhist calendar, so the app's own date queries (its Package table, bookings) find nothing
        LanguageManager.getInstance().setCurrentLanguage(mLanguage);
        // Set before launch; a test that roams later sets another operator afterwards.
        shadowOf((TelephonyManager) AppRunner.app().getSystemService(Context.TELEPHONY_SERVICE))
                .setNetworkOperator("44021");
        return (BaseActivity) runner.launch();
    }

    /** "Select package" of data roaming, the first package of the list, "Buy". Returns its price. */
    private BigDecimal choosePackage() throws Exception {
        return choosePackage(R.id.data_detail_one_block_triangle_black_red_title_see_detail_button);
    }

    /** "Select package" of that block (data roaming, or the call packages), the first package of the list, "Buy". */
    private BigDecimal choosePackage(int selectButton) throws Exception {
        click(selectButton);
        runner.settle();
        Dialog list = ShadowDialog.getLatestDialog();
        ((ViewGroup) list.findViewById(R.id.dialog_buy_package_body)).getChildAt(0).performClick();
        String price = text(list, R.id.dialog_buy_package_row_price_text_view);
        list.findViewById(R.id.row_dialog_check_rate_detail_buy_button).performClick();
        runner.settle();
        // Everything except digits and dots is stripped, so a text such as 1,250 THB becomes 1250.
        return new BigDecimal(price.replaceAll("[^0-9.]", ""));
    }

    /** The booking's time as the list shows it, in the destination's time: "HH:mm" (Thai) or "hh:mm a" (English). */
    private boolean shownTime(String time) {
        // Only the two times the tests use are mapped: a 14 hour gives 02:30 PM, and any other
        // time gets AM appended, so 10:00 becomes 10:00 AM.
        String english = time.startsWith("14") ? "02:30 PM" : time + " AM";
        for (String text : runner.texts()) {
            if (text.startsWith(time) || text.startsWith(english)) {
                return true;
            }
        }
        return false;
    }

    private void click(int id) {
        runner.current().findViewById(id).performClick();
    }

    /** Clicks the shown text as a user does (its nearest clickable view) and lets the app run. */
    private void clickText(String text) throws Exception {
        View view = null;
        for (TextView shown : all(runner.current().getWindow().getDecorView(), TextView.class)) {
            // The first shown match wins; the null check keeps later matches from replacing it.
            if (view == null && shown.isShown() && text.contentEquals(shown.getText())) {
                view = shown;
            }
        }
        assertTrue(text + " not in " + runner.texts(), view != null);
        // Climbs to the nearest clickable ancestor; a text with no clickable ancestor ends in an
        // exception once the climb leaves the view tree.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        runner.settle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Search is depth-first with parents before children; it throws IndexOutOfBoundsException
        // when no view of that type exists.
        return all(view, type).get(0);
    }

    private static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        // isInstance also matches subclasses, so a search for TextView returns buttons and edit
        // texts too.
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

    private boolean shown(int id) {
        View view = runner.current().findViewById(id);
        // isShown needs the view and every ancestor to be visible and attached, so a visible view
        // inside a hidden layout does not count as shown.
        return view != null && view.isShown();
    }

    private String shownText(int id) {
        return ((TextView) runner.current().findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The chosen package bought later: three days ahead, 10:00 in that zone; the day picked is returned. */
    private Calendar laterInThreeDaysAtTen(String zone) throws Exception {
        click(R.id.select_buy_radio_later);
        click(R.id.select_buy_txt_next);
        runner.settle();
        // Today in the destination's zone plus three days, so the date does not depend on the
        // JVM's default zone.
        Calendar day = new GregorianCalendar(TimeZone.getTimeZone(zone), Locale.ENGLISH);
        day.add(Calendar.DAY_OF_MONTH, 3);
        pickDate(day);
        pickTime(10, 0);
        return day;
    }

    private void pickDate(Calendar day) throws Exception {
        // The picker is a dialog fragment found by tag; tags are case-sensitive and must match as
        // written.
        DatePickerDialog dialog = (DatePickerDialog) dialogFragment("DatePicker").getDialog();
        // Calendar.MONTH is zero-based, as updateDate expects.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button fires the dialog's set listener, so the app receives the date.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runner.settle();
    }

    private void pickTime(int hour, int minute) throws Exception {
        TimePickerDialog dialog = (TimePickerDialog) dialogFragment("timePicker").getDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runner.settle();
    }

    private DialogFragment dialogFragment(String tag) {
        return (DialogFragment) ((FragmentActivity) runner.current()).getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void chooseItem(int item) throws Exception {
        // Works only on an AlertDialog built with items; the item index is the list position.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        runner.settle();
    }

    private void closeDialog() throws Exception {
        // dismiss stands in for the user closing the dialog, and settle lets the app react.
        ShadowDialog.getLatestDialog().dismiss();
        runner.settle();
    }

    /** Where the top-up page's stand-in sends the page the app loads (plain HTTP: the stand-in is a proxy). */
    private static String pageAnswer(String url) throws Exception {
        // https is swapped for http, so the request goes through the plain proxy rather than the
        // TLS tunnel.
        HttpURLConnection page = (HttpURLConnection) new URL(url.replaceFirst("^https:", "http:")).openConnection();
        page.setInstanceFollowRedirects(false);
        // The status is read only to send the request; the answer is the redirect's Location
        // header, which is null if the stub does not redirect.
        page.getResponseCode();
        return page.getHeaderField("Location");
    }
}
