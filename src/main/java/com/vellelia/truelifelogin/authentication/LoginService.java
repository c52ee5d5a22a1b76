package com.vellelia.truelifelogin.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.StrictMode;

import com.vellelia.truelifelogin.constants.SDKEnvironment;
import com.vellelia.truelifelogin.interfaces.ActionProcessListener;
import com.vellelia.truelifelogin.interfaces.BuildVariant;
import com.vellelia.truelifelogin.interfaces.LoginServiceListener;
import com.vellelia.truelifelogin.interfaces.QRScanListener;
import com.vellelia.truelifelogin.interfaces.TrueIDInterface;
import com.vellelia.truelifelogin.interfaces.VerifyListener;
import com.vellelia.truelifelogin.utils.PreferencesTrueID;
import com.vellelia.truelifelogin.utils.UtilsSDK;

import java.util.List;

/**
 * Wraps PreferencesTrueID and ServiceSettings. Values are stored in pf before each call into
 * settings, which reads them from there.
 */
public class LoginService {

    protected String TAG = LoginService.class.getSimpleName();

    private Activity activity;
    private PreferencesTrueID pf;
    private ServiceSettings settings;
    private LoginServiceListener listener;

    public LoginService(Activity activity, List scope, String reDirectUrl, boolean isSelf, SDKEnvironment environment) {
        this.activity = activity;

        // The listener is only picked up when the Activity itself implements LoginServiceListener.
        // Otherwise it stays null and is passed to ServiceSettings that way.
        if (activity instanceof LoginServiceListener) {
            this.listener = (LoginServiceListener) activity;
        }

        // Permits every operation, including network access, on the calling thread for the rest of
        // its life, not just for this object.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Must run after the listener is set, because setDefault hands the listener to
        // ServiceSettings.
        setDefault(scope, reDirectUrl, isSelf, environment);
    }

    /**
     * Simple constructor to use when creating a object from Activity.
     *
     * @param activity    An Activity class.
     * @param scope       list of scopes, joined with commas.
     * @param isStaging   true will be staging mode and false will be production mode.
     * @param reDirectUrl Redirect Url for call-back.
     */
    @Deprecated
    public LoginService(Activity activity, List scope, boolean isStaging, String reDirectUrl) {
        this.activity = activity;

        if (activity instanceof LoginServiceListener) {
            this.listener = (LoginServiceListener) activity;
        }

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // The deprecated form always uses the non-self flow and maps the boolean onto the two
        // environments.
        setDefault(scope, reDirectUrl, false, isStaging ? SDKEnvironment.STAGING : SDKEnvironment.PRODUCTION);
    }

    /**
     * Simple constructor to use when creating a object from Activity.
     *
     * @param activity    An Activity class.
     * @param scope       list of scopes, joined with commas.
     * @param reDirectUrl Redirect Url for call-back.
     **/
    public LoginService(Activity activity, List scope, String reDirectUrl, SDKEnvironment environment) {
        this(activity, scope, reDirectUrl, false, environment);
    }

    public void setBuildConfig(boolean debug) {
        BuildVariant.Companion.setDEBUG(debug);
    }

    /**
     * Simple set value for call api
     *
     * @param client_id Client Id.
     */
    public void setClientId(String client_id) {
        // Overrides any client id read from the trueid_client_id resource in setTrueIDClient.
        pf.setClient_id(client_id);
    }

    /**
     * Call this method to set default parameter
     */
    private void setDefault(List scope, String reDirectUrl, boolean isSelf, SDKEnvironment environment) {
        // Order matters: pf must exist before setTrueIDClient writes to it, and settings is built
        // last so it sees every stored value.
        pf = new PreferencesTrueID(activity);
        setTrueIDClient();
        pf.setIsSelf(isSelf);
        pf.setEnvironment(environment.getValue());
        pf.setReDirectUrl(bindingDirectUrl(reDirectUrl));
        pf.setScope(bindingScope(scope));
        pf.setAndroid_id(getDeviceID());
        pf.setAndroid_model(Build.MODEL);
        pf.setPackage_name(activity.getPackageName());
        pf.setClient_class(activity.getClass().getCanonicalName());
        settings = new ServiceSettings(activity, pf, listener);
    }

    /**
     * Set TrueID Client
     */
    private void setTrueIDClient() {
        Resources resources = activity.getResources();
        // getIdentifier returns 0 when the app defines no such string resource. Each value is then
        // left as pf already has it.
        int client_id = resources.getIdentifier("trueid_client_id", "string", activity.getPackageName());
        int client_flow = resources.getIdentifier("trueid_client_flow", "string", activity.getPackageName());
        int client_scheme = resources.getIdentifier("trueid_client_scheme_for_sdk", "string", activity.getPackageName());
        if (client_id != 0) {
            pf.setClient_id(activity.getString(client_id));
        }
        if (client_flow != 0) {
            pf.setClient_flow(activity.getString(client_flow));
        }
        if (client_scheme != 0) {
            pf.setClient_scheme_for_sdk(activity.getString(client_scheme));
        }
    }

    /**
     * Binding scope.
     */
    private String bindingScope(List scope) {
        StringBuilder strScope = new StringBuilder();
        // A single entry is written without a comma. With several entries each one is followed by
        // a comma, e.g. ["a","b"] gives "a,b,". An empty list gives "".
        for (int s = 0; s < scope.size(); s++) {
            if (scope.size() == 1) {
                strScope.append(scope.get(s));
            } else {
                strScope.append(scope.get(s)).append(",");
            }
        }
        return strScope.toString();
    }

