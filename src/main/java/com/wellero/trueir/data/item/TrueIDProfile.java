/*
 * Converts a user profile between a JSON string and six public String fields. Both directions use
 * the same keys, so the output of toJSON can be fed back into toTrueIDProfile.
 */
package com.wellero.trueir.data.item;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TrueIDProfile {

    public String uid;

    public String email;

    public String mobile;

    public String displayName;

    public String idCard;

    public String loginAccount;

    /**
     * Null or empty input is parsed as an empty object, so all six fields become "". Malformed
     * JSON makes the JSONObject constructor throw, and the catch only prints the error, so the
     * returned item has all fields null.
     */
    public static final TrueIDProfile toTrueIDProfile(String json){
        TrueIDProfile data = new TrueIDProfile();
        try {
            JSONObject jsonObject;
            if(!TextUtils.isEmpty(json)){
                jsonObject = new JSONObject(json);
            }else{
                jsonObject = new JSONObject();
            }

            data.uid = jsonObject.optString("uid", "");
            data.email = jsonObject.optString("email_contact", "");
            data.mobile = jsonObject.optString("mobile_contact", "");
            data.displayName = jsonObject.optString("display_name", "");
            data.idCard = jsonObject.optString("idcard", "");
            data.loginAccount = jsonObject.optString("login_account", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public String toJSON(){
        return toJSONObject().toString();
    }

    public JSONObject toJSONObject(){
        JSONObject jsonObject = new JSONObject();
        try {

            // putOpt skips a null value, so a field left null is left out of the output rather
            // than written as null. Read back through optString, it becomes "".
            jsonObject.putOpt("uid", uid).
                    putOpt("email_contact", email).
                    putOpt("mobile_contact", mobile).
                    putOpt("display_name", displayName).
                    putOpt("idcard", idCard).
                    putOpt("login_account", loginAccount)
            ;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
