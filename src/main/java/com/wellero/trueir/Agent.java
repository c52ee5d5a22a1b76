/*
 * Sends the app's HTTP requests and turns each JSON reply into item objects for one AgentListener.
 * Each public request method builds a query string, opens a connection, attaches an inline
 * ConnectionListener or a reader with ResponseHandler, registers the Agent as ErrorHandler and
 * connects. A reply whose "code" is "200" reaches onSuccess with an integer event key and a Vector
 * of items. Other codes and unparsable bodies reach onFailed with an ERROR_* type, and transport
 * failures pass through updateConnectionFail, which sends code 9061 to onReachCreditLimit. Context
 * and UDID are static and shared, so an Agent must be constructed before any request or static
 * helper runs.
 */
package com.wellero.trueir;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.cyneno.android.tool.Log;
import com.cyneno.android.tool.connection2.ConnectionListener;
import com.cyneno.android.tool.connection2.IConnection2;
import com.cyneno.android.tool.connection2.handler.ErrorHandler;
import com.cyneno.android.tool.connection2.internet.InternetConnection;
import com.cyneno.android.tool.connection2.internet.InternetConnectionDescriptor;
import com.cyneno.android.tool.connection2.internet.okhttp.OkHttpConnection;
import com.cyneno.android.tool.connection2.internet.okhttp.OkHttpConnectionDescriptor;
import com.cyneno.android.tool.connection2.internet.okhttp.OkHttpGetConnection;
import com.cyneno.android.tool.data.IDataReader;
import com.cyneno.android.tool.data.IDataReaderListener;
import com.cyneno.android.tool.data.datareader.JSONDataReader;
import com.cyneno.android.tool.data.datareader.Xson;
import com.cyneno.android.tool.os.UIHandler;
import com.cyneno.android.tool.utils.HttpUtils;
import com.cyneno.android.tool.utils.IOUtils;
import com.wellero.trueir.api.IRErrorHandler;
import com.wellero.trueir.connection.IRHttpGetConnection;
import com.wellero.trueir.connection.IRHttpPostConnection;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.item.AppInfoItem;
import com.wellero.trueir.data.item.BannerItem;
import com.wellero.trueir.data.item.BenefitItem;
import com.wellero.trueir.data.item.BookingDetailItem;
import com.wellero.trueir.data.item.BookingItem;
import com.wellero.trueir.data.item.CountryItem;
import com.wellero.trueir.data.item.HomeItem;
import com.wellero.trueir.data.item.MoneyItem;
import com.wellero.trueir.data.item.PackageCodeItem;
import com.wellero.trueir.data.item.PackageItem;
import com.wellero.trueir.data.item.PostpaidItem;
import com.wellero.trueir.data.item.PrepaidItem;
import com.wellero.trueir.data.item.ServiceItem;
import com.wellero.trueir.data.item.SimTypeItem;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.data.item.TimeZoneItem;
import com.wellero.trueir.data.item.TrueIDProfile;
import com.wellero.trueir.data.item.VersionItem;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.models.usage.api.impl.NewIRReadyPrepaidUsageModel;
import com.wellero.trueir.presentation.models.usage.api.impl.PostpaidDataRoamingModel;
import com.wellero.trueir.presentation2.model.ISimModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.INotificationModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.impl.NotificationModel;
import com.wellero.trueir.utils.AppUtils;

import java.io.InputStream;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ErrorHandler so that every connection built here can be handed this Agent through
 * setErrorHandler. The handling itself is delegated to mErrorHandler in handlerError. One Agent
 * serves many requests at once, and all of them report to the same listener field, told apart only
 * by the event key each callback carries.
 */
public class Agent implements ErrorHandler {

    /**
     * Base endpoint for most requests. Methods append either a hand-built "?method=..." query or
     * the output of HttpUtils.getParam. encodeURL later splits at "?" and keeps only the first two
     * pieces, so this value must not carry a "?" of its own.
     */
    public static final String URL = "http://api.example/roaming/rest2/";
    /**
     * Used only by getRequestOTP and getValidateOTP. Those two calls send the language as "ln"
     * instead of the "lang" key the other endpoints receive.
     */
    public static final String URL_OTP = "http://api.example/msisdn_service/rest/";
    public static final String URL_TOPUP = "https://topup.example/ir/login/";
    /**
     * Base for registerPush and unRegisterPush. Both calls add apiver=1 and appname=roaming to
     * every request against it.
     */
    public static final String URL_PUSH = "http://push.example/v2/rest/";
    /**
     * These three values go out as the project, app_id and secret query pairs on both OTP
     * requests, together with type=register.
     */
    public static final String OTP_PROJECT = "roaming";
    public static final String OTP_APP_ID = "YOUR_OTP_APP_ID";
    public static final String OTP_SECRET = "YOUR_OTP_SECRET";
    public static final String OTP_SENDER = "SMS-Sender";
    public static final int KEY_SELECT_PACKAGE = 101;
    public static final int KEY_COUNTRY = 102;
    public static final int KEY_TYPE = 103;
    public static final int KEY_VISIT_DT = 104;
    public static final int KEY_TIME_ZONE = 105;
    public static final int KEY_CITY = 106;
    public static final int KEY_BUY_TYPE = 107;

    /**
     * Event keys are passed as the first argument of every AgentListener callback, so one listener
     * can tell which request answered. Only their distinctness matters to the code here. Some
     * methods report under a key other than their own name suggests, so a listener has to match on
     * the key each method actually passes.
     */
    public static final int GET_CHECK_VERSION_API = 9576;
    public static final int GET_MSISDN_API = 9577;
    public static final int GET_MOBILE_INFO_API = 9578;
    public static final int GET_MAPPING_DEVICE_API = 9579;
    public static final int GET_BENEFIT_API = 9580;
    public static final int GET_SIMTYPE_API = 9581;
    public static final int GET_COUNTRY_API = 9582;
    public static final int GET_TARIFF_API = 9583;
    public static final int GET_BANNER_API = 9584;
    public static final int GET_REQUEST_OTP_API = 9585;
    public static final int GET_VALIDATE_OTP_API = 9586;
    public static final int GET_PACKAGE_API = 9587;
    public static final int GET_BUY_PACKAGE_API = 9588;
    public static final int GET_MANAGE_SERVICE_API = 9589;
    public static final int GET_USAGE_PREPAID_API = 9590;
    public static final int GET_USAGE_POSTPAID_API = 9591;

    public static final int GET_REGISTER_PUSH = 9592;
    public static final int GET_UNREGISTER_PUSH = 9593;

    public static final int GET_HELP = 9594;

    public static final int GET_MONEY_API = 9595;
    public static final int GET_PACKAGE_CODE_API = 9596;
    public static final int GET_TIMEZONE_API = 9597;
    public static final int GET_APP_INFO_API = 9598;

    public static final int GET_BOOKING_API = 9599;
    public static final int GET_REMOVE_BOOKING_API = 9600;
    public static final int GET_EDIT_BOOKING_API = 9601;
    public static final int GET_BUY_FUTURE_API = 9602;

    public static final int SEND_EMAIL_API = 9603;

    public static final int UPDATE_PROFILE_API = 9604;

    public static final int GET_STATUS_FOR_IR = 9605;

    public static final int GET_NOTIFICATION_API = 9606;
    public static final int SET_READ_NOTIFICATION_API = 9607;

    public static final int GET_BILL_SHOCK_STATUS_API = 9608;

    public static final int GET_POST_PAID_USAGE_2_API = 9609;
    public static final int GET_NEW_IR_READY_PRE_PAID_USAGE_API = 9610;

    public static final int LOGIN_TRUE_ID = 9472;

    /**
     * String states, so comparisons have to use equals rather than ==. SERVICE_ON and SERVICE_OFF
     * are the natural values to pass as pValue to getManageService.
     */
    public static final String SERVICE_OFF = "0";
    public static final String SERVICE_ON = "1";
    public static final String SERVICE_PROGRESS = "2";

    /**
     * These four names are the same JSON keys that getManageService reads back from its reply.
     * They also work as the pKey argument that it appends as a query key.
     */
    public static final String SERVICE_IR_ACTIVATION = "ir_activation";
    public static final String SERVICE_DATA_ROAMING_PROTECTION = "data_roaming_protection";
    public static final String SERVICE_DATA_SERVICE = "data_service";
    public static final String SERVICE_PUSH = "push_notification";

    /**
     * Public, static and not final, so any code can change it at run time, and every reader then
     * sees the new value.
     */
    public static int BANNER_HEIGHT = 450;

    /**
     * getMCC_MNC returns this in place of the device's operator string when the fake-location
     * build flag and LocationRequestManager.test are both set. It is not final, so it can be
     * swapped while the app runs.
     */
    public static String FakeHNI = BuildConfig.FAKE_HNI;

    /**
     * Shared by every Agent and sent as "udid" on most requests. The constructor loads it from
     * preferences, and getMappingDevice overwrites it with the server's value, so the request
     * order decides which id later calls carry.
     */
    public static String UDID = "";
    public static String LastUpdated = "";

    /**
     * Static, so the last constructed Agent's context serves every instance and the static helpers
     * getZoneUnit, getMCC_MNC and getFlagId. Those helpers fail with a NullPointerException if no
     * Agent has been constructed yet.
     */
    private static Context context;
    public static final long DELAY_TIME = 2000;
    /**
     * The single receiver of all results. Callbacks posted through UIHandler read it when the
     * Runnable runs, not when the post is made, so a listener swapped or cleared in between
     * decides who hears the result.
     */
    private AgentListener listener;
    public static final String SENDER_ID = "YOUR_SENDER_ID";
    /**
     * Sent as the "token" value by registerPush. It has to be filled in before that call, or the
     * empty string is registered.
     */
    public static String PushRegId = "";


    private static final String ERROR_GETMSISDN_OF_MOBILE = "error state get phone number";
    private static final String ERROR_MAPPING_DEVICE = "error state mapping device";

    public static final String PACKAGE_DATA = "data";

    public static final String URL_NET_TALK = "https://play.google.com/store/apps/details?id=com.netsalvo.nettalk&hl=th";

    public static final String PACKAGE_VOICE = "voice";

    // Push app id
    public static final int PUSH_APP_ID = 0;

    /**
     * Error types passed as the second argument of onFailed. ERROR_CODE and ERROR_DATA mark server
     * replies, ERROR_CONNECT marks transport failures, and ERROR_CREDIT_LIMIT is only ever passed
     * to onReachCreditLimit for transport code 9061.
     */
    public static final String ERROR_CODE = "A";
    public static final String ERROR_DATA = "B";
    public static final String ERROR_CONNECT = "C";
    public static final String ERROR_CREDIT_LIMIT = "D";

    /**
     * Receives every handlerError call that the connections make on this Agent.
     */
    private IRErrorHandler mErrorHandler;

    /**
     * Stores the context in the static field, so constructing a second Agent replaces it for all
     * instances. The error handler is built on that same context, and the shared UDID is reloaded
     * from preferences.
     */
    public Agent(Context c) {
        context = c;
        mErrorHandler = new IRErrorHandler(context);
        // Runs on every construction. It replaces whatever value an earlier getMappingDevice reply
        // left in the static field with the value held in IRPreference.
        UDID = IRPreference.getUDID();
    }

    public void start() {
        boolean[] checkConnection = haveNetworkConnection();
        if (checkConnection[0] || checkConnection[1]) {
            if (checkConnection[0]) {
                if (checkConnection[1]) {

                } else {

                }
            } else {

            }
        }
    }


    /**
     * Replaces the one listener. Requests already in flight report to whatever listener is set
     * when their callback runs. A null listener makes the guarded callbacks do nothing.
     */
    public void setAgentListener(AgentListener listener) {
        this.listener = listener;
    }

    /**
     * Sends the six values plus a token as GET parameters and lets JSONDataReader fill a
     * NotificationModel. ResponseHandler then reports it under GET_BILL_SHOCK_STATUS_API. Every
     * argument must be non-null, because Hashtable.put throws NullPointerException on a null
     * value.
     */
    public void getBillShockStatus(final String udid, final String msisdn, final String countryNameEn, final String operatorNameEn, final String amount, final String mccMnc) {
        // initParams has already put method, format, channel and lang, so only the
        // request-specific pairs are added here.
        Hashtable<String, String> params = initParams("getStatusBillShockAlert");
        params.put("udid", udid);
        params.put("msisdn", msisdn);
        params.put("country_name_en", countryNameEn);
        params.put("operator_name_en", operatorNameEn);
        params.put("amount", amount);
        params.put("mcc_mnc", mccMnc);
        params.put("tk", AppUtils.generateToken(context));
        String url = URL + HttpUtils.getParam(params,
                false, false);
        IRHttpGetConnection connection = new IRHttpGetConnection(context, url);
        // The timeout is 30000 ms. Requests that never call setTimeout run with whatever default
        // the connection class uses.
        connection.setTimeout(30000);
        // Unlike getNotification, this reader is given no error handler. Success and failure both
        // flow through ResponseHandler.onFinish.
        new JSONDataReader.Builder<NotificationModel>()
                .setConnection(connection)
                .setDataHolder(new NotificationModel())
                .setDataReaderListener(new ResponseHandler(GET_BILL_SHOCK_STATUS_API, connection))
                .build().read();
    }

    /**
     * Overload that passes false for ignoreCreditLimit.
     */
    public void getNotification(String udid, String msisdn) {
        getNotification(udid, msisdn, false);
    }

    /**
     * Lists notifications for the udid and msisdn. Results come through ResponseHandler under
     * GET_NOTIFICATION_API as reader.getAllData(), but only when both the HTTP read code and the
     * JSON "code" are 200. Both strings must be non-null for Hashtable.put.
     */
    public void getNotification(String udid, String msisdn, boolean ignoreCreditLimit) {
        Hashtable<String, String> params = initParams("getNotificationList");
        params.put("udid", udid);
        params.put("msisdn", msisdn);
        params.put("tk", AppUtils.generateToken(context));

        String url = Agent.URL + HttpUtils.getParam(params, false, false);
        Log.e("notification list api = " + url);
        IRHttpGetConnection connection = new IRHttpGetConnection(context, url);
        // The flag goes to the connection as is. getHelp is the other caller that sets it, and it
        // always passes true.
        connection.ignoreCreditLimit(ignoreCreditLimit);
        connection.setTimeout(30000);
        // Each call builds a fresh NotificationModel as the data holder, so results from earlier
        // calls are never mixed into a new one.
        new JSONDataReader.Builder<NotificationModel>()
                .setConnection(connection)
                .setDataHolder(new NotificationModel())
                .setErrorHandler(this)
                .setDataReaderListener(new ResponseHandler(GET_NOTIFICATION_API, connection))
                .build().read();
    }

