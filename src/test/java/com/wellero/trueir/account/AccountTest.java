/*
 * Drives the account flows through AppRunner against the stub server. OTP codes are read back from
 * stdout, where the sent SMS is printed. The login SDK's web sign-in is played by this class with
 * plain HttpURLConnection calls, since Robolectric's WebView loads nothing. The @Before methods
 * start the server and wrap System.out, @After restores it, and each test gets a new runner from
 * home or openSignIn.
 */
package com.wellero.trueir.account;

import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.wellero.trueir.AppRunner;
import com.wellero.trueir.AppTestRunner;
import com.vellelia.truelifelogin.utils.LanguageConfig;
import com.vellelia.truelifelogin.utils.PreferencesTrueID;
import com.wellero.stubserver.TlsTunnel;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.item.TrueIDProfile;
import com.wellero.trueir.presentation.view.activity.HomeActivity;
import com.wellero.trueir.presentation.view.activity.OtpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.Scanner;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account: skip to home, log in through the login SDK, link a number by OTP, log out. */
@RunWith(AppTestRunner.class)
public class AccountTest {

    private static final String MSISDN = "0891110001";

    /**
     * Grows for the whole test. It is written from whichever thread prints and read by sms, so
     * both sides lock on it.
     */
    private final ByteArrayOutputStream mPrinted = new ByteArrayOutputStream();
    /**
     * The stream in place before the test, put back by restorePrinted.
     */
    private PrintStream mOut;
    private AppRunner mRunner;

    /**
     * The login SDK's servers are HTTPS: reached through the server replacement's TLS tunnel (https.proxyHost), whose
     * certificate is trusted through javax.net.ssl.trustStore, set before any HTTPS call of the JVM.
     */
    @Before
    public void startHttps() throws Exception {
        // AppRunner.launch would also start the server, but only later; starting it here keeps the
        // required order even for HTTPS calls made outside the runner.
        AppRunner.startServer();
    }

    /** The phone takes its time from the network, as phones do by default (the SDK checks tokens against it). */
    @Before
    public void automaticTime() {
        Settings.Global.putInt(AppRunner.app().getContentResolver(), Settings.Global.AUTO_TIME, 1);
    }

