package com.wellero.trueir.presentation.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.vellelia.truelifelogin.authentication.LoginService;
import com.vellelia.truelifelogin.constants.SDKEnvironment;
import com.vellelia.truelifelogin.interfaces.LoginServiceListener;
import com.vellelia.truelifelogin.models.Events;
import com.vellelia.truelifelogin.models.Screens;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.item.TrueIDProfile;
import com.wellero.trueir.presentation2.view.activity.IRActivity;
import com.wellero.trueir.utils.UriUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * Screen without its own views that runs the TrueID sign-in of the login SDK. On success the
 * access token and the profile are stored (IRPreference.isLogin() turns true) and RESULT_OK is
 * returned; on failure RESULT_CANCELED with a message for getError; a cancel returns no data.
 */
public class IRLoginActivity extends IRActivity implements LoginServiceListener {

    private static final String EXTRA_ERROR = "error";
    private static final List<String> SCOPES = Arrays.asList("public_profile", "mobile", "email");

    private LoginService mLoginService;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, IRLoginActivity.class);
    }

    public static void requestLogin(Activity activity, int requestCode) {
        activity.startActivityForResult(getCallingIntent(activity), requestCode);
    }

    public static void requestLogin(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(getCallingIntent(fragment.getContext()), requestCode);
    }

    /**
     * The failure message in the current language, or null when the login was cancelled.
     */
    public static String getError(Intent data) {
        return data != null ? data.getStringExtra(EXTRA_ERROR) : null;
    }

    /**
     * Logs the app out and ends the TrueID session too, or the next log-in would sign the same account in silently.
     */
    public static void logout(Activity activity) {
        IRPreference.logout();
        createLoginService(activity).logout();
    }

    // The SDK redirects the sign-in page to this app's own inner scheme.
    private static LoginService createLoginService(Activity activity) {
        return new LoginService(activity, SCOPES, UriUtils.toInnerUri(activity, "/login", null).toString(),
                SDKEnvironment.PRODUCTION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoginService = createLoginService(this);
        login();
    }

    private void login() {
        // Language, then latitude and longitude (unknown here); auto login also signs in right
        // after a registration made from the sign-in page.
        mLoginService.login(LanguageManager.getInstance().getCurrentLanguageString(), "", "", true);
    }

    private void finishWithError(String error) {
        Intent data = new Intent();
        data.putExtra(EXTRA_ERROR, toMessage(error));
        setResult(RESULT_CANCELED, data);
        finish();
    }

    /**
     * SDK errors are JSON objects with message_en, message_th and message_default.
     */
    private static String toMessage(String error) {
        if (error == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(error);
            return json.optString(LanguageManager.isTh() ? "message_th" : "message_en",
                    json.optString("message_default", error));
        } catch (JSONException e) {
            return error;
        }
    }

    @Override
    public void onLoginSuccess(String json, int expiresSecond) {
        IRPreference.setAccessToken(mLoginService.getAccessToken());
        IRPreference.setProfile(TrueIDProfile.toTrueIDProfile(json));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onLoginError(String error) {
        finishWithError(error);
    }

    @Override
    public void onGetInfoSuccess(String json, int expiresSecond) {
    }

    @Override
    public void onGetInfoFailed(String error) {
    }

    @Override
    public void onRefreshAccessToken(boolean isSuccess) {
    }

    @Override
    public void onRefreshAccessTokenFailed(String error) {
        finishWithError(error);
    }

    /**
     * The stored SDK session was revoked and has been cleared: the sign-in page opens instead.
     */
    @Override
    public void onRevokeAlready() {
        login();
    }

    @Override
    public void onMappingSuccess(String msg) {
    }

    @Override
    public void onMappingFailed(String msg) {
    }

    @Override
    public void onMappingAlready(String msg) {
    }

    /**
     * Not reached with auto login, which trades the login code for tokens itself.
     */
    @Override
    public void onRegisterSuccess(String loginCode, String clientId) {
        onCanceled();
    }

    @Override
    public void onRegisterError(String error) {
        finishWithError(error);
    }

    @Override
    public void onForgotSuccess(String loginCode, String clientId) {
        onCanceled();
    }

    @Override
    public void onForgotError(String error) {
        finishWithError(error);
    }

    /**
     * The sign-in page went to a log-out page and the SDK closed its dialog.
     */
    @Override
    public void onLogoutRespond(boolean isSuccess, String msg) {
        onCanceled();
    }

    @Override
    public void onFindTrueIDApp(boolean isFound) {
    }

    @Override
    public void onCanceled() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onReceivedEvent(Events events) {
    }

    @Override
    public void onReceivedScreen(Screens screens) {
    }
}