    /**
     * Marks notifications as read by sending one JSON object per item, holding its
     * notification_id, system_id and type, as the "read" POST parameter. The reply is reported
     * under SET_READ_NOTIFICATION_API.
     */
    public <T extends INotificationModel> void setReadNotification(String udid, String msisdn, List<T> list, boolean ignoreCreditLimit) {
        JSONArray jsonArray = new JSONArray();

        // A null list sends nothing and no callback fires. An empty list still posts "[]".
        if (list == null) {
            return;
        }
        for (T item : list) {
            JSONObject jsonObject = new JSONObject();
            // If a put throws JSONException, the object keeps the fields set before the failure.
            // It is still appended, so the server can receive an entry missing its later fields.
            try {
                jsonObject.put("notification_id", item.notificationId());
                jsonObject.put("system_id", item.systemId());
                // item.type() must not return null. Its toString() would throw a
                // NullPointerException, which this catch, limited to JSONException, does not
                // handle.
                jsonObject.put("type", item.type().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            jsonArray.put(jsonObject);
        }

        Hashtable<String, String> params = initParams("setReadNotification");
        params.put("udid", udid);
        params.put("msisdn", msisdn);
        // Removes every backslash from the serialized array before sending it. For example, a
        // serialized value "a\/b" is sent as "a/b".
        params.put("read", jsonArray.toString().replaceAll("\\\\", ""));
        params.put("tk", AppUtils.generateToken(context));

        // The params are handed to IRHttpPostConnection rather than appended to the URL. That is
        // why the failure loggers look for mParams on this connection type.
        IRHttpPostConnection connection = new IRHttpPostConnection(context, URL, params);
        connection.ignoreCreditLimit(ignoreCreditLimit);
        // No data holder is set here, unlike the other reader-based requests.
        new JSONDataReader.Builder<>()
                .setConnection(connection)
                .setDataReaderListener(new ResponseHandler(SET_READ_NOTIFICATION_API, connection))
                .build().read();
    }


    /**
     * Starts every Hashtable-based request with method, format=json, channel=android and the
     * current language. A null method leaves the key out, because a Hashtable cannot hold null.
     * Callers that put "lang" again overwrite it with a value from the same LanguageManager call.
     */
    private Hashtable<String, String> initParams(String method) {
        Hashtable<String, String> params = new Hashtable<>();
        if (method != null) {
            params.put("method", method);
        }
        params.put("format", "json");
        params.put("channel", "android");
        params.put("lang", LanguageManager.getInstance().getCurrentLanguageString());
        return params;
    }

    /**
     * Fetches version records and delivers one VersionItem per entry of lists.item under
     * GET_CHECK_VERSION_API. The udid is appended raw and the URL never passes through encodeURL.
     */
    public void checkVersion() {
        String url = URL +
                "?method=chkVersion" +
                "&tk=" + AppUtils.generateToken(context) +
                "&channel=android" +
                "&udid=" + UDID +
                "&format=json";
        IConnection2 connection = new IRHttpGetConnection(context, url);
        // onConnected reads the whole body at once. Code "200" builds the item list. Any other
        // code reports ERROR_DATA with the server's message. A body that is not the expected JSON
        // reports ERROR_DATA with the localized format-error string.
        connection.setConnectionListener(new ConnectionListener() {
            public void onConnected(IConnection2 connection, InputStream pStream) {
                String str = IOUtils.readStringFromInputStream(pStream);
                try {
                    JSONObject object = new JSONObject(str);
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        JSONArray array = object.getJSONObject("lists").getJSONArray("item");
                        Vector vData = new Vector();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            // Each field is read in its own try, so a missing key leaves only that
                            // field empty instead of dropping the whole entry. The fields are
                            // declared inside the loop, so nothing carries over between entries.
                            String type = "", version = "", updated = "";
                            try {
                                type = obj.getString("type");
                            } catch (Exception e) {
                            }
                            try {
                                version = obj.getString("version");
                            } catch (Exception e) {
                            }
                            try {
                                updated = obj.getString("updated");
                            } catch (Exception e) {
                            }

                            VersionItem item = new VersionItem();
                            item.type = type;
                            item.version = version;
                            item.updated = updated;

                            vData.addElement(item);
                        }
                        // Called straight from onConnected, not posted through updateSuccess. The
                        // listener therefore runs on whichever thread delivers the connection
                        // callback.
                        if (listener != null) {
                            listener.onSuccess(GET_CHECK_VERSION_API, vData);
                        }
                    } else {
                        // getString throws when the reply lacks "message". Control then falls into
                        // the catch below, and such a reply is reported with the format-error text
                        // instead of a server message.
                        String message = object.getString("message");
                        logApiResponseFail(connection, GET_CHECK_VERSION_API, code, str);
                        if (listener != null) {
                            listener.onFailed(GET_CHECK_VERSION_API, ERROR_DATA, message);
                        }
                    }
                } catch (JSONException e) {
                    logParserResponseFail(connection, GET_CHECK_VERSION_API, str);
                    if (listener != null) {
                        listener.onFailed(GET_CHECK_VERSION_API, ERROR_DATA, context.getString(R.string.dialog_detail_error_format));
                    }
                }
            }

            public void onConnectFailed(IConnection2 connection, int pCode, String pError) {
                // Transport failures all go through updateConnectionFail, which posts them through
                // UIHandler and separates the credit-limit code from other errors.
                updateConnectionFail(connection, GET_CHECK_VERSION_API, pCode, pError);
            }
        });
        // Lets the connection call handlerError on this Agent, which passes the status and message
        // to IRErrorHandler.
        connection.setErrorHandler(this);
        connection.connect();
    }