    /** Keeps what is printed (the SMS the OTP service sends) while still printing it. */
    @Before
    public void capturePrinted() {
        mOut = System.out;
        final PrintStream out = mOut;
        // Every byte goes both to the previous stream and to mPrinted; the true flag makes println
        // flush.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (mPrinted) {
                    mPrinted.write(b);
                }
            }
        }, true));
    }

    @After
    public void restorePrinted() {
        System.setOut(mOut);
    }

    @Test
    public void skipGoesHome() throws Exception {
        assertTrue(home() instanceof HomeActivity);
        // Skipping leaves neither login flag set.
        assertTrue(!IRPreference.isLogin() && !IRPreference.isTrue());
    }

    @Test
    public void printedOtpLinksTheNumber() throws Exception {
        Activity otp = openOtp(home());
        requestOtp(otp, MSISDN);
        confirm(otp, sms(MSISDN));

        Activity screen = mRunner.current();
        assertTrue(screen.getClass().getName(), screen instanceof HomeActivity);
        assertEquals(MSISDN, IRPreference.getMSISDN());
        // The text list is the failure message, so the screen's texts are shown when the number is
        // missing.
        assertTrue(mRunner.texts().toString(), mRunner.texts().contains(MSISDN));
    }

    @Test
    public void wrongOtpAndShortNumberAreRefused() throws Exception {
        Activity otp = openOtp(home());
        // Five digits, too short for the ten digits the warning asks for.
        requestOtp(otp, "08911");
        assertEquals(otp.getString(R.string.otp_description_error_10_digits), warning());

        requestOtp(otp, MSISDN);
        String code = sms(MSISDN);
        // Picks a code that surely differs from the one sent: 000000, unless that is the real
        // code, in which case 111111.
        confirm(otp, code.equals("000000") ? "111111" : "000000");
        assertEquals("The OTP is not correct.", warning());
        assertTrue(mRunner.current() instanceof OtpActivity);
        // A refused OTP leaves the stored number empty.
        assertEquals("", IRPreference.getMSISDN());
    }

    @Test
    public void signInPageLogsInAndLogOutClearsIt() throws Exception {
        WebView page = openSignIn();
        // The URL the SDK loaded carries the query the stub's form needs; signIn posts the
        // credentials and returns the redirect target.
        String answer = signIn(page.getUrl(), "somchai@example.com", "Somchai-2026");
        // Robolectric's WebView runs no page: its redirect is handed to the dialog's WebViewClient as the page hands it
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, answer);
        Activity home = mRunner.settle();

        assertTrue(home.getClass().getName(), home instanceof HomeActivity);
        assertTrue(IRPreference.isLogin());
        TrueIDProfile profile = IRPreference.getProfile();
        assertEquals("1000001", profile.uid);
        assertEquals("Somchai Jaidee", profile.displayName);

        // The same menu entry logs out while logged in, as the assertions below check.
        home.findViewById(R.id.menu_layout_textmedium_authen_btn).performClick();
        mRunner.settle();
        assertTrue(!IRPreference.isLogin());
        assertEquals("", IRPreference.getProfile().uid);
        // The SDK's own preferences are checked as well, so its client token must be cleared and
        // not only the app's flag.
        assertEquals("", new PreferencesTrueID(AppRunner.app()).getAccess_token_client());
    }

    @Test
    public void nativeFormRefusesAWrongPasswordThenLogsIn() throws Exception {
        WebView page = openSignIn();
        // the sign-in page can't be reached: the WebView reports it and the SDK falls back to its own form
        WebViewClient client = shadowOf(page).getWebViewClient();
        // onReceivedError is called by hand with a connect error, the way a real WebView reports a
        // refused connection.
        client.onReceivedError(page, WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", page.getUrl());
        mRunner.settle();
        Dialog form = ShadowDialog.getLatestDialog();

        logInNative(form, "0891110002", "wrong-password");
        TextView error = (TextView) form.findViewById(com.vellelia.truelifelogin.R.id.txtErrorPass);
        String language = new PreferencesTrueID(AppRunner.app()).getLanguage();
        // The expected message comes from the SDK's LanguageConfig in its stored language, so the
        // check holds in either language.
        assertEquals(new LanguageConfig(form.getContext(), language).getError_server_wrong_id_1(), error.getText().toString());
        assertTrue(!IRPreference.isLogin());

        logInNative(form, "0891110002", "Malee-2026");
        assertTrue(mRunner.current() instanceof HomeActivity);
        assertEquals("Malee Srisuk", IRPreference.getProfile().displayName);
    }

    /** From the login screen's "Log in with TrueID" to the SDK's sign-in dialog; returns its WebView. */
    private WebView openSignIn() throws Exception {
        // A new runner on each call; the tests that use openSignIn rely on this to set mRunner.
        mRunner = new AppRunner();
        mRunner.launch().findViewById(R.id.true_login_txt_login).performClick();
        mRunner.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView page = (WebView) dialog.findViewById(com.vellelia.truelifelogin.R.id.webView);
        // The URL becomes the failure message if the SDK points the WebView somewhere else.
        assertTrue(page.getUrl(), page.getUrl().startsWith("https://auth.example/signin?"));
        return page;
    }

    /** What the sign-in page does: loads, posts its form with the user's input, and is redirected. */
    private static String signIn(String url, String username, String password) throws Exception {
        // A GET through the stub proxy; the whole page is read as one string for the hidden-field
        // search.
        String form = read((HttpURLConnection) new URL(url).openConnection());
        StringBuilder body = new StringBuilder("username=" + URLEncoder.encode(username, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8"));
        // Copies each hidden input of the form. The regex needs the attribute order type, name,
        // value, and matches only names made of word characters.
        Matcher hidden = Pattern.compile("type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(form);
        while (hidden.find()) {
            // &quot; is turned back into a quote before encoding, because the page escapes quotes
            // inside attribute values.
            body.append('&').append(hidden.group(1)).append('=')
                    .append(URLEncoder.encode(hidden.group(2).replace("&quot;", "\""), "UTF-8"));
        }
        HttpURLConnection post = (HttpURLConnection) new URL("https://auth.example/signin").openConnection();
        // Redirects are not followed, so the Location header that the WebViewClient would receive
        // can be returned.
        post.setInstanceFollowRedirects(false);
        // setDoOutput turns the request into a POST. No content type is set, so
        // HttpURLConnection's default form type is sent.
        post.setDoOutput(true);
        post.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // Only a redirect counts as success; any other status fails the test before Location is
        // read.
        assertEquals(302, post.getResponseCode());
        return post.getHeaderField("Location");
    }

    private static String read(HttpURLConnection connection) throws Exception {
        try (InputStream is = connection.getInputStream()) {
            // The \A delimiter makes next() return the whole stream as one token; an empty body
            // makes it throw NoSuchElementException.
            return new Scanner(is, "UTF-8").useDelimiter("\\A").next();
        }
    }

    private void logInNative(Dialog form, String user, String password) throws Exception {
        ((EditText) form.findViewById(com.vellelia.truelifelogin.R.id.editUser)).setText(user);
        ((EditText) form.findViewById(com.vellelia.truelifelogin.R.id.editPass)).setText(password);
        form.findViewById(com.vellelia.truelifelogin.R.id.btnLogin).performClick();
        // settle waits for the SDK's request and the app's reaction to it.
        mRunner.settle();
    }

    private Activity home() throws Exception {
        mRunner = new AppRunner();
        // Starts a new runner and leaves the login screen through its skip link.
        mRunner.launch().findViewById(R.id.true_login_txt_skip).performClick();
        return mRunner.settle();
    }

    private Activity openOtp(Activity home) throws Exception {
        home.findViewById(R.id.fragment_base_home_sign_in).performClick();
        Activity otp = mRunner.settle();
        assertTrue(otp.getClass().getName(), otp instanceof OtpActivity);
        return otp;
    }

    private void requestOtp(Activity otp, String msisdn) throws Exception {
        ((EditText) otp.findViewById(R.id.otp_phone_number_text_view)).setText(msisdn);
        otp.findViewById(R.id.fragment_otp_get_otp_button).performClick();
        mRunner.settle();
    }

    private void confirm(Activity otp, String code) throws Exception {
        ((EditText) otp.findViewById(R.id.otp_otp_input_text_view)).setText(code);
        otp.findViewById(R.id.fragment_otp_get_confirm_otp_button).performClick();
        mRunner.settle();
    }

    /** The last code the OTP service sent to that number. */
    private String sms(String msisdn) {
        // Keeps the last match, so after several requests the newest code wins. With no match it
        // stays null and the assert fails.
        String code = null;
        synchronized (mPrinted) {
            // The number is placed in the regex unquoted; the numbers used are digits only, so no
            // character in them is special.
            Matcher matcher = Pattern.compile("SMS to " + msisdn + ": (\\d+)").matcher(mPrinted.toString());
            while (matcher.find()) {
                code = matcher.group(1);
            }
        }
        assertTrue("no SMS to " + msisdn, code != null);
        return code;
    }

    private static String warning() {
        // Reads the latest dialog, which must be the warning dialog; otherwise findViewById
        // returns null and getText throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.dialog_warning_description)).getText().toString();
    }
}
