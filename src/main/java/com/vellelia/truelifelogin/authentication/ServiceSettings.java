/*
 * Runs a login SDK's session flows for a host Activity. It opens web or native verification
 * dialogs, checks the stored JWTs through background tasks, refreshes client tokens when they
 * expire, and reports results to a LoginServiceListener and an optional ActionProcessListener.
 * Token state lives in the shared preferences object pf. Most entry points check network access,
 * run TaskValidateJWT, and send each JWTInvalidCase to a success callback, a refresh, a session
 * clear or a date-settings prompt. RefreshAccessTokenClient uses a string case to pick the flow to
 * resume, onResume keeps single sign-on in step through a shared token file, and clearSession is
 * the common exit that wipes data and says why.
 */
package com.vellelia.truelifelogin.authentication;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.vellelia.truelifelogin.R;
import com.vellelia.truelifelogin.activities.QRGeneralActivity;
import com.vellelia.truelifelogin.activities.QRScannerActivity;
import com.vellelia.truelifelogin.constants.ClearSession;
import com.vellelia.truelifelogin.constants.JWTInvalidCase;
import com.vellelia.truelifelogin.constants.MappingCase;
import com.vellelia.truelifelogin.dialogs.DialogTermAndCondition;
import com.vellelia.truelifelogin.dialogs.DialogVerification;
import com.vellelia.truelifelogin.dialogs.DialogVerificationNative;
import com.vellelia.truelifelogin.httpclient.Validate;
import com.vellelia.truelifelogin.interfaces.ActionProcessListener;
import com.vellelia.truelifelogin.interfaces.LoginServiceListener;
import com.vellelia.truelifelogin.interfaces.QRScanListener;
import com.vellelia.truelifelogin.interfaces.TrueIDInterface;
import com.vellelia.truelifelogin.interfaces.VerifyListener;
import com.vellelia.truelifelogin.internal.ValidateJwtToken;
import com.vellelia.truelifelogin.tasks.APIServices;
import com.vellelia.truelifelogin.tasks.TaskBindingTrueMoney;
import com.vellelia.truelifelogin.tasks.TaskConfigsDefault;
import com.vellelia.truelifelogin.tasks.TaskInfoServer;
import com.vellelia.truelifelogin.tasks.TaskLogout;
import com.vellelia.truelifelogin.tasks.TaskRefreshToken;
import com.vellelia.truelifelogin.tasks.TaskValidateJWT;
import com.vellelia.truelifelogin.utils.AAATracking;
import com.vellelia.truelifelogin.utils.APIs;
import com.vellelia.truelifelogin.utils.FileSDK;
import com.vellelia.truelifelogin.utils.Logcat;
import com.vellelia.truelifelogin.utils.PreferencesTrueID;
import com.vellelia.truelifelogin.utils.TrackingService;
import com.vellelia.truelifelogin.utils.UtilsSDK;

