/*
 * Typed getters and setters over one private SharedPreferences file, with one key per value. Every
 * instance opens the same file through the application context, so a new PreferencesTrueID can be
 * created wherever it is needed and still reads what another instance wrote. Writes use apply():
 * the value lands in memory at once and reaches disk in the background, so a read right after a
 * write, through any instance, already sees it. Missing keys read as an empty string, false, 0 or
 * 0L, never as null.
 */
package com.vellelia.truelifelogin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Session and setup values of the SDK, kept in one SharedPreferences file so that every instance
 * (LoginService, tasks, dialogs) sees the same values.
 */
public class PreferencesTrueID {

    /**
     * Values are stored under this file name, so renaming it makes every install start from empty
     * values.
     */
    private static final String PREFS_NAME = "truelifelogin_preferences";

    /**
     * Within one process Android returns the same SharedPreferences object for one file name, so
     * all instances share its in-memory state.
     */
    private SharedPreferences sp;

    public PreferencesTrueID(Context context) {
        // Only the application context is used, so this object never keeps an Activity alive.
        this.sp = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private String getString(String key) {
        // A missing key gives an empty string. Passing null to putString removes the key, so a
        // value set to null also reads back as an empty string.
        return sp.getString(key, "");
    }

    private void putString(String key, String value) {
        // apply() returns before the disk write, and a failed write is not reported to the caller.
        sp.edit().putString(key, value).apply();
    }

    private boolean getBoolean(String key) {
        // Every flag defaults to false, so on a fresh install is_login, is_auto_login and
        // is_first_install all read false.
        return sp.getBoolean(key, false);
    }

    private void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    // Tokens

    public String getAccess_token_client() {
        // Client and root tokens live under separate keys, so clearing one pair leaves the other
        // untouched.
        return getString("access_token_client");
    }

    public void setAccess_token_client(String access_token_client) {
        putString("access_token_client", access_token_client);
    }

    public String getRefresh_token_client() {
        return getString("refresh_token_client");
    }

    public void setRefresh_token_client(String refresh_token_client) {
        putString("refresh_token_client", refresh_token_client);
    }

    public String getAccess_token_root() {
        return getString("access_token_root");
    }

    public void setAccess_token_root(String access_token_root) {
        putString("access_token_root", access_token_root);
    }

    public String getRefresh_token_root() {
        return getString("refresh_token_root");
    }

    public void setRefresh_token_root(String refresh_token_root) {
        putString("refresh_token_root", refresh_token_root);
    }

    /**
     * root_refresh_token is a different key from refresh_token_root; the two values are stored and
     * read independently.
     */
    public String getRoot_refresh_token() {
        return getString("root_refresh_token");
    }

    public void setRoot_refresh_token(String root_refresh_token) {
        putString("root_refresh_token", root_refresh_token);
    }

    public int getToken_expires_second() {
        // Reads 0 when never stored.
        return sp.getInt("token_expires_second", 0);
    }

    public void setToken_expires_second(int token_expires_second) {
        sp.edit().putInt("token_expires_second", token_expires_second).apply();
    }

    /**
     * Expiry of the client access token (JWT exp less ten minutes, in seconds).
     */
    public long getCache_timestamp() {
        // Kept as a long; reads 0L when never stored.
        return sp.getLong("cache_timestamp", 0L);
    }

    public void setCache_timestamp(long cache_timestamp) {
        sp.edit().putLong("cache_timestamp", cache_timestamp).apply();
    }

    // Client setup

    public String getClient_id() {
        // Setup values are stored exactly as given; this class neither checks nor normalises them.
        return getString("client_id");
    }

    public void setClient_id(String client_id) {
        putString("client_id", client_id);
    }

    public String getClient_flow() {
        return getString("client_flow");
    }

    public void setClient_flow(String client_flow) {
        putString("client_flow", client_flow);
    }

    public String getClient_scheme_for_sdk() {
        return getString("client_scheme_for_sdk");
    }

    public void setClient_scheme_for_sdk(String client_scheme_for_sdk) {
        putString("client_scheme_for_sdk", client_scheme_for_sdk);
    }

    public String getClient_class() {
        return getString("client_class");
    }

    public void setClient_class(String client_class) {
        putString("client_class", client_class);
    }

    public String getPackage_name() {
        return getString("package_name");
    }

    public void setPackage_name(String package_name) {
        putString("package_name", package_name);
    }

    public String getEnvironment() {
        return getString("environment");
    }

    public void setEnvironment(String environment) {
        putString("environment", environment);
    }

    public String getReDirectUrl() {
        return getString("redirect_url");
    }

    public void setReDirectUrl(String reDirectUrl) {
        putString("redirect_url", reDirectUrl);
    }

    public String getScope() {
        return getString("scope");
    }

    public void setScope(String scope) {
        putString("scope", scope);
    }

    public void setReferral_app(String referral_app) {
        putString("referral_app", referral_app);
    }

    public boolean getIsSelf() {
        // Each boolean getter reads its key with the shared false default from getBoolean.
        return getBoolean("is_self");
    }

    public void setIsSelf(boolean isSelf) {
        putBoolean("is_self", isSelf);
    }

    public boolean getIsAutoLogin() {
        return getBoolean("is_auto_login");
    }

    public void setIsAutoLogin(boolean isAutoLogin) {
        putBoolean("is_auto_login", isAutoLogin);
    }

    public boolean getIsRunService() {
        return getBoolean("is_run_service");
    }

    public boolean getIsLogin() {
        return getBoolean("is_login");
    }

    public void setIsLogin(boolean isLogin) {
        putBoolean("is_login", isLogin);
    }

    public boolean getIsFirstInstall() {
        return getBoolean("is_first_install");
    }

    public void setIsFirstInstall(boolean isFirstInstall) {
        putBoolean("is_first_install", isFirstInstall);
    }

    public boolean getAlertDateTime() {
        return getBoolean("alert_date_time");
    }

    public void setAlertDateTime(boolean alertDateTime) {
        putBoolean("alert_date_time", alertDateTime);
    }

    // Device and request values

    public String getAndroid_id() {
        // Device values are stored as passed in; nothing here reads them from the system.
        return getString("android_id");
    }

    public void setAndroid_id(String android_id) {
        putString("android_id", android_id);
    }

    public String getAndroid_model() {
        return getString("android_model");
    }

    public void setAndroid_model(String android_model) {
        putString("android_model", android_model);
    }

    public String getLanguage() {
        // The stored language string is what LanguageConfig compares against "en" elsewhere, so a
        // blank value selects Thai.
        return getString("language");
    }

    public void setLanguage(String language) {
        putString("language", language);
    }

    public String getLocation() {
        return getString("location");
    }

    public void setLocation(String location) {
        putString("location", location);
    }

    /**
     * Not stored: the device's current IPv4 address.
     */
    public String getIp_address() {
        // UtilsSDK is asked afresh on every call, so two reads can differ after a network change,
        // and there is no setter.
        return UtilsSDK.getIPAddress();
    }

    // Remote config values kept for when APIs is not loaded yet

    public String getJWTUrl() {
        // These remote values read as empty strings until their setters have run once.
        return getString("jwt_url");
    }

    public void setJWTUrl(String jwtUrl) {
        putString("jwt_url", jwtUrl);
    }

    public String getKIDAndroid() {
        return getString("kid_android");
    }

    public void setKIDAndroid(String kidAndroid) {
        putString("kid_android", kidAndroid);
    }

    public String getApiGetTokenUrl() {
        return getString("api_get_token_url");
    }

    public void setApiGetTokenUrl(String apiGetTokenUrl) {
        putString("api_get_token_url", apiGetTokenUrl);
    }
}
