/*
 * Holds global configuration as public static mutable fields that every caller in the process
 * shares. Only three have initial values. The rest start as null, or 0 for the two ints, until
 * some code assigns them, so reads made before that see those defaults. None of the fields are
 * final, so an assignment anywhere changes what all later reads see.
 */
package com.vellelia.truelifelogin.utils;

public class APIs {

    //Global Constants
    public static String api_server_ntp;
    public static String external_ntp_google = "time.google.com";
    public static String api_server_time;
    public static String url_google_204 = "https://clients3.google.com/generate_204";
    public static String ACCOUNT_TYPE = "com.vellelia.trueidapp";

    //API Settings
    public static String default_scope;
    public static String api_auth_qrcode;
    public static int timeout;
    public static int time_refresh_token;

    //API Crypto
    public static String api_get_root_token_credential;
    public static String api_get_token_url;
    public static String api_get_user_info_url;

    public static String avatar_url;
    public static String term_th_url;
    public static String term_en_url;
    public static String policy_th_url;
    public static String policy_en_url;
    public static String web_signin_url;
    public static String web_signup_url;
    public static String web_recovery_url;

    //VERIFICATION
    public static String web_verify_thaiid_url;

    public static String jwk_url;
    public static String kid_android;
    public static String revoke_url;
    public static String tmn_binding_url;
}