import java.io.File;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceSettings {

    /**
     * Host callback for login, profile, refresh, mapping, logout and revoke results; it is also
     * handed to dialogs, QR screens and every AAATracking instance.
     */
    private LoginServiceListener listener;
    /**
     * Shared store that every flow reads: root and client tokens, cache timestamp, language,
     * package name and first-install flag. onResume also writes to it.
     */
    private PreferencesTrueID pf;
    private Activity activity;
    /**
     * Set only by the callback in exeLoadConfigs and possibly set to null there; until that task
     * finishes, any dialog or tracking object built here receives null.
     */
    private TrackingService ga;

    /**
     * Optional; set through setActionProcessListener, and callActionListenerOnFinish does nothing
     * while it is unset.
     */
    private ActionProcessListener actionListener;

    private String TAG = ServiceSettings.class.getSimpleName();

    /**
     * Config loading starts at construction so the tracking service can arrive before the first
     * dialog or event needs it; the activity is kept for dialogs, permission checks and file
     * access.
     */
    protected ServiceSettings(Activity activity, PreferencesTrueID pf, LoginServiceListener listener) {
        this.activity = activity;
        this.pf = pf;
        this.listener = listener;
        exeLoadConfigs();
    }

    void setActionProcessListener(ActionProcessListener listener){
        this.actionListener = listener;
    }

    /**
     * Runs TaskConfigsDefault asynchronously; its only effect here is storing the returned
     * tracking service in ga.
     */
    private void exeLoadConfigs() {
        new TaskConfigsDefault(activity)
                .setOnLoadConfigs(new TaskConfigsDefault.OnLoadConfigs() {
                    @Override
                    public void onPostExecute(@Nullable TrackingService trackingService) {
                        ga = trackingService;
                    }
                }).execute();
    }

    /**
     * Clears the app context's cookies before each web flow so the page does not reuse a previous
     * session, then joins base URL and query by plain concatenation, e.g. the sign-in URL followed
     * by the query from APIServices.getQueryLogin.
     */
    private void isLoadConfigsComplete(final String mURL_WebDialog,
                                       final String web_target, final String m_Default_Query) {

        UtilsSDK.clearCookie(activity.getApplicationContext());
        openWebDialog(mURL_WebDialog + m_Default_Query, web_target);
    }

    /**
     * Without internet it shows a toast and returns with no listener callback; otherwise the
     * dialog's callbacks route back into this class for profile fetch, auth check, terms page,
     * token refresh and native login.
     */
    private void openWebDialog(String Dialog_Content, String DialogType) {
        if (!Validate.hasInternetAccess(activity)) {
            UtilsSDK.openToastInternet(activity, pf.getLanguage());
            return;
        }

        // When the activity is finishing or the content is null, only a warning is logged and no
        // listener is told.
        if (!activity.isFinishing() && Dialog_Content != null) {
            DialogVerification dv = new DialogVerification(activity, ga, pf, Dialog_Content, DialogType);
            dv.setOnDialogVerification(listener, new DialogVerification.OnDialogVerification() {
                @Override
                public void getInfo(@NotNull final String truemoney) {
                    // The value from the dialog is passed as the truemoney argument, so
                    // getLoginInfo merges it into the profile JSON when it is non-empty.
                    getLoginInfo(false, false, truemoney);
                }

                @Override
                public void checkAuth() {
                    checkLogin();
                }

                @Override
                public void openDialog(@NotNull String URL_TermAndCondition) {
                    openTermAndConditionDialog(URL_TermAndCondition);
                }

                @Override
                public void gotoRefreshToken() {
                    // Refreshes with clearUser false under the "mapping" case, so success reports
                    // onMappingSuccess and failure reports onMappingFailed instead of the generic
                    // refresh callbacks.
                    String mRefresh_Token_Client = pf.getRefresh_token_client();
                    RefreshAccessTokenClient(mRefresh_Token_Client, false, "mapping");
                }

                @Override
                public void gotoNative() {
                    loginNative();
                }
            });
            dv.show();

        } else {
            Logcat.w(TAG, "activity is finish or url is null, please try again");
        }

    }

    /**
     * Same internet and finishing checks as the web dialog, but the terms dialog only receives the
     * host listener and triggers nothing else here.
     */
    private void openTermAndConditionDialog(String URL_TermAndCondition) {

        if (!Validate.hasInternetAccess(activity)) {
            UtilsSDK.openToastInternet(activity, pf.getLanguage());
            return;
        }

        if (!activity.isFinishing()) {
            DialogTermAndCondition DialogTerm = new DialogTermAndCondition(
                    activity, URL_TermAndCondition, pf);
            DialogTerm.setOnDialogTermAndCondition(listener);
            DialogTerm.show();
        }
    }

    /**
     * Records a screen event, then opens the native dialog; its getInfo callback fetches login
     * info with an empty extra value, so nothing is merged into the result.
     */
    void loginNative() {
        new AAATracking(ga, listener).screen(activity, "LOGIN_NATIVE");

        DialogVerificationNative dv = new DialogVerificationNative(activity, ga, pf);
        dv.setOnDialogVerificationNative(listener, new DialogVerificationNative.OnDialogVerificationNative() {
            @Override
            public void getInfo() {
                getLoginInfo(false, false, "");
            }

            @Override
            public void enableService() {
                //Do nothing
            }
        });
        dv.opened();
    }

    /**
     * Reports whether a launch intent exists for the fixed package; without a host listener it
     * only logs a message naming the client class and the missing callback.
     */
    void FindTrueIDApp() {
        boolean isActive = activity.getPackageManager().getLaunchIntentForPackage("com.vellelia.trueidapp") != null;
        if (null != listener) {
            listener.onFindTrueIDApp(isActive);

        } else {
            Logcat.i(TAG, activity.getString(R.string.trueid_error_implement, pf.getClient_class(), "onFindTrueIDApp()"));
        }
    }

    /**
     * If the package has no launch intent, it opens a store dialog for the account type ID;
     * otherwise it opens a deep link carrying the client scheme as the referral.
     */
    void callTrueIDApp() {
        if (activity.getPackageManager().getLaunchIntentForPackage("com.vellelia.trueidapp") == null) {
            String market_url = "market://details?id=" + APIs.ACCOUNT_TYPE;
            UtilsSDK.openStoreDialog(activity, market_url);

        } else {
            String toTrueID = "trueid://?referral=" + pf.getClient_scheme_for_sdk();
            UtilsSDK.openIntentActionView(activity, toTrueID);
        }
    }

    protected void login() {
        checkLogin();
    }

    /**
     * True if any one of the four tokens is empty, so a single missing root or client token sends
     * the user through web sign-in again.
     */
    private boolean isEmptyToken() {
        return pf.getAccess_token_root().isEmpty()
                || pf.getRefresh_token_root().isEmpty()
                || pf.getAccess_token_client().isEmpty()
                || pf.getRefresh_token_client().isEmpty();
    }

    /**
     * Example: root tokens stored but client access token empty gives isEmptyToken true, which
     * opens the web dialog with target "signin". With all four present, getLoginInfo(false, false,
     * "") validates the tokens and reports the profile.
     */
    private void checkLogin() {
        if (isEmptyToken()) {
            Logcat.d(TAG, "checking session : all token is empty.");

            String mDefault_Query = APIServices.INSTANCE.getQueryLogin(pf);
            isLoadConfigsComplete(APIs.web_signin_url, "signin", mDefault_Query);

        } else {
            Logcat.d(TAG, "checking session : token is available");
            getLoginInfo(false, false, "");
        }
    }

    /**
     * Register, Thai ID verification and recovery use the same web path as sign-in, each with its
     * own base URL, dialog target and query builder.
     */
    void register() {
        String mDefault_Query = APIServices.INSTANCE.getQueryRegister(pf);
        isLoadConfigsComplete(APIs.web_signup_url, "signup", mDefault_Query);
    }

    void verifyThaiId() {
        String mDefault_Query = APIServices.INSTANCE.getQueryVerify(pf);
        isLoadConfigsComplete(APIs.web_verify_thaiid_url, "verify", mDefault_Query);
    }

    void recovery() {
        String mDefault_Query = APIServices.INSTANCE.getQueryRecovery(pf);
        isLoadConfigsComplete(APIs.web_recovery_url, "recovery", mDefault_Query);
    }

    /**
     * isRefreshToken marks a call resumed after a successful refresh, so the action listener gets
     * a finish signal; fromEvent decides how NONE and REVOKE errors are reported; a non-empty
     * truemoney value is added to the result. Callers pass "" rather than null, since isEmpty is
     * called on it.
     */
    void getLoginInfo(final boolean isRefreshToken, final boolean fromEvent, final String truemoney) {
        if (!Validate.hasInternetAccess(activity)) {
            UtilsSDK.openToastInternet(activity, pf.getLanguage());
            return;
        }

        TaskValidateJWT validateJWT = new TaskValidateJWT(activity);
        validateJWT.setValidateJWTListener(new TaskValidateJWT.ValidateJWTListener() {
            @Override
            public void onSuccess(@Nullable String info) {
                String mResult = info;

                if (isRefreshToken) {
                    callActionListenerOnFinish(true);
                }

                // Example: info {"a":1} with truemoney "x" becomes {"a":1,"truemoney":"x"}. If
                // info cannot be parsed, the exception is logged and the unmodified info is sent.
                if (!truemoney.isEmpty()) {
                    JSONObject jsObject;
                    try {
                        jsObject = new JSONObject(info);
                        jsObject.put("truemoney", truemoney);
                        mResult = jsObject.toString();
                    } catch (JSONException e) {
                        Logcat.e(TAG, "JSONException : " + e);
                        e.printStackTrace();
                    }
                }

                // The expiry seconds come from pf at callback time, so after a refresh they
                // reflect whatever the refresh stored.
                listener.onLoginSuccess(mResult, pf.getToken_expires_second());

                new AAATracking(ga, listener).event("Get_Profile", true);
            }

            @Override
            public void onError(@Nullable String responseBody, @NotNull JWTInvalidCase jwtInvalidCase) {

                Logcat.w(TAG, "JWT getLoginInfo() onFailed >> " + jwtInvalidCase.name() + "\n" + responseBody);

                switch (jwtInvalidCase) {
                    // For plain errors, fromEvent true reports onLoginError directly, while false
                    // goes through clearSession with ERROR, which also wipes stored data before
                    // reporting onLoginError.
                    case NONE:
                        if (fromEvent) {
                            new AAATracking(ga, listener).event("Get_Profile", false);
                            listener.onLoginError(responseBody);

                        } else {
                            clearSession(ClearSession.ERROR, responseBody);
                        }
                        break;
                    // Refreshes under the "info" case, whose success calls getLoginInfo again with
                    // isRefreshToken true, so an expired token leads to a second validation.
                    case EXPIRE:
                        String mRefresh_Token_Client = pf.getRefresh_token_client();
                        RefreshAccessTokenClient(mRefresh_Token_Client, false, "info");
                        break;
                    // With fromEvent the listener gets onRevokeAlready; otherwise it gets
                    // onLoginError. When isRefreshToken is true, finish(false) is sent first, then
                    // clearSession sends finish(true), so the action listener receives both, in
                    // that order.
                    case REVOKE:
                        new AAATracking(ga, listener).event("Get_Profile", false);
                        if (fromEvent) {
                            clearSession(ClearSession.REVOKE, responseBody);
                        } else {
                            if (isRefreshToken) {
                                callActionListenerOnFinish(false);
                            }
                            clearSession(ClearSession.ERROR, responseBody);
                        }
                        break;
                    // Opens the device date settings with the error object for this code; no
                    // listener callback is made, so the caller gets no login result.
                    case DATE_TIME:
                        JSONObject DateTimeObject = UtilsSDK.getErrorObjectFromCode(activity, "480005");
                        UtilsSDK.openDateSetting(activity, DateTimeObject);
                        break;
                }

            }

        });
        validateJWT.execute();
    }

    /**
     * Validates first, then fetches extra account info from the server. An expired token refreshes
     * under "info_more", whose success calls getAccessInfoServer directly without validating
     * again.
     */
    void getProfileMore() {
        if (!Validate.hasInternetAccess(activity)) {
            UtilsSDK.openToastInternet(activity, pf.getLanguage());
            return;
        }

        TaskValidateJWT validateJWT = new TaskValidateJWT(activity);
        validateJWT.setValidateJWTListener(new TaskValidateJWT.ValidateJWTListener() {
            @Override
            public void onSuccess(@Nullable String token) {
                getAccessInfoServer();
            }

            @Override
            public void onError(@Nullable String responseBody, @NotNull JWTInvalidCase jwtInvalidCase) {
                String error_message = "JWT getProfileMore() failed";
                Logcat.w(TAG, error_message);

                switch (jwtInvalidCase) {
                    // Default covers NONE and any case not listed; its position first in the
                    // switch does not change which case labels match.
                    default:
                        listener.onGetInfoFailed(responseBody);
                        new AAATracking(ga, listener).event("Get_Profile_More", false);
                        break;
                    case EXPIRE:
                        String mRefresh_Token_Client = pf.getRefresh_token_client();
                        RefreshAccessTokenClient(mRefresh_Token_Client, false, "info_more");
                        break;
                    case REVOKE:
                        clearSession(ClearSession.REVOKE, responseBody);
                        new AAATracking(ga, listener).event("Get_Profile_More", false);
                        break;
                    case DATE_TIME:
                        JSONObject DateTimeObject = UtilsSDK.getErrorObjectFromCode(activity, "480005");
                        UtilsSDK.openDateSetting(activity, DateTimeObject);
                        break;
                }
            }

        });
        validateJWT.execute();
    }

    /**
     * Server-reported expiry triggers a refresh under "info_more", which on success repeats this
     * fetch; any other failure reports onGetInfoFailed and a failed tracking event.
     */
    private void getAccessInfoServer() {
        TaskInfoServer taskInfoServer = new TaskInfoServer(activity);
        taskInfoServer.setOnTaskInfoServer(new TaskInfoServer.OnTaskInfoServer() {
            @Override
            public void onFailed(@NonNull String error, boolean isExpire) {
                if (isExpire) {
                    String mRefresh_Token_Client = pf.getRefresh_token_client();
                    RefreshAccessTokenClient(mRefresh_Token_Client, false, "info_more");

                } else {
                    listener.onGetInfoFailed(error);
                    new AAATracking(ga, listener).event("Get_Profile_More", false);
                }
            }

            @Override
            public void onSuccess(@NonNull String accountType, int countApp) {
                listener.onGetInfoSuccess(accountType, countApp);
                new AAATracking(ga, listener).event("Get_Profile_More", true);
            }
        });
        taskInfoServer.execute();
    }

    /**
     * Server logout runs only when there is internet and JWT validation succeeds, and validation
     * errors are ignored. The local session is cleared after 1500 ms in every case, which lets
     * validation and server logout begin while pf still holds the tokens.
     */
    protected void logout() {

        if (Validate.hasInternetAccess(activity)) {
            TaskValidateJWT validateJWT = new TaskValidateJWT(activity);
            validateJWT.setValidateJWTListener(new TaskValidateJWT.ValidateJWTListener() {
                @Override
                public void onSuccess(@Nullable String token) {
                    callServerLogout(pf);
                }

                @Override
                public void onError(@Nullable String responseBody, @NotNull JWTInvalidCase jwtInvalidCase) {

                }
            });
            validateJWT.execute();
        }

        // new Handler() binds to the calling thread's Looper, so logout must be called on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                clearSession(ClearSession.LOGOUT, null);
            }

        }, 1500);
    }

    /**
     * Hands pf to TaskLogout, which runs asynchronously; nothing here waits for or reacts to its
     * result.
     */
    private void callServerLogout(PreferencesTrueID pf) {
        new TaskLogout(activity, pf).execute();
    }

    /**
     * Case names the flow to resume after the refresh, and clearUser is passed through to
     * TaskRefreshToken. Without internet it only shows a toast, so the waiting flow gets no
     * callback. Cases not listed below, such as "old_version", "single_sign_on" and
     * "reset_password" from onResume, take the default branches.
     */
    private void RefreshAccessTokenClient(String mRefresh_Token_Client, boolean clearUser, final String Case) {
        if (!Validate.hasInternetAccess(activity)) {
            UtilsSDK.openToastInternet(activity, pf.getLanguage());
            return;
        }

        TaskRefreshToken taskRefreshToken = new TaskRefreshToken(activity.getApplicationContext(), mRefresh_Token_Client, clearUser);
        taskRefreshToken.setOnTaskRefreshToken(new TaskRefreshToken.RefreshListener() {
            @Override
            public void onSucceed() {
                new AAATracking(ga, listener).event("Refresh_Token", true);

                switch (Case) {
                    // Used by the resume checks when the cache timestamp has passed: the host is
                    // told the refresh succeeded and the action listener gets finish(true), with
                    // no profile fetch.
                    case "expire":
                        listener.onRefreshAccessToken(true);
                        callActionListenerOnFinish(true);
                        break;
                    case "info":
                        listener.onRefreshAccessToken(true);
                        getLoginInfo(true, false, "");
                        break;
                    // Goes straight back to the server info fetch without notifying
                    // onRefreshAccessToken.
                    case "info_more":
                        getAccessInfoServer();
                        break;
                    case "mapping":
                        listener.onMappingSuccess(MappingCase.SUCCESS.getValue());
                        break;
                    case "get_access_token":
                        // verifyListener is set only by selfVerify, the only caller of this case,
                        // and is checked because the field starts out null.
                        if (verifyListener != null) {
                            verifyListener.onVerifySuccess(pf.getAccess_token_client());
                        }
                        break;
                    // A refresh under this case calls logout again, which validates and then
                    // schedules another delayed clearSession.
                    case "logout":
                        logout();
                        break;
                    default:
                        listener.onRefreshAccessToken(true);
                        getLoginInfo(true, false, "");
                        break;
                }
            }

            @Override
            public void onFailed(@NonNull String error, boolean isRevoke) {
                new AAATracking(ga, listener).event("Refresh_Token", false);

                // A revoked refresh token ends the session whatever the case, so none of the
                // case-specific failure callbacks below run.
                if (isRevoke) {
                    clearSession(ClearSession.REVOKE, null);
                    return;
                }

                switch (Case) {
                    case "mapping":
                        listener.onMappingFailed(MappingCase.FAILED.getValue());
                        break;
                    case "get_access_token":
                        if (verifyListener != null) {
                            verifyListener.onVerifyFailed(error);
                        }
                        break;
                    case "info_more":
                        listener.onGetInfoFailed(error);
                        break;
                    // Covers "expire", "info" and the onResume cases: the host gets the error and
                    // the action listener gets finish(false).
                    default:
                        listener.onRefreshAccessTokenFailed(error);
                        callActionListenerOnFinish(false);
                        break;
                }

            }

        });
        taskRefreshToken.taskExecute();
    }

    /**
     * Lets the refresh callback, which only knows the case string, reach the caller of selfVerify;
     * each selfVerify call replaces it.
     */
    private VerifyListener verifyListener;

    /**
     * The listener is stored before the internet check, so a later refresh under
     * "get_access_token" reports to it even if this call returned early.
     */
    void selfVerify(final VerifyListener listener) {
        verifyListener = listener;

        if (!Validate.hasInternetAccess(activity)) {
            UtilsSDK.openToastInternet(activity, pf.getLanguage());
            return;
        }

        TaskValidateJWT validateJWT = new TaskValidateJWT(activity);
        validateJWT.setValidateJWTListener(new TaskValidateJWT.ValidateJWTListener() {
            @Override
            public void onSuccess(@Nullable String token) {
                // On success the caller gets the current client access token from pf, not the
                // value passed to the callback.
                listener.onVerifySuccess(pf.getAccess_token_client());
            }

            @Override
            public void onError(@Nullable String responseBody, @NotNull JWTInvalidCase jwtInvalidCase) {

                String error_message = "JWT selfVerify() failed";
                Logcat.w(TAG, error_message);

                switch (jwtInvalidCase) {
                    default:
                        listener.onVerifyFailed(responseBody);
                        break;
                    case EXPIRE:
                        String mRefresh_Token_Client = pf.getRefresh_token_client();
                        // Refreshes under "get_access_token", so the caller gets the new client
                        // token on success or the refresh error on failure.
                        RefreshAccessTokenClient(mRefresh_Token_Client, false, "get_access_token");
                        break;
                    case REVOKE:
                        clearSession(ClearSession.REVOKE, responseBody);
                        break;
                    case DATE_TIME:
                        JSONObject DateTimeObject = UtilsSDK.getErrorObjectFromCode(activity, "480005");
                        UtilsSDK.openDateSetting(activity, DateTimeObject);
                        break;
                }
            }

        });
        validateJWT.execute();
    }

    /**
     * Resume check used without write permission: only the client token and cache timestamp
     * matter, with no shared file. The date-settings prompt does not stop the checks below.
     * Example: timestamp 1000 and current time 1200 refresh under "expire"; a best time of 0 never
     * exceeds a non-negative timestamp and falls to the available branch.
     */
    void onResumeSelf() {
        String mAccess_Token_Client = pf.getAccess_token_client();
        String mRefresh_Token_Client = pf.getRefresh_token_client();
        String mPackage_Name = pf.getPackage_name();
        long mCache_Timestamp = pf.getCache_timestamp();

        long BestTime = UtilsSDK.getBestCurrentTime(activity);

        if (BestTime == 0) {
            JSONObject DateTimeObject = UtilsSDK.getErrorObjectFromCode(activity, "480005");
            UtilsSDK.openDateSetting(activity, DateTimeObject);
        }

        if (mAccess_Token_Client.isEmpty()) {
            Logcat.i(TAG, "Self Case : this " + mPackage_Name + " access token client is empty");
            callActionListenerOnFinish(true);
        } else if (BestTime > mCache_Timestamp) {
            Logcat.i(TAG, "Self Case : this " + mPackage_Name + " has been auto refresh token with over timestamp");
            RefreshAccessTokenClient(mRefresh_Token_Client, false, "expire");
        } else {
            Logcat.i(TAG, "Self Case : this " + mPackage_Name + " token it have availability");
            callActionListenerOnFinish(true);
        }
    }

    /**
     * With write permission, stored tokens are compared with a token file shared between apps so
     * that logins, logouts and password changes made in another app are picked up here.
     */
    void onResume() {
        if (!UtilsSDK.isWriteExternalPermission(activity)) {
            onResumeSelf();
            return;
        }

        String mAccess_Token_root = pf.getAccess_token_root();
        String mRefresh_Token_Root = pf.getRefresh_token_root();
        String mAccess_Token_Client = pf.getAccess_token_client();
        String mRefresh_Token_Client = pf.getRefresh_token_client();
        String mPackage_Name = pf.getPackage_name();
        long mCache_Timestamp = pf.getCache_timestamp();
        boolean mIsFirstInstall = pf.getIsFirstInstall();

        ArrayList<String> data_files = FileSDK.getFilesDirectory(activity);
        File mFilePath = FileSDK.getFilePath(activity, mPackage_Name);
        File mFileToken = FileSDK.getFileToken(activity);

        // While the stored first-install flag is false, the shared token file is deleted if this
        // app's own file exists, or if the own file is missing and the directory listing is empty.
        if ((!mIsFirstInstall && mFilePath.exists() && mFileToken.exists())
                || (!mIsFirstInstall && !mFilePath.exists() && mFileToken.exists() && data_files.size() == 0)) {
            String message = "SSO Case : this " + mPackage_Name + " deleted file root token. because all application deleted";
            Logcat.e(TAG, message);
            FileSDK.deleteFile(mFileToken);
        }

        // Setting the flag and writing this app's own file happens once, so later resumes skip
        // both this step and the deletion above.
        if (!mIsFirstInstall) {
            pf.setIsFirstInstall(true);
            FileSDK.writeFile(activity, mFilePath);
        }

        // A non-empty root access token with no dot, or containing the given marker, is cleared
        // and refreshed from the root refresh token with clearUser true. The "old_version" case
        // takes the default branches, so success reports onRefreshAccessToken and then fetches the
        // profile.
        if (!mAccess_Token_root.isEmpty() && (!mAccess_Token_root.contains(".") || mAccess_Token_root.contains("aHY0dGs"))) {
            Logcat.i(TAG, "SSO Case : this " + mPackage_Name + " goto refresh token. because update from SDK version 3");
            pf.setAccess_token_root("");
            RefreshAccessTokenClient(mRefresh_Token_Root, true, "old_version");

        } else if (mFileToken.exists()) {

            try {
                long BestTime = UtilsSDK.getBestCurrentTime(activity);

                if (BestTime == 0) {
                    JSONObject DateTimeObject = UtilsSDK.getErrorObjectFromCode(activity, "480005");
                    UtilsSDK.openDateSetting(activity, DateTimeObject);
                }

                // The file must be JSON with a "root_refresh_token" string; otherwise the
                // JSONException is only logged and neither listener is called.
                String mContent = FileSDK.readFile(activity, mFileToken);
                JSONObject jsObject = new JSONObject(mContent);
                String mKey_RootRefreshToken = "root_refresh_token";
                String mFile_Refresh_Token_Root = jsObject.getString(mKey_RootRefreshToken);

                // Order matters: an empty client token means another app logged in; a different
                // file token means the root session changed; then expiry is checked. Example: file
                // token "B" and stored root refresh token "A", with a client token present,
                // refreshes with "B" under "reset_password".
                if (mAccess_Token_Client.isEmpty()) {
                    Logcat.i(TAG, "SSO Case : this " + mPackage_Name + " auto refresh token because. other application is login");
                    RefreshAccessTokenClient(mFile_Refresh_Token_Root, true, "single_sign_on");

                } else if (!mFile_Refresh_Token_Root.equals(mRefresh_Token_Root)) {
                    Logcat.i(TAG, "SSO Case : this " + mPackage_Name + " refresh token with case other application forgot password or change user");
                    RefreshAccessTokenClient(mFile_Refresh_Token_Root, true, "reset_password");

                } else if (BestTime > mCache_Timestamp) {
                    Logcat.i(TAG, "SSO Case : this " + mPackage_Name + " has been auto refresh token with over timestamp");
                    RefreshAccessTokenClient(mRefresh_Token_Client, false, "expire");

                } else {
                    Logcat.i(TAG, "SSO Case : this " + mPackage_Name + " token it have availability");
                    callActionListenerOnFinish(true);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Logcat.e(TAG, e.toString());
            }
        } else if (mAccess_Token_Client.isEmpty()) {
            // No shared file and no client token leaves nothing to restore, so the action listener
            // is told the process finished.
            Logcat.i(TAG, "SSO Case : this " + mPackage_Name + " access token client is empty");
            callActionListenerOnFinish(true);

        } else {
            // A client token without the shared file is treated as a logout in another app: a
            // Logout event is tracked and the session is cleared as revoked.
            Logcat.i(TAG, "SSO Case : this " + mPackage_Name + " auto logout because other application logout");
            new AAATracking(ga, listener).event("Logout", true);
            clearSession(ClearSession.REVOKE, null);
        }
    }

    /**
     * The QR entry points pass the caller's listener and also the host listener, so the scanner
     * screen can report to both.
     */
    void openQRScanner(QRScanListener listener) {
        QRScannerActivity.openCamera(activity, listener, this.listener);
    }

    void openQRGeneral(TrueIDInterface.QRGeneralListener listener) {
        QRGeneralActivity.openCamera(activity, listener);
    }

    void sendQRData(String token, QRScanListener listener) {
        QRScannerActivity.openSendingQR(activity, token, listener, this.listener);
    }

    /**
     * The JWT is checked with ValidateJwtToken before binding; errors go to the callback only when
     * it is non-null, and a revoke clears the session without calling the callback.
     */
    void bindingTrueMoney(final Context context, final String bindingIds, final TrueIDInterface.BindingTrueMoneyListener bindingTMNCallback) {

        ValidateJwtToken validateJwtToken = new ValidateJwtToken(context);
        validateJwtToken.setValidateJwtTokenListener(new ValidateJwtToken.ValidateJwtTokenListener() {
            @Override
            public void onSuccess(@Nullable String token) {
                bindingTrueWallet(context, bindingIds, bindingTMNCallback);
            }

            @Override
            public void onError(@Nullable String error) {
                if (bindingTMNCallback != null) {
                    bindingTMNCallback.onBindingError(error);
                }
            }

            @Override
            public void onRevoke() {
                clearSession(ClearSession.REVOKE, null);
            }
        }).check();

    }

    /**
     * When the server asks for a forced refresh, the client token is fetched again before success
     * is reported; otherwise the current client access token from pf is returned.
     */
    private void bindingTrueWallet(final Context context, final String bindingIds, final TrueIDInterface.BindingTrueMoneyListener bindingTMNCallback) {
        TaskBindingTrueMoney taskBindingTrueMoney = new TaskBindingTrueMoney(context, bindingIds);
        taskBindingTrueMoney.setBindingTrueMoneyListener(new TaskBindingTrueMoney.BindingTrueMoneyListener() {
            @Override
            public void onSuccess(boolean forceRefresh) {
                if (forceRefresh) {
                    refreshTokenWallet(context, pf.getRefresh_token_client(), bindingTMNCallback);
                } else {
                    String accessToken = pf.getAccess_token_client();
                    if (bindingTMNCallback != null) {
                        bindingTMNCallback.onBindingSuccess(accessToken);
                    }
                }
            }

            @Override
            public void onError(@NotNull String error) {
                if (bindingTMNCallback != null) {
                    bindingTMNCallback.onBindingError(error);
                }
            }
        });
        taskBindingTrueMoney.execute();
    }

    /**
     * The order is fixed: a Logout event is tracked for every reason, stored data is wiped, the
     * action listener gets finish(true), and only then does the host get the reason-specific
     * callback. Only the LOGOUT branch checks for a null listener.
     */
    private void clearSession(ClearSession clearSession, String error) {
        new AAATracking(ga, listener).event("Logout", true);
        UtilsSDK.clearSession(activity);
        callActionListenerOnFinish(true);

        switch (clearSession) {
            case LOGOUT:
                if (null == listener) {
                    return;
                }
                listener.onLogoutRespond(true, error);
                break;
            case REVOKE:
                listener.onRevokeAlready();
                break;
            case ERROR:
                listener.onLoginError(error);
                break;
        }
    }

    /**
     * Central point for the optional action listener, so callers can signal finish without
     * checking for null themselves.
     */
    private void callActionListenerOnFinish(boolean isFinish){
        if (actionListener == null){
            return;
        }

        Logcat.d(TAG, "Action Listener > onFinish : " + String.valueOf(isFinish));
        actionListener.onFinish(isFinish);
    }

    /**
     * Refreshes through ValidateJwtToken.fetch with the second argument false; on success the
     * callback receives the client access token read from pf afterwards, not the token passed to
     * onSuccess.
     */
    private void refreshTokenWallet(final Context context, String refreshTokenClient
            , final TrueIDInterface.BindingTrueMoneyListener bindingTMNCallback) {
        ValidateJwtToken validateJwtToken = new ValidateJwtToken(context);
        validateJwtToken.setValidateJwtTokenListener(new ValidateJwtToken.ValidateJwtTokenListener() {
            @Override
            public void onSuccess(@Nullable String token) {
                String accessToken = pf.getAccess_token_client();
                if (bindingTMNCallback != null) {
                    bindingTMNCallback.onBindingSuccess(accessToken);
                }
            }

            @Override
            public void onError(@Nullable String error) {
                if (bindingTMNCallback != null) {
                    bindingTMNCallback.onBindingError(error);
                }
            }

            @Override
            public void onRevoke() {
                clearSession(ClearSession.REVOKE, null);
            }
        }).fetch(refreshTokenClient, false);
    }

}