    /**
     * Binding url scheme.
     */
    private String bindingDirectUrl(String reDirectUrl) {
        String scheme;
        // A null or empty URL is stored as a single space rather than an empty string.
        if (reDirectUrl != null && !reDirectUrl.isEmpty()) {
            scheme = reDirectUrl;
        } else {
            scheme = " ";
        }
        return scheme;
    }

    /**
     * Check login status.
     */
    public boolean isLogin() {
        // Login state is derived from whether a client access token is stored, and the flag in pf
        // is rewritten on every call.
        if (!pf.getAccess_token_client().equalsIgnoreCase("")) {
            pf.setIsLogin(true);
        } else {
            pf.setIsLogin(false);
        }
        return pf.getIsLogin();
    }

    /**
     * Get access token
     */
    public String getAccessToken() {
        return pf.getAccess_token_client();
    }

    public String getRefreshToken() {
        return pf.getRefresh_token_client();
    }

    /**
     * Start self verification.
     */
    public void selfVerify(VerifyListener verifyListener) {
        settings.selfVerify(verifyListener);
    }

    /**
     * Get refresh token timeout.
     *
     * @return Refresh token timeout as second
     */
    public int getRefreshTokenTimeout() {
        // The stored cache timestamp is the refresh time in seconds (the token's expiry less ten
        // minutes); the result is clamped so it is never negative.
        int time_in = (int) (pf.getCache_timestamp() - System.currentTimeMillis() / 1000);
        if (time_in <= 0) {
            time_in = 0;
        }
        return time_in;
    }

    /**
     * Notify the listener that login was canceled.
     */
    public void onCanceled() {
        // Only works when the Activity implemented LoginServiceListener at construction.
        listener.onCanceled();
    }

    /**
     * Get device id.
     */
    public String getDeviceID() {
        return UtilsSDK.getDeviceId(activity);
    }

    /**
     * Open login with TrueID API
     */
    public void login(String lat, String lng, String DeviceID, boolean isAuto) {
        // The parameter named lat is stored as the language, and location is stored as lng and
        // DeviceID joined by a comma.
        pf.setLanguage(lat);
        pf.setLocation(lng + "," + DeviceID);
        pf.setIsAutoLogin(isAuto);
        settings.login();
    }

    /**
     * Open register with TrueID API
     */
    public void register(String lat, String lng, String DeviceID, String client_flow, boolean isAutoLogin) {
        pf.setLanguage(lat);
        pf.setLocation(lng + "," + DeviceID);
        pf.setIsAutoLogin(isAutoLogin);
        // Replaces any client flow taken from resources for this and later calls.
        pf.setClient_flow(client_flow);
        settings.register();
    }

    /**
     * Open login with TrueID API
     */
    private void loginNative(String lat, String lng, String DeviceID) {
        pf.setLanguage(lat);
        pf.setLocation(lng + "," + DeviceID);
        settings.loginNative();
    }

    /**
     * Open Thai ID verification with TrueID API
     */
    public void verifyThaiId(String lat) {
        pf.setLanguage(lat);
        settings.verifyThaiId();
    }

    /**
     * Open recovery with TrueID API
     */
    public void recovery(String lat, String lng, String DeviceID, boolean isAutoLogin) {
        pf.setLanguage(lat);
        pf.setLocation(lng + "," + DeviceID);
        pf.setIsAutoLogin(isAutoLogin);
        settings.recovery();
    }

    /**
     * Get information login.
     */
    public void getLoginInfo() {
        // Fixed arguments are passed to settings; callers cannot choose them here.
        settings.getLoginInfo(false, true, "");
    }

    /**
     * Get more information login.
     */
    public void getProfileMore() {
        settings.getProfileMore();
    }

    /**
     * Find TrueID application.
     */
    public void FindTrueIDApp() {
        settings.FindTrueIDApp();
    }

    /**
     * Open TrueID application.
     */
    public void callTrueIDApp() {
        settings.callTrueIDApp();
    }

    /**
     * This method calls when you want to logout of the application.
     */
    public void logout() {
        settings.logout();
    }

    /**
     * on resume login service.
     */
    public void onResume() {
        // Picks the resume path from the isSelf flag stored at construction.
        if (pf.getIsSelf()) {
            settings.onResumeSelf();
        } else {
            settings.onResume();
        }
    }

    /**
     * Open QR Scanner; the result is delivered to the given listener.
     */
    public void openQRScanner(final QRScanListener listener) {
        settings.openQRScanner(listener);
    }

    /**
     * Open general QR Scanner; the result is delivered to the given listener.
     */
    public void openQRGeneral(final TrueIDInterface.QRGeneralListener listener) {
        settings.openQRGeneral(listener);
    }

    /**
     * Send QR data; the result is delivered to the given callback.
     */
    public void sendQRData(String data, QRScanListener callback) {
        settings.sendQRData(data, callback);
    }

    public void setReferralApp(String appName) {
        pf.setReferral_app(appName);
    }

    public void setActionListener(ActionProcessListener listener) {
        settings.setActionProcessListener(listener);
    }

    public void bindingTrueMoney(Context context, String token, TrueIDInterface.BindingTrueMoneyListener callback) {
        settings.bindingTrueMoney(context, token, callback);
    }

}
