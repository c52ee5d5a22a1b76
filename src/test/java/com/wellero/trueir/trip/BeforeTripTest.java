/*
 * Drives the app end to end under Robolectric through the before-travel screens and checks what
 * they show by the exact strings of their TextViews. Each test either seeds a logged-in subscriber
 * in IRPreference before launching AppRunner, or launches and skips log-in, then moves on by
 * clicking visible text. After each step, runner.settle() is called so that the app gets to run
 * before the next assertion. The view helpers walk a window's decor view depth first, so where a
 * text appears twice, the one earlier in the tree wins. The server test calls Agent directly
 * instead and reads its answer through a listener, leaving any failure description in the shared
 * mFailure field.
 */
package com.wellero.trueir.trip;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellero.trueir.Agent;
import com.wellero.trueir.AgentListener;
import com.wellero.trueir.AppRunner;
import com.wellero.trueir.AppTestRunner;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.data.item.PackageItem;
import com.wellero.trueir.presentation.view.activity.BeforeTravelingActivity;
import com.wellero.trueir.presentation.view.activity.BuyFutureActivity;
import com.wellero.trueir.presentation.view.activity.CheckRateActivity;
import com.wellero.trueir.presentation.view.activity.NoneTrueBeforeTravelingActivity;
import com.wellero.trueir.presentation.view.activity.NoneTrueCheckRateActivity;
import com.wellero.trueir.presentation2.page.beforetravelingmenu.BeforeTravelingMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Before the trip: the checklist, the rates of a country for a subscriber and for anyone, the package list and a
 * package's detail, and the prepaid package offers of the server replacement. A tall screen lays every row out.
 * English is the language chosen: under the JVM the Thai locale formats dates in the Buddhist era, which the
 * package queries' date filter then rejects (Android formats them in the Gregorian one).
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class BeforeTripTest {

    @Test
    public void checklistListsItsRowsExpandsOneAndOpensALink() throws Exception {
        AppRunner runner = subscriber("0811110001", "prepaid", "tmv_h_pre", "I");
        // Starts from the home screen that subscriber() launched; the text must equal a TextView's
        // text exactly, or tap() fails the test.
        click(runner, "Get ready to travel");

        assertTrue(runner.current() instanceof BeforeTravelingMenuActivity);
        List<String> texts = runner.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Turn on international roaming",
                "Buy a roaming package", "Set up your phone", "Check roaming rates", "Travel guide")));
        assertFalse(texts.contains("Get the iOS app")); // a row for iOS only
        assertFalse(texts.contains("Your roaming service is on and ready to use abroad."));

        // Expanding the row is what puts its description into the view tree, so the text that was
        // absent above is now found.
        click(runner, "Turn on international roaming");
        assertTrue(runner.texts().contains("Your roaming service is on and ready to use abroad."));

        // Uses tap without settle(), so runner.current() is still the checklist when its shadow is
        // asked for the intent it started.
        tap(runner, "Travel guide");
        Intent link = shadowOf(runner.current()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://operator.example/international_service/travelling_abroad", link.getDataString());
    }

    @Test
    public void subscriberSeesTheRatesOperatorsAndBestPackagesOfHisSim() throws Exception {
        AppRunner runner = subscriber("0811110001", "prepaid", "tmv_h_pre", "I");
        click(runner, "Get ready to travel");
        click(runner, "Check roaming rates");
        assertTrue(runner.current() instanceof BeforeTravelingActivity);
        assertEquals(0, searchCountry(runner, "Atlantis").getAdapter().getCount()); // no such country: no row
        // searchCountry leaves the picker dialog open; it is dismissed so that the next search
        // opens a new one and getLatestDialog returns that.
        ShadowDialog.getLatestDialog().dismiss();
        chooseCountry(runner, "Japan");
        click(runner, "Check");

        // The daily price 85.57 is 599 / 7 = 85.571…, shown to two places.
        assertTrue(runner.current() instanceof CheckRateActivity);
        List<String> texts = runner.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Japan", "Prepaid SIM : prepaid",
                // prepaid data: only the best package, the lowest price a day (599 THB / 7 days)
                "Save with data packages", "Asia Unlimited 7 Days", "85.57", "599",
                // voice: the partner networks with their rates, and the best call package
                "Sakura Mobile", "Fuji Telecom", "Outgoing call", "Asia Call 60 Minutes", "3.32")));
        assertFalse(texts.contains("Asia Unlimited 3 Days"));
        assertFalse(texts.contains("Nippon Wave")); // not a partner: only among all the networks

        // The full list opens in a dialog, so its texts are read from the dialog's own window.
        click(runner, "View all networks");
        List<String> networks = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(networks.toString(), networks.containsAll(Arrays.asList("Sakura Mobile", "Fuji Telecom", "Nippon Wave")));
    }

    @Test
    public void postpaidSubscriberSeesTheDataNetworksAndPostpaidPackages() throws Exception {
        AppRunner runner = subscriber("0822220001", "postpaid", "tmv_h_post", "B");
        // Takes the same path as the prepaid test, through checkRate, for a postpaid number.
        checkRate(runner, "United States");

        List<String> texts = runner.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("United States", "Postpaid SIM : postpaid",
                "Liberty Wireless", "Eagle Mobile", "Normal rate", "Flat rate", "399",
                // postpaid prices: the top-up is the lowest a day
                "World Data Top-up 500 MB", "149", "World Call 60 Minutes", "4.98")));
    }

    @Test
    public void nonSubscriberPicksPrepaidOrPostpaidAndSeesTheRates() throws Exception {
        AppRunner runner = japanRatesWithoutLogIn();

        assertTrue(runner.current() instanceof NoneTrueCheckRateActivity);
        // The pager has one page per SIM kind; page 0 starts as the current one.
        ViewPager pager = runner.current().findViewById(R.id.check_rate_details_pager);
        assertEquals(0, pager.getCurrentItem());
        // Spinners are collected once, in tree order, before the page changes: index 0 belongs to
        // the first page and index 1 to the prepaid page.
        List<Spinner> simTypes = byClass(pager, Spinner.class, new ArrayList<Spinner>());
        assertEquals(Arrays.asList("Postpaid SIM", "Postpaid SIM (2100)"), items(simTypes.get(0)));
        assertTrue(runner.texts().containsAll(Arrays.asList("Japan", "Sakura Mobile", "Flat rate", "Outgoing call")));

        click(runner, "Prepaid");
        assertEquals(1, pager.getCurrentItem());
        Spinner prepaid = simTypes.get(1);
        assertEquals(Arrays.asList("Prepaid SIM", "Prepaid SIM (2100)", "Travel SIM Asia", "Travel SIM World",
                "Around the World SIM"), items(prepaid));
        // Index 2 is Travel SIM Asia in the list just checked; settle() lets the app react to the
        // new selection.
        prepaid.setSelection(2);
        runner.settle();
        List<String> texts = runner.texts();
        // the travel SIM's own packages (149 THB / 30 days the lowest a day); not a subscriber: details, no buying
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Travel SIM Asia Top-up 2 GB", "4.97", "Details")));
        assertFalse(texts.contains("Buy"));
    }

    @Test
    public void nonSubscriberStillSeesTheRatesAfterTheSystemRecreatesTheScreen() throws Exception {
        AppRunner runner = japanRatesWithoutLogIn();
        assertTrue(runner.current() instanceof NoneTrueCheckRateActivity);
        List<String> rates = Arrays.asList("Japan", "Sakura Mobile", "Flat rate", "Outgoing call");
        assertTrue(runner.texts().containsAll(rates));

        runner.current().recreate(); // as on a rotation: the pages and their rates come back from saved state
        runner.settle();

        assertTrue(runner.current() instanceof NoneTrueCheckRateActivity);
        List<String> texts = runner.texts();
        assertTrue(texts.toString(), texts.containsAll(rates));
        // This text would be shown if the recreated screen had come back without its rates.
        assertFalse(texts.contains("Rates for this country will be available soon."));
        ViewPager pager = runner.current().findViewById(R.id.check_rate_details_pager);
        // The first spinner must again hold the postpaid SIM kinds after recreation.
        assertEquals(Arrays.asList("Postpaid SIM", "Postpaid SIM (2100)"),
                items(byClass(pager, Spinner.class, new ArrayList<Spinner>()).get(0)));
    }

    /** From the app's start, in English and without logging in: the drawer's check rates for Japan. */
    private AppRunner japanRatesWithoutLogIn() throws Exception {
        AppRunner runner = new AppRunner();
        runner.launch();
        runner.current().findViewById(R.id.true_logint_imv_lang).performClick(); // to English
        // Skips log-in, so the screens that follow are the non-subscriber ones that the callers
        // assert.
        runner.current().findViewById(R.id.true_login_txt_skip).performClick();
        runner.settle();
        ((DrawerLayout) runner.current().findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        runner.settle();
        click(runner, "Check rates");
        assertTrue(runner.current() instanceof NoneTrueBeforeTravelingActivity);
        chooseCountry(runner, "Japan");
        click(runner, "Check");
        return runner;
    }

    @Test
    public void packageListShowsDataAndVoicePackagesAndADetailItsPricesAndNetworks() throws Exception {
        AppRunner runner = subscriber("0811110001", "prepaid", "tmv_h_pre", "I");
        checkRate(runner, "Japan");
        click(runner, "More"); // the data packages

        // More, clicked under the data packages, lands on the package list with the data tab
        // showing, so no voice package is listed yet.
        assertTrue(runner.current() instanceof BuyFutureActivity);
        List<String> texts = runner.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Special package", "Asia Unlimited 3 Days",
                "Other packages", "Asia Unlimited 7 Days", "Asia Data Top-up 1 GB")));
        assertFalse(texts.contains("Asia Call 60 Minutes"));
        click(runner, "Voice");
        assertTrue(runner.texts().containsAll(Arrays.asList("Asia Call 60 Minutes", "Asia Call 20 Minutes")));
        assertFalse(runner.texts().contains("Asia Unlimited 3 Days"));

        click(runner, "Data");
        // Back on the data tab, clicking the special package opens its detail screen.
        click(runner, "Asia Unlimited 3 Days");
        texts = runner.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Package details", "Asia Unlimited 3 Days", "299",
                "Japan", "Sakura Mobile", "Handset display: SAKURA", "Singapore", "Merlion Mobile", "Valid until", "31/12/2027")));
        // The detail lists the package zone's partner networks per country, with their handset
        // display names.
        assertFalse(texts.contains("Nippon Wave")); // not a partner of the package's zone
    }

    @Test
    public void packageListAndDetailStillShowTheirPackagesAfterTheSystemRecreatesTheScreen() throws Exception {
        AppRunner runner = subscriber("0811110001", "prepaid", "tmv_h_pre", "I");
        checkRate(runner, "Japan");
        click(runner, "More");
        runner.current().recreate(); // as on a rotation: the list comes back from saved state
        runner.settle();
        assertTrue(runner.texts().toString(), runner.texts().contains("Asia Unlimited 3 Days"));

        click(runner, "Asia Unlimited 3 Days");
        // The detail screen is recreated too; its package must also come back from saved state.
        runner.current().recreate();
        runner.settle();
        assertTrue(runner.texts().toString(), runner.texts().containsAll(Arrays.asList("Package details", "299")));
    }

    @Test
    public void serverOffersPrepaidNumbersThePackagesOfTheirSimAndCountry() throws Exception {
        // A number whose SIM type differs from the other prepaid subscriber's, so the server
        // answers with that SIM's own packages.
        AppRunner runner = subscriber("0811110002", "prepaid", "tmv_h_pre_new_ir_ready", "I");
        // a Travel SIM Asia: its own data packages, with the Package table's ids and buy codes
        List<PackageItem> packages = getPackages(runner, "data", "Asia", "Japan");
        // Exactly two packages, with TSA8D at 399 first; the loop then checks each returned buy
        // code against the Package row that its id points to.
        assertEquals(2, packages.size());
        assertEquals("TSA8D", packages.get(0).package_code);
        assertEquals("399", packages.get(0).price);
        for (PackageItem item : packages) {
            assertEquals(item.package_code, IR_DB.getInstance().getPackageById(item.package_code_id).code_buy_package_prepaid);
        }
        assertEquals("Asia", packages.get(0).zoning);
        assertEquals(Arrays.asList("IRV60ASIA", "IRV20ASIA"), codes(getPackages(runner, "voice", "Asia", "Japan")));
        assertEquals(0, getPackages(runner, "data", "America", "United States").size()); // not covered by that SIM

        // Only the stored number changes between calls while the runner and activity are reused,
        // so the test relies on the request reading the number when it is made.
        IRPreference.setMSISDN("0811110001"); // a prepaid SIM: the normal zones
        assertEquals(Arrays.asList("IRD5WORLD", "IRD10WORLD"), codes(getPackages(runner, "data", "America", "United States")));
        IRPreference.setMSISDN("0822220001"); // postpaid: refused
        // A refusal reaches onFailed, which adds null, so getPackages returns null and mFailure
        // holds the description.
        assertEquals(null, getPackages(runner, "data", "Asia", "Japan"));
        assertEquals("Packages are offered here to prepaid numbers only.", mFailure);
    }

    // ---- helpers

    /**
     * A subscriber as the app keeps him after log-in and OTP (IRPreference; the login helper's flow is not used
     * here), with English chosen, launched to the home screen.
     */
    private static AppRunner subscriber(String msisdn, String phoneType, String simType, String category)
            throws Exception {
        // The preferences are set before launch(), so the first screen already sees a logged-in
        // subscriber; the token only needs to be non-empty.
        IRPreference.setAccessToken("access-token");
        IRPreference.setMSISDN(msisdn);
        IRPreference.setPhoneType(phoneType);
        IRPreference.setSimType(simType);
        IRPreference.setSimAroundTheWorld("no");
        IRPreference.setAccountCategory(category);
        IRPreference.setIrActivation("1");
        // English is set through LanguageManager before launch, so every screen's strings match
        // the English texts asserted.
        LanguageManager.getInstance().setCurrentLanguage(LanguageManager.en);
        AppRunner runner = new AppRunner();
        runner.launch();
        return runner;
    }

    /** Home → checklist → "Check roaming rates" (its trueir://checkrate link) → the country → Check. */
    private static void checkRate(AppRunner runner, String country) throws Exception {
        // Each click settles, so every screen is current before the next text is looked up on it.
        click(runner, "Get ready to travel");
        click(runner, "Check roaming rates");
        chooseCountry(runner, country);
        click(runner, "Check");
    }

    /**
     * Opens the country picker, types the text into its first EditText and returns its first
     * ListView while the dialog stays open; callers either pick a row or dismiss it.
     */
    private static ListView searchCountry(AppRunner runner, String text) throws Exception {
        runner.current().findViewById(R.id.before_traveling_country_name_textfield).performClick();
        runner.settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        byClass(dialog, EditText.class, new ArrayList<EditText>()).get(0).setText(text);
        return byClass(dialog, ListView.class, new ArrayList<ListView>()).get(0);
    }

    private static void chooseCountry(AppRunner runner, String country) throws Exception {
        ListView countries = searchCountry(runner, country);
        // Builds row 0 from the adapter instead of finding it on screen, checks that it is the
        // wanted country, then clicks it as the list would; a search matching several countries
        // must put the wanted one first.
        View row = countries.getAdapter().getView(0, null, countries);
        assertEquals(country, ((TextView) row.findViewById(R.id.country_name)).getText().toString());
        countries.performItemClick(row, 0, 0);
        runner.settle();
    }

    /**
     * Description from the last onFailed call in getPackages; it is never cleared, so a later
     * success leaves the old value.
     */
    private String mFailure;

    private List<PackageItem> getPackages(AppRunner runner, String type, String zoning, String country)
            throws Exception {
        // Holds the single answer of the request; a final list lets the anonymous listener write
        // into it.
        final List<List<PackageItem>> result = new ArrayList<>();
        Agent agent = new Agent(runner.current());
        agent.setAgentListener(new AgentListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(int requestCode, Vector data) {
                result.add(new ArrayList<PackageItem>(data));
            }

            @Override
            public void onFailed(int requestCode, String code, String description) {
                mFailure = description;
                result.add(null);
            }

            // A credit-limit answer adds nothing to result, so result.get(0) would then throw.
            @Override
            public void onReachCreditLimit(int requestCode, String code, String description) {
            }
        });
        // The request runs during settle(); if neither onSuccess nor onFailed has been called by
        // then, get(0) throws IndexOutOfBoundsException.
        agent.getPackage(type, zoning, country);
        runner.settle();
        return result.get(0);
    }

    /**
     * Package codes in the order returned, so assertions on the list check order as well as
     * content.
     */
    private static List<String> codes(List<PackageItem> packages) {
        List<String> codes = new ArrayList<>();
        for (PackageItem item : packages) {
            codes.add(item.package_code);
        }
        return codes;
    }

    /**
     * Each entry as String.valueOf its adapter item, in adapter order; a null item would read
     * "null".
     */
    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            items.add(String.valueOf(spinner.getAdapter().getItem(i)));
        }
        return items;
    }

    /** Clicks the text as a user does (its nearest clickable view) and lets the app run. */
    private static void click(AppRunner runner, String text) throws Exception {
        // tap followed by settle, so the screen that the click opens is current when the caller
        // goes on.
        tap(runner, text);
        runner.settle();
    }

    /**
     * The text must sit inside a clickable view: parents are climbed from the matched TextView
     * until one is clickable, and that one receives the click.
     */
    private static void tap(AppRunner runner, String text) {
        View view = find(runner.current().getWindow().getDecorView(), text);
        // The failure message lists the screen's texts, which shows what was there instead.
        assertTrue(text + " not in " + runner.texts(), view != null);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Depth first, returning the first TextView whose whole text equals the given one; buttons and
     * edit fields match too, since they are TextViews.
     */
    private static View find(View view, String text) {
        // The comparison is exact and case-sensitive; a text split over several views is never
        // found.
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
     * Texts of every TextView under a view, in tree order, including empty ones; used here for
     * dialogs, which open in their own windows.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView text : byClass(view, TextView.class, new ArrayList<TextView>())) {
            texts.add(text.getText().toString());
        }
        return texts;
    }

    /**
     * Pre-order: a matching view is added before its children, so outer matches come before inner
     * ones; out is filled and also returned for chaining.
     */
    private static <T extends View> List<T> byClass(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                byClass(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
        return out;
    }
}