    /**
     * Sends only language, method, format, channel and token, with no udid or msisdn. On code 200
     * the whole reply object is mapped onto one HomeItem, which is delivered as a single-element
     * Vector under GET_MSISDN_API.
     */
    public void getMsisdn() {
        String url = URL + "?lang=" + Common.getLocaleStringLanguage(context, "en") +
                "&method=getMsisdn" +
                "&format=json" +
                "&channel=android" +
                "&tk=" + AppUtils.generateToken(context);
        IConnection2 connection = new IRHttpGetConnection(context, url);
        connection.setConnectionListener(new ConnectionListener() {
            public void onConnected(IConnection2 connection, InputStream pStream) {
                String str = IOUtils.readStringFromInputStream(pStream);
                try {
                    JSONObject object = new JSONObject(str);
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        Xson<?> x = new Xson<>();
                        // Xson maps the entire top-level object, not a nested list, onto HomeItem.
                        HomeItem item = x.fromJson(object, HomeItem.class);
                        Vector vData = new Vector();
                        vData.addElement(item);
                        if (listener != null) {
                            listener.onSuccess(GET_MSISDN_API, vData);
                        }
                    } else {
                        String message = object.getString("message");
                        logApiResponseFail(connection, GET_MSISDN_API, code, str);
                        if (listener != null) {
                            // For a non-200 code the listener receives ERROR_CODE, and the third
                            // argument is the server's code string rather than the message read
                            // above.
                            listener.onFailed(GET_MSISDN_API, ERROR_CODE, code);
                        }
                    }
                } catch (JSONException e) {
                    logParserResponseFail(connection, GET_MSISDN_API, str);
                    if (listener != null) {
                        listener.onFailed(GET_MSISDN_API, ERROR_DATA, context.getString(R.string.dialog_detail_error_format));
                    }
                }
            }

            public void onConnectFailed(IConnection2 connection, int pCode, String pError) {
                updateConnectionFail(connection, GET_MSISDN_API, pCode, pError);
            }
        });
        connection.setErrorHandler(this);
        connection.connect();
    }

    /**
     * Links this device's UDID to msisdn and the stored profile. On code 200 it replaces the
     * shared UDID with the one in the reply, and the listener gets GET_MAPPING_DEVICE_API with
     * null data.
     */
    public void getMappingDevice(final String msisdn) {
        // The stored profile supplies email, mobile and uid. All three, and the stored access
        // token, must be non-null, since Hashtable.put throws NullPointerException on null values.
        TrueIDProfile profile = IRPreference.getProfile();

        Hashtable<String, String> params = new Hashtable<>();
        params.put("method", "mappingDevice");
        params.put("channel", "android");
        params.put("format", "json");
        params.put("udid", UDID);
        params.put("msisdn", msisdn);
        params.put("email_contact", profile.email);
        params.put("mobile_contact", profile.mobile);
        params.put("uid", profile.uid);
        params.put("access_token", IRPreference.getAccessToken());
        // The token is generated with the msisdn here, as in getMobileInfo, while most other
        // requests pass only the context.
        params.put("tk", AppUtils.generateToken(context, msisdn));

        String param = HttpUtils.getParam(params, false, true);
        String url = Agent.URL + param;
        IConnection2 connection = new IRHttpGetConnection(context, url);
        connection.setConnectionListener(new ConnectionListener() {
            public void onConnected(IConnection2 connection, InputStream pStream) {
                String str = IOUtils.readStringFromInputStream(pStream);
                try {
                    JSONObject object = new JSONObject(str);
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        // A reply without an "info" object throws at this line and is reported as
                        // a format error, even though its code was 200.
                        JSONObject info = object.getJSONObject("info");

                        try {
                            // Overwrites the static UDID, so every later request from any Agent
                            // sends the server's value. When "udid" is missing the exception is
                            // swallowed and the previous value stays.
                            UDID = info.getString("udid");
                        } catch (Exception e) {
                        }

                        if (listener != null) {
                            // Success carries no data. Callers read the new id from Agent.UDID.
                            listener.onSuccess(GET_MAPPING_DEVICE_API, null);
                        }
                    } else {
                        String message = object.getString("message");
                        logApiResponseFail(connection, GET_MAPPING_DEVICE_API, code, str);
                        if (listener != null) {
                            listener.onFailed(GET_MAPPING_DEVICE_API, ERROR_CODE, message);
                        }
                    }
                } catch (JSONException e) {
                    logParserResponseFail(connection, GET_MAPPING_DEVICE_API, str);
                    if (listener != null) {
                        listener.onFailed(GET_MAPPING_DEVICE_API, ERROR_DATA, context.getString(R.string.dialog_detail_error_format));
                    }
                }
            }

            public void onConnectFailed(IConnection2 connection, int pCode, String pError) {
                updateConnectionFail(connection, GET_MAPPING_DEVICE_API, pCode, pError);
            }
        });
        connection.setErrorHandler(this);
        connection.connect();
    }

    /**
     * Requests mobile info for pMsisdn under the current UDID and maps the whole reply onto one
     * HomeItem, as getMsisdn does. pMsisdn is appended without encoding and the token is generated
     * with it.
     */
    public void getMobileInfo(String pMsisdn) {
		/*
		 * lang=th&
		 * method=getMobileInfo&
		 * channel=android&
		 * format=json&
		 * udid=<?=$udid?>&
		 * msisdn=<?=$msisdn?>&
		 * tk
		 * */
        String url = URL + "?lang=" + Common.getLocaleStringLanguage(context, "en") +
                "&method=getMobileInfo" +
                "&channel=android" +
                "&format=json" +
                "&udid=" + UDID +
                "&msisdn=" + pMsisdn +
                "&tk=" + AppUtils.generateToken(context, pMsisdn);
        IConnection2 connection = new IRHttpGetConnection(context, url);
        connection.setConnectionListener(new ConnectionListener() {
            public void onConnected(IConnection2 connection, InputStream pStream) {
                String str = IOUtils.readStringFromInputStream(pStream);
                try {
                    JSONObject object = new JSONObject(str);
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        Xson<?> x = new Xson<>();
                        HomeItem item = x.fromJson(object, HomeItem.class);
                        Vector vData = new Vector();
                        vData.addElement(item);
                        listener.onSuccess(GET_MOBILE_INFO_API, vData);
                    } else {
                        String message = object.getString("message");
                        logApiResponseFail(connection, GET_MOBILE_INFO_API, code, str);
                        if (listener != null) {
                            listener.onFailed(GET_MOBILE_INFO_API, ERROR_CODE, message);
                        }
                    }
                } catch (JSONException e) {
                    logParserResponseFail(connection, GET_MOBILE_INFO_API, str);
                    if (listener != null) {
                        listener.onFailed(GET_MOBILE_INFO_API, ERROR_DATA, context.getString(R.string.dialog_detail_error_format));
                    }
                }
            }

            public void onConnectFailed(IConnection2 connection, int pCode, String pError) {
                updateConnectionFail(connection, GET_MOBILE_INFO_API, pCode, pError);
            }
        });
        connection.setErrorHandler(this);
        connection.connect();
    }

    /**
     * Requests getServicesV2 with a 30000 ms timeout and maps the reply onto one HomeItem. Success
     * and failure go through updateSuccess and updateError, so the listener is called from a
     * UIHandler post rather than from onConnected.
     */
    public void getServiceStatus(String pMsisdn) {
        String url = URL + "?lang=" + Common.getLocaleStringLanguage(context, "en") +
                "&method=getServicesV2" +
                "&channel=android" +
                "&format=json" +
                "&udid=" + UDID +
                "&msisdn=" + pMsisdn +
                "&tk=" + AppUtils.generateToken(context);
        IRHttpGetConnection connection = new IRHttpGetConnection(context, url);
        connection.setErrorHandler(this);
        connection.setTimeout(30000);
        android.util.Log.d("zxcvb", "onConnected: url =  " + url);
        connection.setConnectionListener(new ConnectionListener() {
            public void onConnected(IConnection2 connection, InputStream pStream) {
                String str = IOUtils.readStringFromInputStream(pStream);

                android.util.Log.d("zxcvb", "onConnected: str =  " + str);
                try {
                    JSONObject object = new JSONObject(str);
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        Xson<?> x = new Xson<>();
                        HomeItem item = x.fromJson(object, HomeItem.class);
                        Vector vData = new Vector();
                        vData.addElement(item);
                        updateSuccess(GET_MOBILE_INFO_API, vData);
                    } else {
                        String message = object.getString("message");
                        logApiResponseFail(connection, GET_MOBILE_INFO_API, code, str);
                        updateError(GET_MOBILE_INFO_API, ERROR_CODE, message);
                    }
                } catch (JSONException e) {
                    logParserResponseFail(connection, GET_MOBILE_INFO_API, str);
                    updateError(GET_MOBILE_INFO_API, ERROR_DATA, context.getString(R.string.dialog_detail_error_format));
                }
            }

            public void onConnectFailed(IConnection2 connection, int pCode, String pError) {
                updateConnectionFail(connection, GET_MOBILE_INFO_API, pCode, pError);
            }
        });
        connection.connect();
    }

    /**
     * Wraps the callback in a Runnable posted to a new UIHandler. The listener is read inside
     * run(), so clearing it before the post runs silences the result. data may be null, as
     * SEND_EMAIL_API and GET_STATUS_FOR_IR pass it.
     */
    private void updateSuccess(final int pEvent, final Vector data) {
        UIHandler uiHandler = new UIHandler();
        uiHandler.post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onSuccess(pEvent, data);
                }
            }
        });
    }

    /**
     * Called with the raw body whenever the server answers with a code other than "200", just
     * before the failure is reported.
     */
    private void logApiResponseFail(IConnection2 connection, int pEvent, String pcode, String pMessage) {
        // Only InternetConnection exposes getUrl, and only IRHttpPostConnection carries mParams.
        // Each step narrows the type before reading, so other IConnection2 kinds pass through
        // without a cast.
        if (connection instanceof InternetConnection) {
            InternetConnection mConnection = (InternetConnection) connection;
            String url = mConnection.getUrl();
            if (mConnection instanceof IRHttpPostConnection) {
                IRHttpPostConnection mPostConnection = (IRHttpPostConnection) mConnection;
                if (mPostConnection.mParams != null) {
                    String params = HttpUtils.getParam(mPostConnection.mParams, true, false);
                }
            }
        }
    }

    /**
     * Called when a body cannot be parsed as the expected JSON, before the format-error text is
     * reported.
     */
    private void logParserResponseFail(IConnection2 connection, int pEvent, String pMessage) {
        if (connection instanceof OkHttpConnection) {
            OkHttpConnection mConnection = (OkHttpConnection) connection;
            InternetConnectionDescriptor description = mConnection.getConnectionDescription();
            // Stays 0 unless the connection's descriptor is an OkHttpConnectionDescriptor, whose
            // response supplies the HTTP status code.
            int code = 0;
            if (description != null && description instanceof OkHttpConnectionDescriptor) {
                OkHttpConnectionDescriptor httpDescription = (OkHttpConnectionDescriptor) description;
                code = httpDescription.response.code();
            }
            String url = mConnection.getUrl();

            if (mConnection instanceof IRHttpPostConnection) {
                IRHttpPostConnection mPostConnection = (IRHttpPostConnection) mConnection;
                if (mPostConnection.mParams != null) {
                    String params = HttpUtils.getParam(mPostConnection.mParams, true, false);
                }
            }
        }
    }

    /**
     * Single sink for transport failures. Both inline onConnectFailed handlers and ResponseHandler
     * land here, with pKey being the event key of the request that failed.
     */
    private void updateConnectionFail(IConnection2 connection, final int pKey, final int pCode, final String pError) {
        // 9061: credit limit reached
        if (pCode == 9061) {
            // Credit-limit failures go only to onReachCreditLimit, tagged ERROR_CREDIT_LIMIT, and
            // never to onFailed. The listener is checked before posting here, unlike updateError,
            // which checks it inside the Runnable.
            if (listener != null) {
                UIHandler uiHandler = new UIHandler();
                uiHandler.post(new Runnable() {
                    public void run() {
                        listener.onReachCreditLimit(pKey, ERROR_CREDIT_LIMIT, pError);
                    }
                });
            }
        } else {
            // Any pCode other than 9061, for example 500, ends in onFailed(pKey, ERROR_CONNECT,
            // pError). pCode itself is not passed on to the listener.
            if (connection instanceof InternetConnection) {
                InternetConnection mConnection = (InternetConnection) connection;
                String url = mConnection.getUrl();
                if (mConnection instanceof IRHttpPostConnection) {
                    IRHttpPostConnection mPostConnection = (IRHttpPostConnection) mConnection;
                    if (mPostConnection.mParams != null) {
                        String params = HttpUtils.getParam(mPostConnection.mParams, true, false);
                    }
                }
            }
            // Posted through UIHandler, so connection failures always reach the listener
            // asynchronously, whatever thread reported them.
            updateError(pKey, ERROR_CONNECT, pError);
        }
    }

    /**
     * Mirror of updateSuccess for failures. It posts onFailed through a new UIHandler and reads
     * the listener when the Runnable runs.
     */
    private void updateError(final int pKey, final String pType, final String pError) {
        UIHandler uiHandler = new UIHandler();
        uiHandler.post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onFailed(pKey, pType, pError);
                }
            }
        });
    }

    /**
     * Fetches benefits and builds one BenefitItem per entry of lists.item, delivered directly from
     * onConnected under GET_BENEFIT_API.
     */
    public void getBenefit() {
        String url = URL + "?lang=" + Common.getLocaleStringLanguage(context, "en") +
                "&method=getBenefit" +
                "&channel=iphone" +
                "&format=json" +
                "&udid=" + UDID +
                "&tk=" + AppUtils.generateToken(context);
        IConnection2 connection = new IRHttpGetConnection(context, url);
        connection.setConnectionListener(new ConnectionListener() {
            public void onConnected(IConnection2 connection, InputStream pStream) {
                String str = IOUtils.readStringFromInputStream(pStream);
                try {
                    JSONObject object = new JSONObject(str);
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        JSONArray array = object.getJSONObject("lists").getJSONArray("item");
                        Vector vData = new Vector();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);

                            // All fields start empty and are declared inside the loop. Any key an
                            // entry lacks stays an empty string, and nothing leaks from the
                            // previous entry.
                            String benefit_id = "", name_en = "", name_th = "", description_en = "", description_th = "", thumb = "", photo = "", url = "", tmv_post = "", tmv_pre = "", tmv_h_post = "", tmv_h_pre = "", tmv_h_2100_post = "", tmv_h_2100_pre = "", start_date = "", end_date = "", status = "", update_date = "";

                            try {
                                benefit_id = obj.getString("benefit_id");
                            } catch (Exception e) {
                            }
                            try {
                                name_en = obj.getString("name_en");
                            } catch (Exception e) {
                            }
                            try {
                                name_th = obj.getString("name_th");
                            } catch (Exception e) {
                            }
                            try {
                                description_en = obj.getString("description_en");
                            } catch (Exception e) {
                            }
                            try {
                                description_th = obj.getString("description_th");
                            } catch (Exception e) {
                            }
                            try {
                                thumb = obj.getString("thumb");
                            } catch (Exception e) {
                            }
                            try {
                                photo = obj.getString("photo");
                            } catch (Exception e) {
                            }
                            try {
                                url = obj.getString("url");
                            } catch (Exception e) {
                            }
                            try {
                                tmv_post = obj.getString("tmv_post");
                            } catch (Exception e) {
                            }
                            try {
                                tmv_pre = obj.getString("tmv_pre");
                            } catch (Exception e) {
                            }
                            try {
                                tmv_h_2100_post = obj.getString("tmv_h_2100_post");
                            } catch (Exception e) {
                            }
                            try {
                                tmv_h_2100_pre = obj.getString("tmv_h_2100_pre");
                            } catch (Exception e) {
                            }
                            try {
                                start_date = obj.getString("start_date");
                            } catch (Exception e) {
                            }
                            try {
                                end_date = obj.getString("end_date");
                            } catch (Exception e) {
                            }
                            try {
                                status = obj.getString("status");
                            } catch (Exception e) {
                            }
                            try {
                                update_date = obj.getString("update_date");
                            } catch (Exception e) {
                            }

                            BenefitItem item = new BenefitItem();
                            item.benefit_id = benefit_id;
                            item.name_en = name_en;
                            item.name_th = name_th;
                            item.description_en = description_en;
                            item.description_th = description_th;
                            item.thumb = thumb;
                            item.photo = photo;
                            item.url = url;
                            item.tmv_post = tmv_post;
                            item.tmv_pre = tmv_pre;
                            item.tmv_h_post = tmv_h_post;
                            item.tmv_h_pre = tmv_h_pre;
                            item.tmv_h_2100_post = tmv_h_2100_post;
                            item.tmv_h_2100_pre = tmv_h_2100_pre;
                            item.start_date = start_date;
                            item.end_date = end_date;
                            item.status = status;
                            item.update_date = update_date;

                            vData.addElement(item);
                        }
                        if (listener != null) {
                            listener.onSuccess(GET_BENEFIT_API, vData);
                        }
                    } else {
                        String message = object.getString("message");
                        logApiResponseFail(connection, GET_BENEFIT_API, code, str);
                        if (listener != null) {
                            listener.onFailed(GET_BENEFIT_API, ERROR_DATA, message);
                        }
                    }
                } catch (JSONException e) {
                    logParserResponseFail(connection, GET_BENEFIT_API, str);
                    if (listener != null) {
                        listener.onFailed(GET_BENEFIT_API, ERROR_DATA, context.getString(R.string.dialog_detail_error_format));
                    }
                }
            }

            public void onConnectFailed(IConnection2 connection, int pCode, String pError) {
                updateConnectionFail(connection, GET_BENEFIT_API, pCode, pError);
            }
        });
        connection.setErrorHandler(this);
        connection.connect();
    }

    /**
     * Builds one SimTypeItem per lists.item entry, delivered under GET_SIMTYPE_API.
     */
    public void getSimType() {
        String url = URL + "?lang=" + Common.getLocaleStringLanguage(context, "en") +
                "&method=simTypeV2" +
                "&channel=iphone" +
                "&format=json" +
                "&udid=" + UDID +
                "&tk=" + AppUtils.generateToken(context);
        IConnection2 connection = new IRHttpGetConnection(context, url);
        connection.setConnectionListener(new ConnectionListener() {
            public void onConnected(IConnection2 connection, InputStream pStream) {
                String str = IOUtils.readStringFromInputStream(pStream);
                try {
                    JSONObject object = new JSONObject(str);
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        JSONArray array = object.getJSONObject("lists").getJSONArray("item");
                        Vector vData = new Vector();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);

                            String id = "", sim_type = "", displayname = "", displayname_en = "";

                            try {
                                id = obj.getString("id");
                            } catch (Exception e) {
                            }
                            try {
                                sim_type = obj.getString("sim_type");
                            } catch (Exception e) {
                            }
                            try {
                                displayname = obj.getString("displayname");
                            } catch (Exception e) {
                            }
                            try {
                                displayname_en = obj.getString("displayname_en");
                            } catch (Exception e) {
                            }

                            // JSON and field names differ here: displayname fills displayNameTH
                            // and displayname_en fills displayNameEn. Renaming either side means
                            // changing this mapping too.
                            SimTypeItem item = new SimTypeItem();
                            item.id = id;
                            item.simType = sim_type;
                            item.displayNameTH = displayname;
                            item.displayNameEn = displayname_en;

                            vData.addElement(item);
                        }
                        if (listener != null) {
                            listener.onSuccess(GET_SIMTYPE_API, vData);
                        }
                    } else {
                        String message = object.getString("message");
                        logApiResponseFail(connection, GET_SIMTYPE_API, code, str);
                        if (listener != null) {
                            listener.onFailed(GET_SIMTYPE_API, ERROR_DATA, message);
                        }
                    }
                } catch (JSONException e) {
                    logParserResponseFail(connection, GET_SIMTYPE_API, str);
                    if (listener != null) {
                        listener.onFailed(GET_SIMTYPE_API, ERROR_DATA, context.getString(R.string.dialog_detail_error_format));
                    }
                }
            }

            public void onConnectFailed(IConnection2 connection, int pCode, String pError) {
                updateConnectionFail(connection, GET_SIMTYPE_API, pCode, pError);
            }
        });
        connection.setErrorHandler(this);
        connection.connect();
    }

    /**
     * Fetches countries through the getCountiesV2 method and builds CountryItems carrying names,
     * country code, iso, mcc and mnc, delivered under GET_COUNTRY_API.
     */
    public void getCountry() {
        String url = Agent.URL + "?lang=" + Common.getLocaleStringLanguage(context, "en") +
                "&method=getCountiesV2" +
                "&channel=android" +
                "&format=json" +
                "&udid=" + UDID +
                "&tk=" + AppUtils.generateToken(context);
        IConnection2 connection = new IRHttpGetConnection(context, url);
        connection.setConnectionListener(new ConnectionListener() {
            public void onConnected(IConnection2 connection, InputStream pStream) {
                String str = IOUtils.readStringFromInputStream(pStream);
                try {
                    JSONObject object = new JSONObject(str);
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        JSONArray array = object.getJSONObject("lists").getJSONArray("item");
                        Vector vData = new Vector();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);

                            // Declared per entry, so a country missing a key gets an empty string
                            // rather than the previous country's value.
                            String id = "", country_name_en = "", country_name_th = "", country_code = "", update_date = "";

                            String iso = "", mcc = "", mnc = "";

                            try {
                                id = obj.getString("id");
                            } catch (Exception e) {
                            }
                            try {
                                country_name_en = obj.getString("country_name_en");
                            } catch (Exception e) {
                            }
                            try {
                                country_name_th = obj.getString("country_name_th");
                            } catch (Exception e) {
                            }
                            try {
                                country_code = obj.getString("country_code");
                            } catch (Exception e) {
                            }
                            try {
                                update_date = obj.getString("update_date");
                            } catch (Exception e) {
                            }

                            try {
                                iso = obj.getString("iso");
                            } catch (Exception e) {
                            }

                            try {
                                mcc = obj.getString("mcc");
                            } catch (Exception e) {
                            }

                            try {
                                mnc = obj.getString("mnc");
                            } catch (Exception e) {
                            }

                            CountryItem item = new CountryItem();
                            item.id = id;
                            item.country_code = country_code;
                            item.country_name_en = country_name_en;
                            item.country_name_th = country_name_th;
                            item.update_date = update_date;
                            item.iso = iso;
                            item.mcc = mcc;
                            item.mnc = mnc;

                            vData.addElement(item);
                        }
                        if (listener != null) {
                            listener.onSuccess(GET_COUNTRY_API, vData);
                        }
                    } else {
                        String message = object.getString("message");
                        logApiResponseFail(connection, GET_COUNTRY_API, code, str);
                        if (listener != null) {
                            listener.onFailed(GET_COUNTRY_API, ERROR_DATA, message);
                        }
                    }
                } catch (JSONException e) {
                    logParserResponseFail(connection, GET_COUNTRY_API, str);
                    if (listener != null) {
                        listener.onFailed(GET_COUNTRY_API, ERROR_DATA, context.getString(R.string.dialog_detail_error_format));
                    }
                }
            }

            public void onConnectFailed(IConnection2 connection, int pCode, String pError) {
                updateConnectionFail(connection, GET_COUNTRY_API, pCode, pError);
            }
        });
        connection.setErrorHandler(this);
        connection.connect();
    }

    /**
     * Fetches tariffs and lets Gson map lists.item straight onto TariffItem[]. sim_type is sent
     * with an empty value, and this URL skips encodeURL, so the empty pair goes out unchanged.
     */
    public void getTariff() {
        String url = Agent.URL + "?lang=" + Common.getLocaleStringLanguage(context, "en") +
                "&method=getTariffV3" +
                "&channel=android" +
                "&format=json" +
                "&udid=" + UDID +
                "&sim_type=" +
                "&tk=" + AppUtils.generateToken(context);
        IConnection2 connection = new IRHttpGetConnection(context, url);
        connection.setConnectionListener(new ConnectionListener() {
            public void onConnected(IConnection2 connection, InputStream pStream) {
                String str = IOUtils.readStringFromInputStream(pStream);
                try {
                    JSONObject object = new JSONObject(str);
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        JSONArray array = object.getJSONObject("lists").getJSONArray("item");

                        Gson gson = new Gson();
                        // Gson matches JSON keys to TariffItem's fields. A key with no matching
                        // field is ignored, and a field with no key keeps its default value.
                        TariffItem[] items = gson.fromJson(array.toString(), TariffItem[].class);

                        Vector vData = new Vector();
                        // An empty array yields an empty Vector rather than null, so the listener
                        // always gets a list under GET_TARIFF_API.
                        if (items != null && items.length > 0) {
                            List<TariffItem> list = Arrays.asList(items);
                            vData.addAll(list);
                        }

                        if (listener != null) {
                            listener.onSuccess(GET_TARIFF_API, vData);
                        }
                    } else {
                        String message = object.getString("message");
                        logApiResponseFail(connection, GET_TARIFF_API, code, str);
                        if (listener != null) {
                            listener.onFailed(GET_TARIFF_API, ERROR_DATA, message);
                        }
                    }
                } catch (JSONException e) {
                    logParserResponseFail(connection, GET_TARIFF_API, str);
                    if (listener != null) {
                        listener.onFailed(GET_TARIFF_API, ERROR_DATA, context.getString(R.string.dialog_detail_error_format));
                    }
                }
            }

            public void onConnectFailed(IConnection2 connection, int pCode, String pError) {
                updateConnectionFail(connection, GET_TARIFF_API, pCode, pError);
            }
        });
        connection.setErrorHandler(this);
        connection.connect();
    }

    /**
     * Fetches banners into BannerItems via Gson and delivers them under GET_BANNER_API.
     */
    public void getBanner() {
		/*
        method = getBannerV2
        lang = th
        channel = android
        format = json
        udid = $udid
        tk = $tk*/
        String url = URL + "?lang=" + Common.getLocaleStringLanguage(context, "en") +
                "&method=getBannerV2" +
                "&channel=android" +
                "&format=json" +
                "&udid=" + UDID +
                "&tk=" + AppUtils.generateToken(context);

        IConnection2 connection = new IRHttpGetConnection(context, url);
        connection.setConnectionListener(new ConnectionListener() {
            public void onConnected(IConnection2 connection, InputStream pStream) {
                String str = IOUtils.readStringFromInputStream(pStream);
                try {
                    JSONObject object = new JSONObject(str);
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        // The array sits at top-level "items" here, not under "lists" as in
                        // getTariff. getJSONArray throws when the key is missing, which reports
                        // the format error.
                        JSONArray array = object.getJSONArray("items");
                        Vector vData = new Vector();
                        if (array != null && array.length() > 0) {
                            Gson gson = new Gson();
                            // Gson fills BannerItem fields by matching JSON key names. Items are
                            // then copied one by one into the Vector.
                            BannerItem items[] = gson.fromJson(array.toString(), BannerItem[].class);

                            if (items != null && items.length > 0) {

                                for (BannerItem item : items
                                        ) {
                                    vData.add(item);
                                }
                            }
                        }

                        if (listener != null) {
                            listener.onSuccess(GET_BANNER_API, vData);
                        }
                    } else {
                        String message = object.getString("message");
                        logApiResponseFail(connection, GET_BANNER_API, code, str);
                        if (listener != null) {
                            listener.onFailed(GET_BANNER_API, ERROR_DATA, message);
                        }
                    }
                } catch (JSONException e) {
                    logParserResponseFail(connection, GET_BANNER_API, str);
                    if (listener != null) {
                        listener.onFailed(GET_BANNER_API, ERROR_DATA, context.getString(R.string.dialog_detail_error_format));
                    }
                }
            }

            public void onConnectFailed(IConnection2 connection, int pCode, String pError) {
                updateConnectionFail(connection, GET_BANNER_API, pCode, pError);
            }
        });
        connection.setErrorHandler(this);
        connection.connect();
    }

    /**
     * Asks the OTP service to send a code to msisdn. Success carries no data, and msisdn goes into
     * the URL unencoded.
     */
    public void getRequestOTP(String msisdn) {
        String url = URL_OTP + "?ln=" + Common.getLocaleStringLanguage(context, "en") +
                "&method=request_otp" +
                "&app_id=" + OTP_APP_ID +
                "&secret=" + OTP_SECRET +
                "&project=" + OTP_PROJECT +
                "&type=register" +
                "&msisdn=" + msisdn +
                "&channel=android" +
                "&format=json" +
                "&tk=" + AppUtils.generateToken(context);
        IConnection2 connection = new IRHttpGetConnection(context, url);
        connection.setConnectionListener(new ConnectionListener() {
            public void onConnected(IConnection2 connection, InputStream pStream) {
                String str = IOUtils.readStringFromInputStream(pStream);
                try {
                    JSONObject object = new JSONObject(str);
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        if (listener != null) {
                            listener.onSuccess(GET_REQUEST_OTP_API, null);
                        }
                    } else {
                        // optString returns an empty string when "msg" is missing. A failure
                        // without that key therefore still reaches onFailed instead of the
                        // format-error path.
                        String msg = object.optString("msg");
                        logApiResponseFail(connection, GET_REQUEST_OTP_API, code, str);
                        if (listener != null) {
                            listener.onFailed(GET_REQUEST_OTP_API, ERROR_DATA, msg);
                        }
                    }
                } catch (JSONException e) {
                    logParserResponseFail(connection, GET_REQUEST_OTP_API, str);
                    if (listener != null) {
                        listener.onFailed(GET_REQUEST_OTP_API, ERROR_DATA, context.getString(R.string.dialog_detail_error_format));
                    }
                }
            }

            public void onConnectFailed(IConnection2 connection, int pCode, String pError) {
                updateConnectionFail(connection, GET_REQUEST_OTP_API, pCode, pError);
            }
        });
        connection.setErrorHandler(this);
        connection.connect();
    }

    /**
     * Checks otp for msisdn against the OTP service with the same app id, secret and project as
     * getRequestOTP. Success carries no data.
     */
    public void getValidateOTP(String otp, String msisdn) {
        String url = URL_OTP + "?ln=" + Common.getLocaleStringLanguage(context, "en") +
                "&method=validate_otp" +
                "&app_id=" + OTP_APP_ID +
                "&secret=" + OTP_SECRET +
                "&project=" + OTP_PROJECT +
                "&type=register" +
                "&msisdn=" + msisdn +
                "&channel=android" +
                "&format=json" +
                "&otp=" + otp +
                "&tk=" + AppUtils.generateToken(context);
        IConnection2 connection = new IRHttpGetConnection(context, url);
        connection.setConnectionListener(new ConnectionListener() {
            public void onConnected(IConnection2 connection, InputStream pStream) {
                String str = IOUtils.readStringFromInputStream(pStream);
                try {
                    JSONObject object = new JSONObject(str);
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        if (listener != null) {
                            listener.onSuccess(GET_VALIDATE_OTP_API, null);
                        }
                    } else {
                        // Both "message" and "msg" must be present. If either is missing,
                        // getString throws and the format-error text is reported instead. Only msg
                        // reaches the listener.
                        String message = object.getString("message");
                        String msg = object.getString("msg");
                        logApiResponseFail(connection, GET_VALIDATE_OTP_API, code, str);
                        if (listener != null) {
                            listener.onFailed(GET_VALIDATE_OTP_API, ERROR_DATA, msg);
                        }
                    }
                } catch (JSONException e) {
                    logParserResponseFail(connection, GET_VALIDATE_OTP_API, str);
                    if (listener != null) {
                        listener.onFailed(GET_VALIDATE_OTP_API, ERROR_DATA, context.getString(R.string.dialog_detail_error_format));
                    }
                }
            }

            public void onConnectFailed(IConnection2 connection, int pCode, String pError) {
                updateConnectionFail(connection, GET_VALIDATE_OTP_API, pCode, pError);
            }
        });
        connection.setErrorHandler(this);
        connection.connect();
    }

    /**
     * Fetches packages for a zoning and country. The whole URL passes through encodeURL, so values
     * are percent-encoded and the pair order follows a HashMap. Results are delivered through
     * updateSuccess and updateError.
     */
    public void getPackage(String pIsBuy, final String pZoning, final String pCountryCode) {
        /*
        lang = th
        method = getPackages
        channel = android
        udid = $sudid
        format = json
        mode = default =1
        */

        String isBuy = pIsBuy;
        // The msisdn comes from preferences, not from an argument, so a number stored earlier
        // decides whose packages are listed.
        String msisdn = IRPreference.getMSISDN();
        String url = encodeURL(URL + "?lang=" + Common.getLocaleStringLanguage(context, "en") +
                "&method=getPackages" +
                "&channel=android" +
                "&format=json" +

                "&msisdn=" + msisdn +
                "&mode=1" +
                "&zoning=" + pZoning +
                "&buy=" + isBuy +
                "&udid=" + UDID +
                "&country=" + pCountryCode +
                "&tk=" + AppUtils.generateToken(context), "utf-8");
        IConnection2 connection = new IRHttpGetConnection(context, url);
        connection.setConnectionListener(new ConnectionListener() {
            public void onConnected(IConnection2 connection, InputStream pStream) {
                String str = IOUtils.readStringFromInputStream(pStream);
                try {
                    JSONObject object = new JSONObject(str);
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        // The reply's top-level zoning is copied onto every PackageItem. When it
                        // is absent, every item gets an empty zoning.
                        String zoning = "";
                        try {
                            zoning = object.getString("zoning");
                        } catch (Exception e) {
                        }
                        Vector vData = new Vector();
                        // A reply with code 200 but no "packages" array throws here and is
                        // reported as a format error.
                        JSONArray array = object.getJSONArray("packages");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject packages = array.getJSONObject(i);
                            // Declared per package, so fields do not leak between entries.
                            String package_code_id = "", package_code = "", package_name = "", package_name_en = "", price = "", average = "", package_transaction_id = "", start_date = "", end_date = "", package_desc = "";
                            try {
                                package_code_id = packages.getString("package_code_id");
                            } catch (Exception e) {
                            }
                            try {
                                package_code = packages.getString("package_code");
                            } catch (Exception e) {
                            }
                            try {
                                package_name = packages.getString("package_name");
                            } catch (Exception e) {
                            }
                            try {
                                package_name_en = packages.getString("package_name_en");
                            } catch (Exception e) {
                            }
                            try {
                                price = packages.getString("price");
                            } catch (Exception e) {
                            }
                            try {
                                average = packages.getString("average");
                            } catch (Exception e) {
                            }
                            try {
                                package_desc = packages.getString("package_desc");
                            } catch (Exception e) {
                            }
                            try {
                                package_transaction_id = packages.getString("package_transaction_id");
                            } catch (Exception e) {
                            }
                            try {
                                start_date = packages.getString("start_date");
                            } catch (Exception e) {
                            }
                            try {
                                end_date = packages.getString("end_date");
                            } catch (Exception e) {
                            }
                            PackageItem item = new PackageItem();
                            item.package_code = package_code;
                            // The JSON key package_name lands in package_name_th, while
                            // package_name_en keeps its name.
                            item.package_name_th = package_name;
                            item.package_name_en = package_name_en;
                            item.price = price;
                            item.average = average;
                            item.package_desc = package_desc;
                            item.zoning = zoning;
                            item.package_transaction_id = package_transaction_id;
                            item.start_date = start_date;
                            item.end_date = end_date;
                            item.package_code_id = package_code_id;

                            vData.addElement(item);
                        }
                        // Posted through UIHandler, so the list reaches the listener
                        // asynchronously.
                        updateSuccess(GET_PACKAGE_API, vData);
                    } else {
                        String message = object.getString("message");
                        logApiResponseFail(connection, GET_PACKAGE_API, code, str);

                        updateError(GET_PACKAGE_API, ERROR_DATA, message);
                    }
                } catch (JSONException e) {
                    logParserResponseFail(connection, GET_PACKAGE_API, str);

                    updateError(GET_PACKAGE_API, ERROR_DATA, context.getString(R.string.dialog_detail_error_format));
                }
            }

            public void onConnectFailed(IConnection2 connection, int pCode, String pError) {
                updateConnectionFail(connection, GET_PACKAGE_API, pCode, pError);
            }
        });
        connection.setErrorHandler(this);
        connection.connect();
    }

    /**
     * Buys item for the stored msisdn. It sends the code and price chosen for the stored SIM
     * model, plus an end date formatted in timezone. The URL passes through encodeURL before the
     * request, and the result is reported under GET_BUY_PACKAGE_API with null data.
     */
    public void buyPackage(String pIsBuy, final String pPhoneType, final String pCountryCode, final String iso_alpha_3, TimeZone timezone, final PackageCodeItem item) {

        String isBuy = pIsBuy;
        String msisdn = IRPreference.getMSISDN();
        String country = pCountryCode;

        // end_date_long is a millisecond instant, so the date text depends on the zone set on
        // format. The same instant, midnight UTC, formats as 07:00 in a UTC+7 zone but 09:00 in a
        // UTC+9 zone.
        SimpleDateFormat format = TrueIRApplication.createCurrentDateFormat();
        format.setTimeZone(timezone);
        // cal.getTime() returns the same instant as item.end_date_long. The zone that shapes the
        // text is the one set on format above.
        Calendar cal = Calendar.getInstance(timezone, LanguageManager.getInstance().getCurrentLocale());
        cal.setTimeInMillis(item.end_date_long);
        String endDate = format.format(cal.getTime());

        // The SIM model read from preferences is what picks the package's buy code and price
        // variant below.
        ISimModel model = IRPreference.toSimModel();

        // The same model has to be passed to getPrice below, so the code and price sent belong to
        // the same variant.
        String _package_code = item.getPackageBuyCode(model);

        // channel=android appears twice. encodeURL collects the pairs into a HashMap, so only one
        // survives, and all pairs are re-emitted in map order rather than the order written here.
        String url = URL +
                "?lang=" + Common.getLocaleStringLanguage(context, "en") +
                "&phone_type=" + pPhoneType +
                "&method=buyPackages" +
                "&channel=android" +
                "&format=json" +

                "&msisdn=" + msisdn +
                "&udid=" + UDID +

                "&channel=android" +

                "&package_code=" + _package_code +
                "&package_name=" + item.package_name_th +
                "&package_name_en=" + item.package_name_en +
                "&package_price=" + item.getPrice(model) +

                "&validity_days=" + item.validity_days +
                "&package_end_date=" + endDate +
                "&package_transaction_id=111" +
                "&iso_alpha_3=" + iso_alpha_3 +
                "&country=" + country +
                "&buy=" + isBuy +
                "&tk=" + AppUtils.generateToken(context);
        // Percent-encodes every value, so names containing spaces or non-ASCII characters are sent
        // safely. A space becomes "+".
        String str = encodeURL(url, "UTF-8");

        IConnection2 connection = new IRHttpGetConnection(context, str);
        connection.setConnectionListener(new ConnectionListener() {
            public void onConnected(IConnection2 connection, InputStream pStream) {
                String str = IOUtils.readStringFromInputStream(pStream);
                try {
                    JSONObject object = new JSONObject(str);
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        if (listener != null) {
                            // Called directly from onConnected with null data, because the
                            // purchase reply carries no payload.
                            listener.onSuccess(GET_BUY_PACKAGE_API, null);
                        }
                    } else {
                        logApiResponseFail(connection, GET_BUY_PACKAGE_API, code, str);
                        String message = object.getString("message");
                        if (listener != null) {
                            listener.onFailed(GET_BUY_PACKAGE_API, ERROR_DATA, message);
                        }
                    }
                } catch (JSONException e) {
                    logParserResponseFail(connection, GET_BUY_PACKAGE_API, str);
                    if (listener != null) {
                        listener.onFailed(GET_BUY_PACKAGE_API, ERROR_DATA, context.getString(R.string.dialog_detail_error_format));
                    }
                }
            }

            public void onConnectFailed(IConnection2 connection, int pCode, String pError) {
                updateConnectionFail(connection, GET_BUY_PACKAGE_API, pCode, pError);
            }
        });
        connection.setErrorHandler(this);
        connection.connect();
    }

    /**
     * Sends the same request as buyPackage plus buy_future=1, visited_dt and thai_dt, and reports
     * under GET_BUY_FUTURE_API. visitedDt and thaiDt are sent as given, whereas editBooking
     * derives thai_dt itself.
     */
    public void buyPackageFuture(String pIsBuy, final String pPhoneType, final String pCountryCode, final String iso_alpha_3, TimeZone timezone, final PackageCodeItem item, String visitedDt, String thaiDt) {
        String isBuy = pIsBuy;
        String msisdn = IRPreference.getMSISDN();
        String country = pCountryCode;

        SimpleDateFormat format = TrueIRApplication.createCurrentDateFormat();
        format.setTimeZone(timezone);
        Calendar cal = Calendar.getInstance(timezone, LanguageManager.getInstance().getCurrentLocale());
        cal.setTimeInMillis(item.end_date_long);
        String endDate = format.format(cal.getTime());

        ISimModel model = IRPreference.toSimModel();

        String _package_code = item.getPackageBuyCode(model);

        String url = URL +
                "?lang=" + Common.getLocaleStringLanguage(context, "en") +
                "&phone_type=" + pPhoneType +
                "&method=buyPackages" +
                "&channel=android" +
                "&format=json" +

                "&msisdn=" + msisdn +
                "&udid=" + UDID +

                "&channel=android" +

                "&package_code=" + _package_code +
                "&package_name=" + item.package_name_th +
                "&package_name_en=" + item.package_name_en +
                "&package_price=" + item.getPrice(model) +

                "&validity_days=" + item.validity_days +
                "&package_end_date=" + endDate +
                "&package_transaction_id=111" +
                "&iso_alpha_3=" + iso_alpha_3 +
                "&buy_future=1" +
                "&country=" + country +
                "&buy=" + isBuy +

                "&visited_dt=" + visitedDt +
                "&thai_dt=" + thaiDt +

                "&tk=" + AppUtils.generateToken(context);
        // The duplicate channel pair collapses here, as in buyPackage, and the visited and Thai
        // times are percent-encoded like the other values.
        String str = encodeURL(url, "UTF-8");

        IConnection2 connection = new IRHttpGetConnection(context, str);
        connection.setConnectionListener(new ConnectionListener() {
            public void onConnected(IConnection2 connection, InputStream pStream) {
                String str = IOUtils.readStringFromInputStream(pStream);
                try {
                    JSONObject object = new JSONObject(str);
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        if (listener != null) {
                            listener.onSuccess(GET_BUY_FUTURE_API, null);
                        }
                    } else {
                        logApiResponseFail(connection, GET_BUY_FUTURE_API, code, str);
                        String message = object.getString("message");
                        if (listener != null) {
                            listener.onFailed(GET_BUY_FUTURE_API, ERROR_DATA, message);
                        }
                    }
                } catch (JSONException e) {
                    logParserResponseFail(connection, GET_BUY_FUTURE_API, str);
                    if (listener != null) {
                        listener.onFailed(GET_BUY_FUTURE_API, ERROR_DATA, context.getString(R.string.dialog_detail_error_format));
                    }
                }
            }

            public void onConnectFailed(IConnection2 connection, int pCode, String pError) {
                updateConnectionFail(connection, GET_BUY_FUTURE_API, pCode, pError);
            }
        });
        connection.setErrorHandler(this);
        connection.connect();
    }

    /**
     * Switches one service by adding pKey=pValue as an extra query pair. For example, pKey
     * "data_service" with pValue SERVICE_ON adds "&data_service=1". Neither is encoded, so both
     * must be URL-safe.
     */
    public void getManageService(final String pKey, final String pValue) {
		/*
		 lang=th&
		 method=mngServices&
		 channel=android&
		 format=json&
		 msisdn=<?=$msisdn?>&
		 udid=<?=$udid?>&
		 <?=$key?>=<?=$value?>&
		 tk
		 */

        String serviceKey = pKey;
        String serviceValue = pValue;
        String msisdn = IRPreference.getMSISDN();

        // No encodeURL step follows, so the pair order here is the order sent.
        String url = URL + "?lang=" + Common.getLocaleStringLanguage(context, "en") +
                "&method=mngServices" +
                "&channel=android" +
                "&format=json" +
                "&msisdn=" + msisdn +
                "&udid=" + UDID +
                "&" + serviceKey + "=" + serviceValue +
                "&tk=" + AppUtils.generateToken(context);
        IConnection2 connection = new IRHttpGetConnection(context, url);
        connection.setConnectionListener(new ConnectionListener() {
            public void onConnected(IConnection2 connection, InputStream pStream) {
                String str = IOUtils.readStringFromInputStream(pStream);

                Log.e("getManageService " + str);
                try {
                    JSONObject object = new JSONObject(str);
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        String push_notification = "", data_roaming_protection = "", data_service = "";
                        String ir_activation = "", bill_shock_alert = "", non_flat_rate_alert = "";

                        // optString with a default never throws. A reply missing any of the six
                        // flags still succeeds, with an empty string for that flag.
                        push_notification = object.optString("push_notification", "");

                        data_roaming_protection = object.optString("data_roaming_protection", "");

                        data_service = object.optString("data_service", "");

                        ir_activation = object.optString("ir_activation", "");

                        bill_shock_alert = object.optString("bill_shock_alert", "");

                        non_flat_rate_alert = object.optString("non_flat_rate_alert", "");

                        Vector vData2 = new Vector();
                        ServiceItem item = new ServiceItem();
                        item.push_notification = push_notification;
                        item.data_roaming_protection = data_roaming_protection;
                        item.data_service = data_service;
                        item.ir_activation = ir_activation;
                        item.bill_shock_alert = bill_shock_alert;
                        item.non_flat_rate_alert = non_flat_rate_alert;
                        vData2.addElement(item);
                        // The six flags travel as one ServiceItem in a single-element Vector,
                        // posted through UIHandler.
                        updateSuccess(GET_MANAGE_SERVICE_API, vData2);
                    } else {
                        String message = object.getString("message");
                        logApiResponseFail(connection, GET_MANAGE_SERVICE_API, code, str);
                        updateError(GET_MANAGE_SERVICE_API, ERROR_DATA, message);
                    }
                } catch (JSONException e) {
                    logParserResponseFail(connection, GET_MANAGE_SERVICE_API, str);
                    updateError(GET_MANAGE_SERVICE_API, ERROR_DATA, context.getString(R.string.dialog_detail_error_format));
                }
            }

            public void onConnectFailed(IConnection2 connection, int pCode, String pError) {
                updateConnectionFail(connection, GET_MANAGE_SERVICE_API, pCode, pError);
            }
        });
        connection.setErrorHandler(this);
        connection.connect();
    }

    /**
     * Reads the balance of a prepaid SIM and lets Xson fill a NewIRReadyPrepaidUsageModel.
     * ResponseHandler reports it under GET_NEW_IR_READY_PRE_PAID_USAGE_API.
     */
    public void getUsageNewIRReadyPrepaidSIM() {
        Hashtable<String, String> params = initParams("getBalance");
        // Replaces the lang value initParams already set from the same LanguageManager call, so
        // the result is unchanged.
        params.put("lang", LanguageManager.getInstance().getCurrentLanguageString());
        params.put("msisdn", IRPreference.getMSISDN());
        params.put("udid", UDID);
        params.put("phone_type", "prepaid");
        // The stored sim type must be non-null, since Hashtable.put rejects null.
        params.put("sim_type", IRPreference.getSimType());
        params.put("tk", AppUtils.generateToken(context));

        String param = HttpUtils.getParam(params, false, true);
        String url = Agent.URL + param;
        Log.e("getUsageNewIRReadyPrepaidSIM api = " + url);
        IRHttpGetConnection connection = new IRHttpGetConnection(context, url);
        connection.setTimeout(30000);
        // The builder is given "packages" and a fresh model, so each call starts from an empty
        // holder.
        new Xson.Builder<NewIRReadyPrepaidUsageModel>("packages")
                .setConnection(connection)
                .setDataHolder(new NewIRReadyPrepaidUsageModel())
                .setDataReaderListener(new ResponseHandler(GET_NEW_IR_READY_PRE_PAID_USAGE_API, connection))
                .build().read();
    }

    /**
     * Reads prepaid usage into PrepaidItems tagged "call" or "data_roaming". Each item is stamped
     * with the reply's current_date and current_time.
     */
    public void getUsagePrepaid() {
		/*
		 * lang=th&
		 * msisdn&
		 * udid&
		 * method=getBalance&
		 * format=json&
		 * phone_type=prepaid&
		 * tk
		 * */

        Hashtable<String, String> params = initParams("getBalance");
        params.put("lang", LanguageManager.getInstance().getCurrentLanguageString());
        params.put("msisdn", IRPreference.getMSISDN());
        params.put("udid", UDID);
        params.put("phone_type", "prepaid");
        params.put("sim_type", IRPreference.getSimType());
        params.put("tk", AppUtils.generateToken(context));

        String param = HttpUtils.getParam(params, false, true);
        String url = Agent.URL + param;

        IRHttpGetConnection connection = new IRHttpGetConnection(context, url);
        connection.addHeader("Content-Type", "application/x-www-form-urlencoded");
        connection.setConnectionListener(new ConnectionListener() {
            public void onConnected(IConnection2 connection, InputStream pStream) {
                String str = IOUtils.readStringFromInputStream(pStream);
                try {
                    JSONObject object = new JSONObject(str);
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        String current_date = "", current_time = "";
                        Vector vData = new Vector();

                        try {
                            current_date = object.getString("current_date");
                        } catch (Exception e) {
                        }
                        try {
                            current_time = object.getString("current_time");
                        } catch (Exception e) {
                        }

                        // getJSONArray throws if "call" is missing, and the same holds for
                        // "data_roaming" below. Either one absent discards the whole reply as a
                        // format error.
                        JSONArray array_call = object.getJSONArray("call");
                        // Values carry over between packages when a field is missing
                        String zoning = "", package_code = "", package_name = "", package_name_en = "", package_price = "", start_date = "", end_date = "";
                        String valid_unit = "";
                        for (int i = 0; i < array_call.length(); i++) {
                            JSONObject call_obj = array_call.getJSONObject(i);
                            JSONArray packages = call_obj.getJSONArray("packages");
                            for (int j = 0; j < packages.length(); j++) {
                                JSONObject package_obj = packages.getJSONObject(j);
                                try {
                                    zoning = package_obj.getString("zoning");
                                } catch (Exception e) {
                                }
                                try {
                                    package_code = package_obj.getString("package_code");
                                } catch (Exception e) {
                                }
                                try {
                                    package_name = package_obj.getString("package_name");
                                } catch (Exception e) {
                                }
                                try {
                                    package_name_en = package_obj.getString("package_name_en");
                                } catch (Exception e) {
                                }
                                try {
                                    package_price = package_obj.getString("package_price");
                                } catch (Exception e) {
                                }
                                try {
                                    start_date = package_obj.getString("start_date");
                                } catch (Exception e) {
                                }
                                try {
                                    end_date = package_obj.getString("end_date");
                                } catch (Exception e) {
                                }
                                try {
                                    valid_unit = package_obj.getString("valid_unit");
                                } catch (Exception e) {
                                }

                                // Every package gets its own item, but its fields are the
                                // carried-over variables, so an entry's missing key shows the
                                // previous entry's value.
                                PrepaidItem item = new PrepaidItem();
                                item.zoning = zoning;
                                item.package_code = package_code;
                                item.package_name = package_name;
                                item.package_name_en = package_name_en;
                                item.package_price = package_price;
                                item.start_date = start_date;
                                item.end_date = end_date;
                                item.valid_unit = valid_unit;
                                item.type = "call";
                                item.current_date = current_date;
                                item.current_time = current_time;
                                vData.addElement(item);
                            }
                        }
                        // The same variables continue from the call loop. A data roaming package
                        // lacking zoning inherits the zoning of the last call package read.
                        JSONArray array_data_roaming = object.getJSONArray("data_roaming");
                        for (int i = 0; i < array_data_roaming.length(); i++) {
                            JSONObject call_obj = array_data_roaming.getJSONObject(i);
                            JSONArray packages = call_obj.getJSONArray("packages");
                            for (int j = 0; j < packages.length(); j++) {
                                JSONObject package_obj = packages.getJSONObject(j);
                                try {
                                    zoning = package_obj.getString("zoning");
                                } catch (Exception e) {
                                }
                                try {
                                    package_code = package_obj.getString("package_code");
                                } catch (Exception e) {
                                }
                                try {
                                    package_name = package_obj.getString("package_name");
                                } catch (Exception e) {
                                }
                                try {
                                    package_name_en = package_obj.getString("package_name_en");
                                } catch (Exception e) {
                                }
                                try {
                                    package_price = package_obj.getString("package_price");
                                } catch (Exception e) {
                                }
                                try {
                                    start_date = package_obj.getString("start_date");
                                } catch (Exception e) {
                                }
                                try {
                                    end_date = package_obj.getString("end_date");
                                } catch (Exception e) {
                                }

                                PrepaidItem item = new PrepaidItem();
                                item.zoning = zoning;
                                item.package_code = package_code;
                                item.package_name = package_name;
                                item.package_name_en = package_name_en;
                                item.package_price = package_price;
                                item.start_date = start_date;
                                item.end_date = end_date;
                                item.type = "data_roaming";
                                item.current_date = current_date;
                                item.current_time = current_time;
                                vData.addElement(item);
                            }
                        }
                        if (listener != null) {
                            listener.onSuccess(GET_USAGE_PREPAID_API, vData);
                        }
                    } else {
                        // The failure is logged before "message" is read. A reply without it still
                        // gets logged before the catch reports the format error.
                        logApiResponseFail(connection, GET_USAGE_PREPAID_API, code, str);
                        String message = object.getString("message");
                        // Failures go through updateError and are posted, while success above
                        // calls the listener directly.
                        updateError(GET_USAGE_PREPAID_API, ERROR_DATA, message);
                    }
                } catch (JSONException e) {
                    logParserResponseFail(connection, GET_USAGE_PREPAID_API, str);
                    updateError(GET_USAGE_PREPAID_API, ERROR_DATA, context.getString(R.string.dialog_detail_error_format));
                }
            }

            public void onConnectFailed(IConnection2 connection, int pCode, String pError) {
                updateConnectionFail(connection, GET_USAGE_PREPAID_API, pCode, pError);
            }
        });
        connection.setErrorHandler(this);
        connection.connect();
    }

    /**
     * Reads postpaid data roaming usage between two instants. Xson fills a
     * PostpaidDataRoamingModel, and ResponseHandler reports it under GET_POST_PAID_USAGE_2_API.
     */
    public void getUsagePostpaid2(long startTime, long endTime) {
        // No zone is set, so both instants are written in the device's default time zone. The same
        // millisecond values give different text on devices set to different zones.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        date.setTime(startTime);
        String startDate = format.format(date);
        date.setTime(endTime);
        String endDate = format.format(date);
        // Hashtable.put rejects null, so the stored msisdn and sim type must both be set before
        // this call.
        Hashtable<String, String> params = initParams("getBalance");
        params.put("lang", LanguageManager.getInstance().getCurrentLanguageString());
        params.put("msisdn", IRPreference.getMSISDN());
        params.put("udid", UDID);
        params.put("phone_type", "postpaid");
        params.put("sim_type", IRPreference.getSimType());

        params.put("start_date", startDate);
        params.put("end_date", endDate);

        params.put("tk", AppUtils.generateToken(context));

        String param = HttpUtils.getParam(params, false, true);
        String url = Agent.URL + param;
        Log.e("postpaid api = " + url);
        IRHttpGetConnection connection = new IRHttpGetConnection(context, url);
        connection.setTimeout(30000);
        // The builder is given "data_roaming" and a fresh holder each time.
        new Xson.Builder<PostpaidDataRoamingModel>("data_roaming")
                .setConnection(connection)
                .setDataHolder(new PostpaidDataRoamingModel())
                .setDataReaderListener(new ResponseHandler(GET_POST_PAID_USAGE_2_API, connection))
                .build().read();
    }

    /**
     * Reads postpaid usage. Call packages become PostpaidItems tagged "call", and per-country data
     * roaming entries become PostpaidItems tagged "data_roaming", all in one Vector under
     * GET_USAGE_POSTPAID_API.
     */
    public void getUsagePostpaid() {
        /*
        method = getBalance
        format = json
        udid
        phone_type = postpaid
        */
        String url = Agent.URL + "?lang=" + Common.getLocaleStringLanguage(context, "en") +
                "&method=getBalance" +
                "&channel=android" +
                "&format=json" +
                "&msisdn=" + IRPreference.getMSISDN() +
                "&udid=" + UDID +
                "&phone_type=postpaid" +
                "&tk=" + AppUtils.generateToken(context);

        IRHttpGetConnection connection = new IRHttpGetConnection(context, url);
        connection.addHeader("Content-Type", "application/x-www-form-urlencoded");
        connection.setConnectionListener(new ConnectionListener() {
            public void onConnected(IConnection2 connection, InputStream pStream) {
                String str = IOUtils.readStringFromInputStream(pStream);
                try {
                    JSONObject object = new JSONObject(str);
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        String current_date = "", current_time = "";
                        Vector vData = new Vector();

                        try {
                            current_date = object.getString("current_date");
                        } catch (Exception e) {
                        }
                        try {
                            current_time = object.getString("current_time");
                        } catch (Exception e) {
                        }

                        JSONArray array_call = object.getJSONArray("call");
                        for (int i = 0; i < array_call.length(); i++) {
                            JSONObject call_obj = array_call.getJSONObject(i);
                            JSONArray packages = call_obj.getJSONArray("packages");

                            for (int j = 0; j < packages.length(); j++) {
                                JSONObject package_obj = packages.getJSONObject(j);
                                // Declared inside the package loop, so unlike getUsagePrepaid no
                                // value leaks from one package to the next.
                                String zoning = "", package_code = "", package_name = "", package_name_en = "", package_price = "", start_date = "", end_date = "";
                                String valid_unit = "";
                                try {
                                    zoning = package_obj.getString("zoning");
                                } catch (Exception e) {
                                }
                                try {
                                    package_code = package_obj.getString("package_code");
                                } catch (Exception e) {
                                }
                                try {
                                    package_name = package_obj.getString("package_name");
                                } catch (Exception e) {
                                }
                                try {
                                    package_name_en = package_obj.getString("package_name_en");
                                } catch (Exception e) {
                                }
                                try {
                                    package_price = package_obj.getString("package_price");
                                } catch (Exception e) {
                                }
                                try {
                                    start_date = package_obj.getString("start_date");
                                } catch (Exception e) {
                                }
                                try {
                                    end_date = package_obj.getString("end_date");
                                } catch (Exception e) {
                                }
                                try {
                                    valid_unit = package_obj.getString("valid_unit");
                                } catch (Exception e) {
                                }

                                PostpaidItem item = new PostpaidItem();
                                item.zoning = zoning;
                                item.package_code = package_code;
                                item.package_name = package_name;
                                item.package_name_en = package_name_en;
                                item.package_price = package_price;
                                item.start_date = start_date;
                                item.end_date = end_date;
                                item.valid_unit = valid_unit;
                                item.type = "call";
                                item.current_date = current_date;
                                item.current_time = current_time;
                                vData.addElement(item);
                            }
                        }
                        JSONArray array_data_roaming = object.getJSONArray("data_roaming");
                        // Declared once, outside the loop. Each field is reset just before it is
                        // read, so a country missing a key gets an empty value, not the previous
                        // country's.
                        String country = "", zoning = "", total_usage = "", total_amount = "", last_use = "", operator_th = "", operator = "";
                        String mcc = "", mnc = "", country_th = "";
                        String recommend = "", recommend_order = "";
                        String data_roaming_flat_rate_price = "";
                        String data_roaming_charge = "";
                        for (int i = 0; i < array_data_roaming.length(); i++) {
                            JSONObject country_obj = array_data_roaming.getJSONObject(i);
                            country = "";
                            try {
                                country = country_obj.getString("country");
                            } catch (Exception e) {
                            }
                            zoning = "";
                            try {
                                zoning = country_obj.getString("zoning");
                            } catch (Exception e) {
                            }
                            operator_th = "";
                            try {
                                operator_th = country_obj.getString("operator_th");
                            } catch (Exception e) {
                            }
                            operator = "";
                            try {
                                operator = country_obj.getString("operator");
                            } catch (Exception e) {
                            }
                            total_usage = "";
                            try {
                                total_usage = country_obj.getString("total_usage");
                            } catch (Exception e) {
                            }
                            total_amount = "";
                            try {
                                total_amount = country_obj.getString("total_amount");
                            } catch (Exception e) {
                            }
                            last_use = "";
                            try {
                                last_use = country_obj.getString("last_use");
                            } catch (Exception e) {
                            }
                            mcc = "";
                            try {
                                mcc = country_obj.getString("mcc");
                            } catch (Exception e) {
                            }
                            mnc = "";
                            try {
                                mnc = country_obj.getString("mnc");
                            } catch (Exception e) {
                            }
                            country_th = "";
                            try {
                                country_th = country_obj.getString("country_th");
                            } catch (Exception e) {
                            }

                            recommend = "";
                            try {
                                recommend = country_obj.getString("recommend");
                            } catch (Exception e) {
                            }
                            recommend_order = "";
                            try {
                                recommend_order = country_obj.getString("recommend_order");
                            } catch (Exception e) {
                            }

                            data_roaming_flat_rate_price = "";
                            try {
                                data_roaming_flat_rate_price = country_obj.getString("data_roaming_flat_rate_price");
                            } catch (Exception e) {
                            }

                            data_roaming_charge = "";
                            try {
                                data_roaming_charge = country_obj.getString("data_roaming_charge");
                            } catch (Exception e) {
                            }

                            // Data roaming items fill only the per-country fields, such as usage,
                            // amount, operator and charges. package_code and the other package
                            // fields stay at whatever PostpaidItem starts with.
                            PostpaidItem item = new PostpaidItem();
                            item.country = country;
                            item.zoning = zoning;
                            item.operator = operator;
                            item.operator_th = operator_th;
                            item.total_usage = total_usage;
                            item.total_amount = total_amount;
                            item.last_use = last_use;
                            item.country_th = country_th;
                            item.mcc = mcc;
                            item.mnc = mnc;

                            item.recommend = recommend;
                            item.recommend_order = recommend_order;

                            item.data_roaming_flat_rate_price = data_roaming_flat_rate_price;
                            item.data_roaming_charge = data_roaming_charge;
                            item.type = "data_roaming";
                            item.current_date = current_date;
                            item.current_time = current_time;
                            vData.addElement(item);
                        }
                        if (listener != null) {
                            listener.onSuccess(GET_USAGE_POSTPAID_API, vData);
                        }
                    } else {
                        String message = object.getString("message");
                        logApiResponseFail(connection, GET_USAGE_POSTPAID_API, code, str);
                        if (listener != null) {
                            listener.onFailed(GET_USAGE_POSTPAID_API, ERROR_DATA, message);
                        }
                    }
                } catch (JSONException e) {
                    logParserResponseFail(connection, GET_USAGE_POSTPAID_API, str);
                    if (listener != null) {
                        listener.onFailed(GET_USAGE_POSTPAID_API, ERROR_DATA, context.getString(R.string.dialog_detail_error_format));
                    }
                }
            }

            public void onConnectFailed(IConnection2 connection, int pCode, String pError) {
                updateConnectionFail(connection, GET_USAGE_POSTPAID_API, pCode, pError);
            }
        });
        connection.setErrorHandler(this);
        connection.connect();
    }

    /**
     * Registers PushRegId as the push token for the current UDID, with the device name, model and
     * SDK level. A 200 reply triggers no callback, and only failures reach the listener.
     */
    public void registerPush() {
        String device = Build.DEVICE;
        String model = Build.MODEL;
        String version = Build.VERSION.SDK;
        String version2 = Build.VERSION.SDK_INT + "";
        String url = URL_PUSH +
                "?method=register" +
                "&appname=roaming" +
                "&appversion=3.0" +
                "&udid=" + UDID +
                "&format=json" +
                "&apiver=1" +
                "&devicename=" + device +
                "&device=" + model +
                "&os=" + version +
                "&os_version=" + version2 +
                "&token=" + PushRegId +
                "&identifier=app.alrovio.iroaming" +
                "&tk=" + AppUtils.generateToken(context);


        // URLEncoder turns spaces into "+", so a model such as "Ab Cd" is sent as "Ab+Cd". The
        // pairs are reordered by encodeURL's map.
        url = encodeURL(url, "UTF-8");
        // Uses a plain OkHttpGetConnection rather than IRHttpGetConnection, unlike the other
        // requests.
        IConnection2 connection = new OkHttpGetConnection(context, url);
        connection.setConnectionListener(new ConnectionListener() {
            public void onConnected(IConnection2 connection, InputStream pStream) {
                String str = IOUtils.readStringFromInputStream(pStream);
                try {
                    JSONObject object = new JSONObject(str);
                    String code = object.getString("code");
                    // Success is silent. A caller waiting for GET_REGISTER_PUSH only ever hears
                    // failures.
                    if (code.equals("200")) {

                    } else {
                        logApiResponseFail(connection, GET_REGISTER_PUSH, code, str);
                        String message = object.getString("message");
                        if (listener != null) {
                            listener.onFailed(GET_REGISTER_PUSH, ERROR_DATA, message);
                        }
                    }
                } catch (JSONException e) {
                    logParserResponseFail(connection, GET_REGISTER_PUSH, str);
                    if (listener != null) {
                        listener.onFailed(GET_REGISTER_PUSH, ERROR_DATA, context.getString(R.string.dialog_detail_error_format));
                    }
                }
            }

            public void onConnectFailed(IConnection2 connection, int pCode, String pError) {
                updateConnectionFail(connection, GET_REGISTER_PUSH, pCode, pError);
            }
        });
        connection.setErrorHandler(this);
        connection.connect();
    }

    /**
     * Removes the push registration for the current UDID. As in registerPush, only failures reach
     * the listener, and the URL is sent without encodeURL.
     */
    public void unRegisterPush() {
        String url = URL_PUSH +
                "?method=unregister" +
                "&apiver=1" +
                "&appname=roaming" +
                "&format=json" +
                "&udid=" + UDID +
                "&tk=" + AppUtils.generateToken(context);

        IConnection2 connection = new IRHttpGetConnection(context, url);
        connection.setConnectionListener(new ConnectionListener() {
            public void onConnected(IConnection2 connection, InputStream pStream) {
                String str = IOUtils.readStringFromInputStream(pStream);
                try {
                    JSONObject object = new JSONObject(str);
                    String code = object.getString("code");
                    if (code.equals("200")) {

                    } else {
                        logApiResponseFail(connection, GET_UNREGISTER_PUSH, code, str);
                        String message = object.getString("message");
                        if (listener != null) {
                            listener.onFailed(GET_UNREGISTER_PUSH, ERROR_DATA, message);
                        }
                    }
                } catch (JSONException e) {
                    logParserResponseFail(connection, GET_UNREGISTER_PUSH, str);
                    if (listener != null) {
                        listener.onFailed(GET_UNREGISTER_PUSH, ERROR_DATA, context.getString(R.string.dialog_detail_error_format));
                    }
                }
            }

            public void onConnectFailed(IConnection2 connection, int pCode, String pError) {
                updateConnectionFail(connection, GET_UNREGISTER_PUSH, pCode, pError);
            }
        });
        connection.setErrorHandler(this);
        connection.connect();
    }

    /**
     * Fetches ir_help.json from the base URL with only a token and caches the body in preferences.
     */
    public void getHelp() {
        String url = URL + "ir_help.json" + "?tk=" + AppUtils.generateToken(context);

        IRHttpGetConnection connection = new IRHttpGetConnection(context, url);
        connection.setConnectionListener(new ConnectionListener() {
            public void onConnected(IConnection2 connection, InputStream pStream) {
                // Only re-read and store the help data when the server copy changed
                long lastModified = getLastModified((InternetConnection) connection);
                // The stored time is compared with the header time. When they are equal the body
                // is never read and the cached help stays. Either way GET_HELP is reported with
                // null data, and readers take the text from IRPreference.
                if (lastModified != IRPreference.getHelpLastModify()) {
                    String str = IOUtils.readStringFromInputStream(pStream);
                    IRPreference.setHelpData(str);
                    IRPreference.setHelpModify(lastModified);
                    if (listener != null) {
                        listener.onSuccess(GET_HELP, null);
                    }
                } else {
                    listener.onSuccess(GET_HELP, null);
                }
            }

            public void onConnectFailed(IConnection2 connection, int pCode, String pError) {
                updateConnectionFail(connection, GET_HELP, pCode, pError);
            }
        });
        // Turns the credit-limit check off for this request only. Help can load even when other
        // requests are reporting code 9061.
        connection.ignoreCreditLimit(true);
        connection.setErrorHandler(this);
        connection.connect();
    }

    /**
     * Turns the Last-Modified response header into milliseconds, or 0 when the header is missing,
     * empty or unparsable. A server that never sends the header returns 0 every time, so the
     * comparison in getHelp reads the body only once.
     */
    private long getLastModified(InternetConnection connection) {
        String lastModified = connection.getResponseHeader("Last-Modified");
        long time = 0;
        if (lastModified != null && lastModified.length() > 0) {
            // The pattern has no zone field. SimpleDateFormat.parse(String) stops after the
            // seconds and ignores any trailing " GMT", so the time is read in the device's default
            // zone. The result is only compared with an earlier result, so that offset cancels
            // out.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.ENGLISH);
            try {
                Date date = sdf.parse(lastModified);
                if (date != null) {
                    time = date.getTime();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Returns 0 when no header is sent, and after a parse failure, whose stack trace is
        // printed and then ignored.
        return time;
    }

    /**
     * Reads the prepaid main balance for the stored msisdn and delivers one MoneyItem under
     * GET_MONEY_API.
     */
    public void getMoney() {
		/*
		 * lang=th&
		 * method=getMainBalancePrepaid&
		 * channel=android&
		 * format=json&
		 * msisdn=<?=$msisdn?>&
		 * udid=<?=$udid?>&
		 * tk
		 * */
        String url = URL + "?lang=" + Common.getLocaleStringLanguage(context, "en")
                + "&method=getMainBalancePrepaid"
                + "&channel=android"
                + "&format=json"
                + "&msisdn=" + IRPreference.getMSISDN()
                + "&udid=" + UDID
                + "&tk=" + AppUtils.generateToken(context);
        IRHttpGetConnection connection = new IRHttpGetConnection(context, url);
        connection.setConnectionListener(new ConnectionListener() {
            public void onConnected(IConnection2 connection, InputStream pStream) {
                String str = IOUtils.readStringFromInputStream(pStream);
                try {
                    JSONObject object = new JSONObject(str);
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        // Defaults to "0" rather than an empty string, so a reply without
                        // main_balance still shows a number.
                        String main_balance = "0";
                        try {
                            main_balance = object.getString("main_balance");
                        } catch (Exception e) {
                        }
                        Vector vData = new Vector();
                        MoneyItem item = new MoneyItem();
                        item.main_balance = main_balance;
                        vData.addElement(item);
                        if (listener != null) {
                            listener.onSuccess(GET_MONEY_API, vData);
                        }
                    } else {
                        String message = object.getString("message");
                        logApiResponseFail(connection, GET_MONEY_API, code, str);
                        if (listener != null) {
                            listener.onFailed(GET_MONEY_API, ERROR_DATA, message);
                        }
                    }
                } catch (JSONException e) {
                    logParserResponseFail(connection, GET_MONEY_API, str);
                    if (listener != null) {
                        listener.onFailed(GET_MONEY_API, ERROR_DATA, context.getString(R.string.dialog_detail_error_format));
                    }
                }
            }

            public void onConnectFailed(IConnection2 connection, int pCode, String pError) {
                updateConnectionFail(connection, GET_MONEY_API, pCode, pError);
            }
        });
        connection.setErrorHandler(this);
        connection.connect();
    }

    /**
     * Returns the flat-rate unit string. The Asia variant is used when zone equals "Asia" in any
     * letter case, and the default unit for every other zone. zone must be non-null, and an Agent
     * must exist so the static context is set.
     */
    public static String getZoneUnit(String zone) {
        String DEFAULT_FLAT_RATE_UNIT = context.getString(R.string.check_rate_flat_rate_unit);
        String ASIA_FLAT_RATE_UNIT = context.getString(R.string.check_rate_flat_rate_unit_asia);
        // Both strings are loaded before the check, so both resources must exist even though only
        // one is returned.
        if (zone.equalsIgnoreCase("Asia")) {
            return ASIA_FLAT_RATE_UNIT;
        } else {
            return DEFAULT_FLAT_RATE_UNIT;
        }
    }

    /**
     * Fetches package codes for the stored msisdn and maps lists.item through Gson onto
     * PackageCodeItems, delivered under GET_PACKAGE_CODE_API. These items are the input to
     * buyPackage and buyPackageFuture.
     */
    public void getPackageCode() {
		/*
		lang=th&
		method=getPackageCode&
		channel=android&
		format=json&
		udid=<?=$udid?>&
		msisdn=<?=$msisdn?>&
		tk
		 */
        String msisdn = IRPreference.getMSISDN();
        String url = URL + "?lang=" + Common.getLocaleStringLanguage(context, "en") +
                "&method=getPackageCode" +
                "&channel=android" +
                "&format=json" +
                "&udid=" + UDID +
                "&msisdn=" + msisdn +
                "&tk=" + AppUtils.generateToken(context);
        IConnection2 connection = new IRHttpGetConnection(context, url);
        connection.setConnectionListener(new ConnectionListener() {
            public void onConnected(IConnection2 connection, InputStream pStream) {
                String str = IOUtils.readStringFromInputStream(pStream);
                try {
                    JSONObject object = new JSONObject(str);
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        Vector vData = new Vector();

                        JSONObject objectList = object.getJSONObject("lists");
                        JSONArray array = objectList.getJSONArray("item");
                        if (array != null && array.length() > 0) {
                            Gson gson = new Gson();
                            // An empty or missing array yields an empty Vector, not a failure,
                            // because the listener is still called with the empty list.
                            PackageCodeItem items[] = gson.fromJson(array.toString(), PackageCodeItem[].class);
                            if (items != null && items.length > 0) {
                                for (PackageCodeItem item : items
                                        ) {
                                    vData.add(item);
                                }
                            }
                        }
                        if (listener != null) {
                            listener.onSuccess(GET_PACKAGE_CODE_API, vData);
                        }
                    } else {
                        String message = object.getString("message");
                        logApiResponseFail(connection, GET_PACKAGE_CODE_API, code, str);
                        if (listener != null) {
                            listener.onFailed(GET_PACKAGE_CODE_API, ERROR_DATA, message);
                        }
                    }
                } catch (JSONException e) {
                    logParserResponseFail(connection, GET_PACKAGE_CODE_API, str);
                    if (listener != null) {
                        listener.onFailed(GET_PACKAGE_CODE_API, ERROR_DATA, context.getString(R.string.dialog_detail_error_format));
                    }
                }
            }

            public void onConnectFailed(IConnection2 connection, int pCode, String pError) {
                updateConnectionFail(connection, GET_PACKAGE_CODE_API, pCode, pError);
            }
        });
        connection.setErrorHandler(this);
        connection.connect();
    }

    /**
     * Fetches time zone records and builds one TimeZoneItem per lists.item entry, delivered under
     * GET_TIMEZONE_API.
     */
    public void getTimezone() {
		/*
		 lang=th&
		method=getTimezone&
		channel=android&
		format=json&
		udid=<?=$udid?>&
		tk
		 */
        String url = URL + "?lang=" + Common
                .getLocaleStringLanguage(context, "en") +
                "&method=getTimezone" +
                "&channel=android" +
                "&format=json" +
                "&udid=" + UDID +
                "&tk=" + AppUtils.generateToken(context);
        IConnection2 connection = new IRHttpGetConnection(context, url);
        connection.setConnectionListener(new ConnectionListener() {
            public void onConnected(IConnection2 connection, InputStream pStream) {
                String str = IOUtils.readStringFromInputStream(pStream);
                try {
                    JSONObject object = new JSONObject(str);
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        JSONArray array = object.getJSONObject("lists").getJSONArray("item");
                        Vector vData = new Vector();
                        // Declared outside the loop with no reset, so a missing key repeats the
                        // previous entry's value. The first entry gets these initial values, which
                        // for country_name_en_ref and country_name_th_ref are not empty strings.
                        String timezone_id = "", zone = "", country_name_en = "", country_name_en_ref = "'", country_name_th_ref = "  ", city_th = "", city_en = "", timezone = "", updated = "", is_capital = "";
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            try {
                                timezone_id = obj.getString("timezone_id");
                            } catch (Exception e) {
                            }
                            try {
                                zone = obj.getString("zone");
                            } catch (Exception e) {
                            }
                            try {
                                country_name_en = obj.getString("country_name_en");
                            } catch (Exception e) {
                            }
                            try {
                                country_name_en_ref = obj.getString("country_name_en_ref");
                            } catch (Exception e) {
                            }
                            try {
                                country_name_th_ref = obj.getString("country_name_th_ref");
                            } catch (Exception e) {
                            }
                            try {
                                city_th = obj.getString("city_th");
                            } catch (Exception e) {
                            }
                            try {
                                city_en = obj.getString("city_en");
                            } catch (Exception e) {
                            }
                            try {
                                timezone = obj.getString("timezone");
                            } catch (Exception e) {
                            }
                            try {
                                updated = obj.getString("updated");
                            } catch (Exception e) {
                            }
                            try {
                                is_capital = obj.getString("is_capital");
                            } catch (Exception e) {
                            }
                            TimeZoneItem item = new TimeZoneItem();
                            item.timezone_id = timezone_id;
                            item.zone = zone;
                            item.country_name_en = country_name_en;
                            item.country_name_en_ref = country_name_en_ref;
                            item.country_name_th_ref = country_name_th_ref;
                            item.city_th = city_th;
                            item.city_en = city_en;
                            item.timezone = timezone;
                            item.updated = updated;
                            item.is_capital = is_capital;
                            vData.addElement(item);
                        }
                        if (listener != null) {
                            listener.onSuccess(GET_TIMEZONE_API, vData);
                        }
                    } else {
                        String message = object.getString("message");
                        logApiResponseFail(connection, GET_TIMEZONE_API, code, str);
                        if (listener != null) {
                            listener.onFailed(GET_TIMEZONE_API, ERROR_DATA, message);
                        }
                    }
                } catch (JSONException e) {
                    logParserResponseFail(connection, GET_TIMEZONE_API, str);
                    if (listener != null) {
                        listener.onFailed(GET_TIMEZONE_API, ERROR_DATA, context.getString(R.string.dialog_detail_error_format));
                    }
                }
            }

            public void onConnectFailed(IConnection2 connection, int pCode, String pError) {
                updateConnectionFail(connection, GET_TIMEZONE_API, pCode, pError);
            }
        });
        connection.setErrorHandler(this);
        connection.connect();
    }

    /**
     * Fetches app info and maps top-level "items" through Gson onto AppInfoItems, delivered under
     * GET_APP_INFO_API.
     */
    public void getAppInfo() {
		/*
		method = getAppInfoV2
		channel = android
		format = json

		udid = $udid
		*/

        String url = URL + "?lang=" + Common.getLocaleStringLanguage(context, "en")
                + "&method=getAppInfoV2"
                + "&channel=android"
                + "&format=json"
                + "&udid=" + UDID
                + "&tk=" + AppUtils.generateToken(context);
        IConnection2 connection = new IRHttpGetConnection(context, url);
        connection.setConnectionListener(new ConnectionListener() {
            public void onConnected(IConnection2 connection, InputStream pStream) {
                String str = IOUtils.readStringFromInputStream(pStream);

                try {
                    JSONObject object = new JSONObject(str);
                    String code = object.getString("code");
                    if (code.equals("200")) {

                        // getJSONArray throws when "items" is missing, which reports the format
                        // error. An empty array yields an empty Vector.
                        JSONArray array = object.getJSONArray("items");
                        Vector vData = new Vector();
                        if (array != null && array.length() > 0) {
                            Gson gson = new Gson();
                            AppInfoItem items[] = gson.fromJson(array.toString(), AppInfoItem[].class);

                            if (items != null && items.length > 0) {

                                for (AppInfoItem item : items
                                        ) {
                                    vData.add(item);
                                }
                            }
                        }

                        if (listener != null) {
                            listener.onSuccess(GET_APP_INFO_API, vData);
                        }
                    } else {
                        String message = object.getString("message");
                        logApiResponseFail(connection, GET_APP_INFO_API, code, str);
                        if (listener != null) {
                            listener.onFailed(GET_APP_INFO_API, ERROR_DATA, message);
                        }
                    }
                } catch (JSONException e) {
                    logParserResponseFail(connection, GET_APP_INFO_API, str);
                    if (listener != null) {
                        listener.onFailed(GET_APP_INFO_API, ERROR_DATA, context.getString(R.string.dialog_detail_error_format));
                    }
                }
            }

            public void onConnectFailed(IConnection2 connection, int pCode, String pError) {
                updateConnectionFail(connection, GET_APP_INFO_API, pCode, pError);
            }
        });
        connection.setErrorHandler(this);
        connection.connect();
    }

    /**
     * Fetches bookings for the stored msisdn and phone type and packs them into one BookingItem,
     * delivered under GET_BOOKING_API.
     */
    public void getBooking() {
		/*
		lang=th&
		method=getBooking&
		channel=android&
		format=json&
		udid=<?=$udid?>&
		msisdn=<?=$msisdn?>&
		phone_type=<?=$phone_type?>&
		tk
		 */
        String url = URL + "?lang=" + Common.getLocaleStringLanguage(context, "en")
                + "&method=getBooking"
                + "&channel=android"
                + "&format=json"
                + "&udid=" + UDID
                + "&msisdn=" + IRPreference.getMSISDN()
                + "&phone_type=" + IRPreference.getPhoneType()
                + "&tk=" + AppUtils.generateToken(context);
        IConnection2 connection = new IRHttpGetConnection(context, url);
        connection.setConnectionListener(new ConnectionListener() {
            public void onConnected(IConnection2 connection, InputStream pStream) {
                String str = IOUtils.readStringFromInputStream(pStream);
                try {
                    JSONObject object = new JSONObject(str);
                    String code = object.getString("code");
                    if (code.equals("200")) {

                        // The reply becomes exactly one BookingItem. Call entries go to vVoice and
                        // data roaming entries to vData, and the Vector handed to the listener
                        // holds only that item.
                        Vector vData = new Vector();
                        BookingItem item = new BookingItem();
                        String current_date = "", current_time = "";
                        try {
                            current_date = object.getString("current_date");
                        } catch (Exception e) {
                        }
                        try {
                            current_time = object.getString("current_time");
                        } catch (Exception e) {
                        }
                        item.current_date = current_date;
                        item.current_time = current_time;

                        // getJSONArray throws when "call" is missing, and likewise for
                        // "data_roaming". Either one absent discards the whole reply as a format
                        // error.
                        JSONArray array_call = object.getJSONArray("call");
                        // Values carry over between entries when a field is missing
                        String queue_id = "",
                                package_code = "",
                                package_name = "",
                                package_name_en = "",
                                package_price = "",
                                status = "",
                                country = "",
                                validity_days = "",
                                visited_dt = "",
                                thai_dt = "",
                                zone = "",
                                package_group = "",
                                cancelable = "",
                                dmc_transaction_id = "",
                                buy_date = "",
                                country_buy = "",
                                buy_channel = "",
                                offer_instance_id = "",
                                future_order_id = "";

                        for (int i = 0; i < array_call.length(); i++) {
                            JSONObject call_obj = array_call.getJSONObject(i);
                            try {
                                queue_id = call_obj.getString("queue_id");
                            } catch (Exception e) {
                            }
                            try {
                                package_code = call_obj.getString("package_code");
                            } catch (Exception e) {
                            }
                            try {
                                package_name = call_obj.getString("package_name");
                            } catch (Exception e) {
                            }
                            try {
                                package_name_en = call_obj.getString("package_name_en");
                            } catch (Exception e) {
                            }
                            try {
                                package_price = call_obj.getString("package_price");
                            } catch (Exception e) {
                            }
                            try {
                                status = call_obj.getString("status");
                            } catch (Exception e) {
                            }
                            try {
                                country = call_obj.getString("country");
                            } catch (Exception e) {
                            }
                            try {
                                validity_days = call_obj.getString("validity_days");
                            } catch (Exception e) {
                            }
                            try {
                                visited_dt = call_obj.getString("visited_dt");
                            } catch (Exception e) {
                            }
                            try {
                                thai_dt = call_obj.getString("thai_dt");
                            } catch (Exception e) {
                            }
                            try {
                                zone = call_obj.getString("zone");
                            } catch (Exception e) {
                            }
                            try {
                                package_group = call_obj.getString("package_group");
                            } catch (Exception e) {
                            }
                            try {
                                cancelable = call_obj.getString("cancelable");
                            } catch (Exception e) {
                            }
                            try {
                                dmc_transaction_id = call_obj.getString("dmc_transaction_id");
                            } catch (Exception e) {
                            }
                            try {
                                buy_date = call_obj.getString("buy_date");
                            } catch (Exception e) {
                            }
                            try {
                                country_buy = call_obj.getString("country_buy");
                            } catch (Exception e) {
                            }
                            try {
                                buy_channel = call_obj.getString("buy_channel");
                            } catch (Exception e) {
                            }
                            try {
                                offer_instance_id = call_obj.getString("offer_instance_id");
                            } catch (Exception e) {
                            }
                            try {
                                future_order_id = call_obj.getString("future_order_id");
                            } catch (Exception e) {
                            }

                            BookingDetailItem detailItem = new BookingDetailItem();
                            detailItem.queue_id = queue_id;
                            detailItem.package_code = package_code;
                            detailItem.package_name = package_name;
                            detailItem.package_name_en = package_name_en;
                            detailItem.package_price = package_price;
                            detailItem.status = status;
                            detailItem.country = country;
                            detailItem.validity_days = validity_days;
                            detailItem.visited_dt = visited_dt;
                            detailItem.thai_dt = thai_dt;
                            detailItem.zone = zone;
                            detailItem.package_group = package_group;
                            detailItem.cancelable = cancelable;

                            detailItem.dmc_transaction_id = dmc_transaction_id;
                            detailItem.buy_date = buy_date;
                            detailItem.country_buy = country_buy;
                            detailItem.buy_channel = buy_channel;
                            detailItem.offer_instance_id = offer_instance_id;
                            detailItem.future_order_id = future_order_id;

                            // Call entries are collected in vVoice. Screens that split bookings by
                            // type read this vector for the call group.
                            item.vVoice.addElement(detailItem);
                        }

                        // The variables are not reset between the two loops. Carry-over also runs
                        // from the last call entry into the data roaming entries, so a field
                        // missing there shows that call entry's value.
                        JSONArray array_data_roaming = object.getJSONArray("data_roaming");
                        for (int i = 0; i < array_data_roaming.length(); i++) {
                            JSONObject data_roaming_obj = array_data_roaming.getJSONObject(i);

                            try {
                                queue_id = data_roaming_obj.getString("queue_id");
                            } catch (Exception e) {
                            }
                            try {
                                package_code = data_roaming_obj.getString("package_code");
                            } catch (Exception e) {
                            }
                            try {
                                package_name = data_roaming_obj.getString("package_name");
                            } catch (Exception e) {
                            }
                            try {
                                package_name_en = data_roaming_obj.getString("package_name_en");
                            } catch (Exception e) {
                            }
                            try {
                                package_price = data_roaming_obj.getString("package_price");
                            } catch (Exception e) {
                            }
                            try {
                                status = data_roaming_obj.getString("status");
                            } catch (Exception e) {
                            }
                            try {
                                country = data_roaming_obj.getString("country");
                            } catch (Exception e) {
                            }
                            try {
                                validity_days = data_roaming_obj.getString("validity_days");
                            } catch (Exception e) {
                            }
                            try {
                                visited_dt = data_roaming_obj.getString("visited_dt");
                            } catch (Exception e) {
                            }
                            try {
                                thai_dt = data_roaming_obj.getString("thai_dt");
                            } catch (Exception e) {
                            }
                            try {
                                zone = data_roaming_obj.getString("zone");
                            } catch (Exception e) {
                            }
                            try {
                                package_group = data_roaming_obj.getString("package_group");
                            } catch (Exception e) {
                            }
                            try {
                                cancelable = data_roaming_obj.getString("cancelable");
                            } catch (Exception e) {
                            }
                            try {
                                dmc_transaction_id = data_roaming_obj.getString("dmc_transaction_id");
                            } catch (Exception e) {
                            }
                            try {
                                buy_date = data_roaming_obj.getString("buy_date");
                            } catch (Exception e) {
                            }
                            try {
                                country_buy = data_roaming_obj.getString("country_buy");
                            } catch (Exception e) {
                            }
                            try {
                                buy_channel = data_roaming_obj.getString("buy_channel");
                            } catch (Exception e) {
                            }
                            try {
                                offer_instance_id = data_roaming_obj.getString("offer_instance_id");
                            } catch (Exception e) {
                            }
                            try {
                                future_order_id = data_roaming_obj.getString("future_order_id");
                            } catch (Exception e) {
                            }

                            BookingDetailItem detailItem = new BookingDetailItem();
                            detailItem.queue_id = queue_id;

                            detailItem.package_code = package_code;
                            detailItem.package_name = package_name;
                            detailItem.package_name_en = package_name_en;
                            detailItem.package_price = package_price;
                            detailItem.status = status;
                            detailItem.country = country;
                            detailItem.validity_days = validity_days;
                            detailItem.visited_dt = visited_dt;
                            detailItem.thai_dt = thai_dt;

                            detailItem.zone = zone;
                            detailItem.package_group = package_group;
                            detailItem.cancelable = cancelable;
                            detailItem.dmc_transaction_id = dmc_transaction_id;
                            detailItem.buy_date = buy_date;
                            detailItem.country_buy = country_buy;
                            detailItem.buy_channel = buy_channel;
                            detailItem.offer_instance_id = offer_instance_id;
                            detailItem.future_order_id = future_order_id;

                            // Data roaming entries go to vData, separate from vVoice.
                            item.vData.addElement(detailItem);
                        }

                        vData.addElement(item);

                        if (listener != null) {
                            listener.onSuccess(GET_BOOKING_API, vData);
                        }
                    } else {
                        String message = object.getString("message");
                        logApiResponseFail(connection, GET_BOOKING_API, code, str);
                        if (listener != null) {
                            listener.onFailed(GET_BOOKING_API, ERROR_DATA, message);
                        }
                    }

                } catch (JSONException e) {
                    logParserResponseFail(connection, GET_BOOKING_API, str);
                    if (listener != null) {
                        listener.onFailed(GET_BOOKING_API, ERROR_DATA, context.getString(R.string.dialog_detail_error_format));
                    }
                }
            }

            public void onConnectFailed(IConnection2 connection, int pCode, String pError) {
                updateConnectionFail(connection, GET_BOOKING_API, pCode, pError);
            }
        });
        connection.setErrorHandler(this);
        connection.connect();
    }

    /**
     * Cancels a booking. Prepaid numbers send only queue_id, and postpaid numbers send the package
     * code with the order details, all under GET_REMOVE_BOOKING_API. The values are appended
     * without encodeURL, so they go out exactly as stored on the item.
     */
    public void removeBooking(BookingDetailItem item) {
        String url = URL + "?lang=" + Common.getLocaleStringLanguage(context, "en")
                + "&method=removeBooking"
                + "&channel=android"
                + "&udid=" + UDID
                + "&format=json"
                + "&msisdn=" + IRPreference.getMSISDN()
                + "&tk=" + AppUtils.generateToken(context);

        // The branch follows the stored phone type, not anything on the item, so the preference
        // has to match the booking's line type.
        if (IRPreference.isPrepaid()) {
            // prepaid: cancel by queue id
            url = url + "&queue_id=" + item.queue_id + "&phone_type=" + "prepaid";
        } else {
            // postpaid: cancel by package code and order details
            url = url + "&package_code=" + item.package_code + "&phone_type=" + "postpaid"
                    + "&thai_dt=" + item.thai_dt
                    + "&visited_dt=" + item.visited_dt
                    + "&dmc_transaction_id=" + item.dmc_transaction_id
                    + "&country_buy=" + item.country_buy
                    + "&buy_channel=" + item.buy_channel
                    + "&offer_instance_id=" + item.offer_instance_id
                    + "&future_order_id=" + item.future_order_id
                    + "&cancelable=" + item.cancelable
                    + "&package_group=" + item.package_group;
        }

        // Success carries no data. A caller refreshes the list itself, for example by calling
        // getBooking again.
        IConnection2 connection = new IRHttpGetConnection(context, url);
        connection.setConnectionListener(new ConnectionListener() {
            public void onConnected(IConnection2 connection, InputStream pStream) {
                String str = IOUtils.readStringFromInputStream(pStream);
                try {
                    JSONObject object = new JSONObject(str);
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        if (listener != null) {
                            listener.onSuccess(GET_REMOVE_BOOKING_API, null);
                        }
                    } else {
                        String message = object.getString("message");
                        logApiResponseFail(connection, GET_REMOVE_BOOKING_API, code, str);
                        if (listener != null) {
                            listener.onFailed(GET_REMOVE_BOOKING_API, ERROR_DATA, message);
                        }
                    }

                } catch (JSONException e) {
                    logParserResponseFail(connection, GET_REMOVE_BOOKING_API, str);
                    if (listener != null) {
                        listener.onFailed(GET_REMOVE_BOOKING_API, ERROR_DATA, context.getString(R.string.dialog_detail_error_format));
                    }
                }
            }

            public void onConnectFailed(IConnection2 connection, int pCode, String pError) {
                updateConnectionFail(connection, GET_REMOVE_BOOKING_API, pCode, pError);
            }
        });
        connection.setErrorHandler(this);
        connection.connect();
    }

    /**
     * Moves a booking to visitedDt, which is read as local time in the booking's zone. The
     * matching Bangkok time is derived and sent as thai_dt, and the URL passes through encodeURL.
     */
    public void editBooking(BookingDetailItem item, String visitedDt) {
        // The booking's time zone id drives the conversion. For example, 10:00:00 in a UTC+9 zone
        // is sent as 08:00:00 in thai_dt.
        String thaiDt = convertTimeToThai(visitedDt, item.getTimeZone().getID());
        String url = URL +
                "?lang=" + Common.getLocaleStringLanguage(context, "en") +
                "&method=editBooking" +
                "&channel=android" +
                "&udid=" + UDID +
                "&format=json" +
                "&msisdn=" + IRPreference.getMSISDN() +
                "&queue_id=" + item.queue_id +
                "&package_name=" + item.package_name +
                "&package_name_en=" + item.package_name_en +
                "&package_price=" + item.package_price +
                "&country=" + item.country +
                "&visited_dt=" + visitedDt +
                "&thai_dt=" + thaiDt +
                "&tk=" + AppUtils.generateToken(context);

        // Percent-encodes names and dates. The space between date and time in visited_dt becomes
        // "+".
        String str = encodeURL(url, "UTF-8");

        IConnection2 connection = new IRHttpGetConnection(context, str);
        connection.setConnectionListener(new ConnectionListener() {
            public void onConnected(IConnection2 connection, InputStream pStream) {
                String str = IOUtils.readStringFromInputStream(pStream);
                try {
                    JSONObject object = new JSONObject(str);
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        if (listener != null) {
                            listener.onSuccess(GET_EDIT_BOOKING_API, null);
                        }
                    } else {
                        String message = object.getString("message");
                        logApiResponseFail(connection, GET_EDIT_BOOKING_API, code, str);
                        if (listener != null) {
                            listener.onFailed(GET_EDIT_BOOKING_API, ERROR_DATA, message);
                        }
                    }

                } catch (JSONException e) {
                    logParserResponseFail(connection, GET_EDIT_BOOKING_API, str);
                    if (listener != null) {
                        listener.onFailed(GET_EDIT_BOOKING_API, ERROR_DATA, context.getString(R.string.dialog_detail_error_format));
                    }
                }
            }

            public void onConnectFailed(IConnection2 connection, int pCode, String pError) {
                updateConnectionFail(connection, GET_EDIT_BOOKING_API, pCode, pError);
            }
        });
        connection.setErrorHandler(this);
        connection.connect();
    }

    /**
     * Asks the server to email details of a package to email. The pairs are percent-encoded
     * through encodeURL.
     */
    public void sendEmail(String email, String packageCodeId, String buy) {
        String url = URL +
                "?lang=" + Common.getLocaleStringLanguage(context, "en") +
                "&method=sendEmail" +
                "&channel=android" +
                "&format=json" +
                "&udid=" + UDID +
                "&msisdn=" + IRPreference.getMSISDN() +
                "&email=" + email +
                "&package_code_id=" + packageCodeId +
                "&buy=" + buy +
                "&tk=" + AppUtils.generateToken(context);

        String str = encodeURL(url, "UTF-8");

        IConnection2 connection = new IRHttpGetConnection(context, str);
        connection.setConnectionListener(new ConnectionListener() {
            public void onConnected(IConnection2 connection, InputStream pStream) {
                String str = IOUtils.readStringFromInputStream(pStream);
                try {
                    JSONObject object = new JSONObject(str);
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        // Success is posted through updateSuccess with null data, while failures
                        // below call the listener directly.
                        updateSuccess(SEND_EMAIL_API, null);
                    } else {
                        String message = object.getString("message");
                        logApiResponseFail(connection, SEND_EMAIL_API, code, str);
                        if (listener != null) {
                            listener.onFailed(SEND_EMAIL_API, ERROR_DATA, message);
                        }
                    }

                } catch (JSONException e) {
                    logParserResponseFail(connection, SEND_EMAIL_API, str);
                    if (listener != null) {
                        listener.onFailed(SEND_EMAIL_API, ERROR_DATA, context.getString(R.string.dialog_detail_error_format));
                    }
                }
            }

            public void onConnectFailed(IConnection2 connection, int pCode, String pError) {
                updateConnectionFail(connection, SEND_EMAIL_API, pCode, pError);
            }
        });
        connection.setErrorHandler(this);
        connection.connect();
    }

    /**
     * Sends new contact details and the access token for the stored msisdn. On success it stores
     * the new email in the saved profile, and only failures reach the listener.
     */
    public void updateProfile(final String email, String mobile, String accessToken) {
        String url = URL +
                "?lang=" + Common.getLocaleStringLanguage(context, "en") +
                "&method=updateProfileTrueID" +
                "&channel=android" +
                "&format=json" +
                "&udid=" + UDID +
                "&msisdn=" + IRPreference.getMSISDN() +
                "&email_contact=" + email +
                "&mobile_contact=" + mobile +
                "&access_token=" + accessToken +
                "&tk=" + AppUtils.generateToken(context);

        String str = encodeURL(url, "UTF-8");

        IConnection2 connection = new IRHttpGetConnection(context, str);
        connection.setConnectionListener(new ConnectionListener() {
            public void onConnected(IConnection2 connection, InputStream pStream) {
                String str = IOUtils.readStringFromInputStream(pStream);
                try {
                    JSONObject object = new JSONObject(str);
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        // Only email is written back. The mobile number and access token sent in
                        // the request leave the stored profile unchanged.
                        TrueIDProfile profile = IRPreference.getProfile();
                        profile.email = email;
                        IRPreference.setProfile(profile);
                    } else {
                        String message = object.getString("message");
                        logApiResponseFail(connection, UPDATE_PROFILE_API, code, str);
                        if (listener != null) {
                            listener.onFailed(UPDATE_PROFILE_API, ERROR_DATA, message);
                        }
                    }

                } catch (JSONException e) {
                    logParserResponseFail(connection, UPDATE_PROFILE_API, str);
                    if (listener != null) {
                        listener.onFailed(UPDATE_PROFILE_API, ERROR_DATA, context.getString(R.string.dialog_detail_error_format));
                    }
                }
            }

            public void onConnectFailed(IConnection2 connection, int pCode, String pError) {
                updateConnectionFail(connection, UPDATE_PROFILE_API, pCode, pError);
            }
        });
        connection.setErrorHandler(this);
        connection.connect();
    }

    /**
     * Asks whether the stored number has a package and saves the reply's status in preferences
     * before posting GET_STATUS_FOR_IR with null data.
     */
    public void getStatusForCloseIR() {
        String url = URL + "?lang=" + Common.getLocaleStringLanguage(context, "en") +
                "&method=getHavePackage" +
                "&channel=android" +
                "&format=json" +
                "&msisdn=" + IRPreference.getMSISDN() +
                "&phone_type=" + IRPreference.getPhoneType() +
                "&udid=" + UDID +
                "&tk=" + AppUtils.generateToken(context);
        IRHttpGetConnection connection = new IRHttpGetConnection(context, url);
        connection.setErrorHandler(this);
        connection.setConnectionListener(new ConnectionListener() {
            public void onConnected(IConnection2 connection, InputStream pStream) {
                String str = IOUtils.readStringFromInputStream(pStream);
                try {
                    JSONObject object = new JSONObject(str);
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        String status = "";
                        try {
                            status = object.getString("status");
                        } catch (Exception e) {
                        }
                        // Stored even when the reply has no status, in which case the empty string
                        // replaces the earlier value.
                        IRPreference.setStatusPackage(status);

                        // The listener is told only that the status was stored. The value itself
                        // is read back from IRPreference.
                        updateSuccess(GET_STATUS_FOR_IR, null);
                    } else {
                        String message = object.getString("message");
                        logApiResponseFail(connection, GET_STATUS_FOR_IR, code, str);
                        updateError(GET_STATUS_FOR_IR, ERROR_DATA, message);
                    }
                } catch (JSONException e) {
                    logParserResponseFail(connection, GET_STATUS_FOR_IR, str);
                    updateError(GET_STATUS_FOR_IR, ERROR_DATA, context.getString(R.string.dialog_detail_error_format));
                }
            }

            public void onConnectFailed(IConnection2 connection, int pCode, String pError) {
                updateConnectionFail(connection, GET_STATUS_FOR_IR, pCode, pError);
            }
        });
        connection.connect();
    }

    /**
     * Splits url at "?", percent-encodes each value with encode, and rebuilds the query from a
     * HashMap. For example, "b=x y&a=1" can come back as "a=1&b=x+y" in any order, and a repeated
     * key keeps only its last value.
     */
    public String encodeURL(String url, String encode) {
        // Everything before the first "?" is kept as is. The parameters must sit after exactly one
        // "?".
        String u[] = url.split("\\?");
        String encodeURL = u[0];
        if (u[1] != null) {
            Map<String, String> map = new HashMap<String, String>();
            String param[] = u[1].split("&");
            for (int i = 0; i < param.length; i++) {
                try {
                    // A pair with no value, such as "sim_type=", splits into one element, so
                    // value[1] throws and the pair is dropped. A value that holds "=" keeps only
                    // the text before its second "=".
                    String value[] = param[i].split("=");
                    map.put(value[0], URLEncoder.encode(value[1], encode));
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            // The first key emitted gets "?" and the rest get "&". The order is the HashMap's, not
            // the order of the input.
            boolean f_param = true;
            for (String key : map.keySet()) {
                if (f_param) {
                    encodeURL = encodeURL + "?" + key + "=" + map.get(key);
                    f_param = false;
                } else {
                    encodeURL = encodeURL + "&" + key + "=" + map.get(key);
                }
            }
        }
        // With no valid pairs, the result is just the part before "?", with no query at all.
        return encodeURL;
    }

    /**
     * Returns a two-element array in which index 0 is true when any Wi-Fi network is connected and
     * index 1 when any mobile network is connected. Both can be true at once. Type names are
     * compared ignoring case.
     */
    public boolean[] haveNetworkConnection() {
        boolean[] haveConnectedArray = {false, false};
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network the system reports is checked, so one connected entry of a type is enough
        // to set its flag.
        for (NetworkInfo ni : cm.getAllNetworkInfo()) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    haveConnectedArray[0] = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    haveConnectedArray[1] = true;
        }
        return haveConnectedArray;
    }

    /**
     * Returns FakeHNI when fake location is enabled in the build and LocationRequestManager.test
     * is set. Otherwise it returns TelephonyManager.getNetworkOperator(), which is empty when the
     * device is on no network. It needs the static context.
     */
    public static String getMCC_MNC() {
        // Both conditions must hold, so a build without the flag always reads the real operator.
        if (BuildConfig.ENABLE_FAKE_LOCATION && LocationRequestManager.test) {
            return FakeHNI;
        }

        // Read fresh on every call, so the value follows the network the device is on at that
        // moment.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getNetworkOperator();
    }

    /**
     * Takes the first three characters of the operator string. For example, "12345" gives "123",
     * while "", "12" or null throw inside the try and yield "".
     */
    public static String getMCC() {
        String hni = getMCC_MNC();
        String mcc = "";
        try {
            // A string shorter than three characters throws StringIndexOutOfBoundsException, which
            // is caught, leaving the empty default.
            mcc = hni.substring(0, 3);
        } catch (Exception e) {
        }
        return mcc;
    }

    /**
     * Same lookup as getFlagId, but the unknown_flag id becomes 0. Callers therefore get 0 both
     * when no drawable matched and when the lookup failed.
     */
    public static int getFlagId2(String country, String flag) {
        int id = getFlagId(country, flag);
        if (id == R.drawable.unknown_flag) {
            return 0;
        } else {
            return id;
        }
    }

    /**
     * Resolves a flag drawable id by name. A few countries map to fixed names, and all others use
     * "f" plus flag. For example, flag "123" looks up drawable "f123".
     */
    public static int getFlagId(String country, String flag) {
        int id = R.drawable.unknown_flag;
        try {
            // Matching is exact and case-sensitive, so "san marino" falls through to the flag-code
            // lookup.
            if (country.equals("San Marino")) {
                id = context.getResources().getIdentifier("f222_san_marino", "drawable", context.getPackageName());
            } else if (country.equals("Vatican")) {
                id = context.getResources().getIdentifier("f222_vatican", "drawable", context.getPackageName());
            } else if (country.equals("Guernsey")) {
                id = context.getResources().getIdentifier("f234_guernsey", "drawable", context.getPackageName());
            } else if (country.equals("Ireland")) {
                id = context.getResources().getIdentifier("f234_ireland", "drawable", context.getPackageName());
            } else if (country.equals("Isle of Man")) {
                id = context.getResources().getIdentifier("f234_isle_of_man", "drawable", context.getPackageName());
            } else if (country.equals("Jersey")) {
                id = context.getResources().getIdentifier("f234_jersey", "drawable", context.getPackageName());
            } else if (country.equals("Scotland")) {
                id = context.getResources().getIdentifier("f234_scotland", "drawable", context.getPackageName());
            } else if (country.equals("Guam")) {
                id = context.getResources().getIdentifier("f310_guam", "drawable", context.getPackageName());
            } else if (country.equals("Puerto Rico")) {
                id = context.getResources().getIdentifier("f310_puerto_rico", "drawable", context.getPackageName());
            } else if (country.equals("Guadeloupe")) {
                id = context.getResources().getIdentifier("f340_guadeloupe", "drawable", context.getPackageName());
            } else if (country.equals("Martinique")) {
                id = context.getResources().getIdentifier("f340_martinique", "drawable", context.getPackageName());
            } else if (country.equals("St Barthelemy")) {
                id = context.getResources().getIdentifier("f340_st_barthelemy", "drawable", context.getPackageName());
            } else if (country.equals("St. Martin French part")) {
                id = context.getResources().getIdentifier("f340_st_martin_french", "drawable", context.getPackageName());
            } else if (country.equals("Palestine")) {
                id = context.getResources().getIdentifier("f425_palestine", "drawable", context.getPackageName());
            } else {
                // No check is made on flag, so a null flag builds the name "fnull".
                id = context.getResources().getIdentifier("f" + flag, "drawable", context.getPackageName());
            }
        } catch (Exception e) {
        }
        // getIdentifier returns 0 when no drawable has the name. unknown_flag survives only when
        // an exception, such as a null country, skips the lookup, so callers receive 0 for most
        // unknown flags.
        return id;
    }

    /**
     * Reformats "yyyy-MM-dd HH:mm:ss" text as "dd/MM/yyyy". Both formats use the default zone, so
     * the day never shifts. A null or unparsable input returns null after printing the stack
     * trace.
     */
    public static String getDateFormat(String date) {
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy");
        Date d = null;
        String dd = null;
        try {
            d = simpleDateFormat1.parse(date);
            dd = simpleDateFormat2.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dd;
    }

    /**
     * Reads visitedDt as wall-clock time in the zone named by timezone and returns the same
     * instant as Bangkok wall-clock time, in the same pattern. It returns "" when visitedDt does
     * not parse.
     */
    public String convertTimeToThai(String visitedDt, String timezone) {
        String result = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // TimeZone.getTimeZone returns GMT for an id it does not know, so a bad id silently treats
        // visitedDt as GMT.
        TimeZone tzz = TimeZone.getTimeZone(timezone);
        Calendar cal = Calendar.getInstance(tzz);

        sdf.setTimeZone(tzz);
        try {
            // The parse happens while the formatter still carries the source zone, which fixes the
            // instant before the zone is switched.
            Date dt = sdf.parse(visitedDt);
            android.util.Log.w("TimeZone", timezone + ":" + sdf.format(dt));

            // Bangkok is UTC+7. Text at 10:00:00 in a UTC+9 zone comes out as 08:00:00, and
            // 23:30:00 in a UTC+0 zone comes out as 06:30:00 on the next day.
            sdf.setTimeZone(TimeZone.getTimeZone("Asia/Bangkok"));
            result = sdf.format(dt);
            android.util.Log.w("TimeZone", "Thai:" + result);
            return result;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a ParseException. Callers such as editBooking then send an empty
        // thai_dt.
        return result;
    }

    /**
     * Connections call this because the Agent was registered as their ErrorHandler. Status and
     * message go unchanged to IRErrorHandler, and its answer is returned.
     */
    @Override
    public String handlerError(int status, String mesg) {
        return mErrorHandler.handlerError(status, mesg);
    }


    /**
     * Bridges the reader-based requests to the same listener contract as the inline handlers. One
     * instance is bound to one event key and one connection.
     */
    class ResponseHandler implements IDataReaderListener {

        /**
         * The event key reported to the listener for every outcome of this request.
         */
        private int mSource;
        private IConnection2 mConnection2;

        public ResponseHandler(int source, IConnection2 connection2) {
            this.mSource = source;
            this.mConnection2 = connection2;
        }

        @Override
        public void onFinish(IDataReader reader) {
            // getReadCode covers the transport read. Only when it is 200 is the body's own "code"
            // consulted, and anything else is treated as a connection failure.
            if (reader.getReadCode() == 200) {
                Log.e("response = " + reader.getResponse());
                // The reader's table supplies "code" and "message" from the reply's top level. A
                // reply missing "message" reports a null message.
                String status = reader.getTableData("code");
                String msg = reader.getTableData("message");
                // Written with the constant first, so a missing code, read as null, falls into the
                // failure branch instead of throwing.
                if ("200".equals(status)) {
                    if (listener != null) {
                        listener.onSuccess(mSource, reader.getAllData());
                    }
                } else {
                    logApiResponseFail(mConnection2, mSource, status, reader.getResponse());
                    if (listener != null) {
                        listener.onFailed(mSource, ERROR_DATA, msg);
                    }
                }
            } else {
                // The reader's error code goes through the same path as inline failures, so 9061
                // reaches onReachCreditLimit here too.
                updateConnectionFail(mConnection2, mSource, reader.getErrorCode(), reader.getError());
            }
        }
    }

}
