/*
 * Loads analytics definitions from a stored "analytics" file and exposes them as screen and action
 * lookups, along with a mapping from page URLs to screen keys. The constructor reads the file once
 * and parses it into three fields: the Account action table, the Screens table and the Account
 * category. getScreens and getEvents read only those fields, so their results depend on what the
 * constructor managed to parse. TrackingScreensURL uses no stored state.
 */
package com.vellelia.truelifelogin.utils;

import android.content.Context;

import com.vellelia.truelifelogin.models.Screens;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackingService {
    public static String TAG = "TrackingService";
    private Context context;
    private JSONObject objEvent;
    private JSONObject objScr;
    private String strCategory;

    /**
     * Simple constructor to use when creating a object from Context.
     */
    public TrackingService(Context context) {
        this(context, null);
    }

    /**
     * Simple constructor to use when creating a object from Context.
     */
    public TrackingService(Context context, String url) {
        this.context = context;
        if(url != null) {
            // The url argument acts only as a switch here: any non-null value, even an empty one,
            // triggers this load, and the value is not kept.
            AAAFirebaseConfigs.loadGA(context);
        }

        // Without the file all three fields stay null, so getScreens returns null and getEvents
        // returns an empty Actions.
        if(FileSecurity.INSTANCE.isExists(context, "analytics")) {
            String data = FileSecurity.INSTANCE.read(context, "analytics");
            try {
                // Each assignment re-parses the text, and a JSONException stops at the first
                // missing key while keeping earlier fields. For example, a file lacking "Screens"
                // leaves objEvent set while objScr and strCategory stay null.
                objEvent = new JSONObject(data).getJSONObject("Events")
                        .getJSONObject("Account").getJSONObject("Action");
                objScr = new JSONObject(data).getJSONObject("Screens");
                strCategory = new JSONObject(data).getJSONObject("Events")
                        .getJSONObject("Account").getString("Category");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when screens were not loaded or when name has no entry, since the getString
     * failure is caught and printed.
     */
    public Screens getScreens(String name) {
        Screens screens = null;
        try {
            if (objScr != null) {
                screens = new Screens(objScr.getString(name));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return screens;
    }

    /**
     * Always returns a non-null Actions, whose fields stay unset when actions were not loaded or
     * name is absent.
     */
    public Actions getEvents(String name) {
        Actions actionEvent = new Actions();
        if (objEvent != null && objEvent.has(name)) {
            try {
                JSONObject events = objEvent.getJSONObject(name);

                ArrayList<String> arrayList_reason = new ArrayList<>();
                ArrayList<StatusCodes> arrayList_status_code = new ArrayList<>();
                // An empty string skips this list. Any other value must be an array, otherwise
                // getJSONArray throws and the catch skips every setter below.
                if (events.getString("reason").length() > 0) {
                    JSONArray reasonArray = events.getJSONArray("reason");
                    for (int m = 0; m < reasonArray.length(); m++) {
                        arrayList_reason.add(reasonArray.getString(m));
                    }
                }
                if (events.getString("status_code").length() > 0) {
                    JSONArray statusCodeArray = events.getJSONArray("status_code");
                    for (int k = 0; k < statusCodeArray.length(); k++) {
                        JSONObject obj = statusCodeArray.getJSONObject(k);
                        StatusCodes statusCodes = new StatusCodes();
                        statusCodes.setCode(obj.getString("code"));
                        statusCodes.setMsg(obj.getString("msg"));
                        arrayList_status_code.add(statusCodes);
                    }
                }
                actionEvent.setCategory(strCategory);
                actionEvent.setArrayList_status_code(arrayList_status_code);
                actionEvent.setArrayList_reason(arrayList_reason);
                // This setter runs last, so a missing "name" key throws after the category and
                // both lists are already stored, leaving only the name unset.
                actionEvent.setName(events.getString("name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return actionEvent;
    }

    /**
     * Tests lower-cased substrings in order and returns the first match, or an empty string when
     * none match; url must be non-null. The order settles overlaps: a URL containing both
     * "signup/success?" and "signin" maps to LOGIN, because signin is tested earlier.
     */
    public String TrackingScreensURL(String url) {
        String strScreen = "";
        String urlLogin = url.toLowerCase();
        if (urlLogin.contains("signup/otp")) {
            strScreen = "SIGNUP_OTP";
        } else if (urlLogin.contains("signin")) {
            strScreen = "LOGIN";
        } else if (urlLogin.contains("signup/success?")) {
            strScreen = "SIGNUP_SUCCESS";
        } else if (urlLogin.contains("signup/exist?")) {
            strScreen = "SIGN_UP_ALREADY";
        } else if (urlLogin.contains("signup?") && urlLogin.contains("flow=a")) {
            strScreen = "SIGNUP_FLOW_A";
        } else if (urlLogin.contains("signup?") && urlLogin.contains("flow=d")) {
            strScreen = "SIGNUP_FLOW_D";
        } else if (urlLogin.contains("recovery?")) {
            strScreen = "FORGOT";
        } else if (urlLogin.contains("recovery/otp?")) {
            strScreen = "FORGOT_OTP";
        } else if (urlLogin.contains("recovery/verify_code?") || urlLogin.contains("recovery/email?")) {
            strScreen = "FORGOT_EMAIL_CODE";
        } else if (urlLogin.contains("recovery/password?")) {
            strScreen = "FORGOT_RESET_PASS";
        } else if (urlLogin.contains("recovery/success?")) {
            strScreen = "FORGOT_SUCCESS";
        }else if (urlLogin.contains("mapping?")) {
            strScreen = "VERIFY";
        }else if (urlLogin.contains("recovery/verify_identity?") ) {
            strScreen = "FORGOT_VERIFY";
        }else if (urlLogin.contains("mapping/mapproduct?")) {
            strScreen = "VERIFY_SERVICE";
        }else if (urlLogin.contains("mapping/otp?")) {
            strScreen = "VERIFY_OTP";
        }else if (urlLogin.contains("mapping/success?")) {
            strScreen = "VERIFY_SUCCESS";
        }else if (urlLogin.contains("mapping/already?") || urlLogin.contains("recovery/verify?") ) {
            strScreen = "VERIFY_ALREADY";
        } else {
            Logcat.d(TAG,"NO TRACKING SCREEN" );
        }
        return strScreen;
    }
}
