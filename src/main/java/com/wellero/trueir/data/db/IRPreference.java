/*
 * Keeps the app's account, SIM, service-status and cached-content settings in Android
 * SharedPreferences and exposes them as static typed getters and setters. Every public accessor
 * passes the application context and a key constant to one of the private
 * setPreference/getPreference overloads at the end of the class. Each overload opens a preferences
 * file named after that key and reads or writes one entry under the same key. Several getters
 * return build-time fake values instead of stored ones when the matching BuildConfig flag is set.
 * The is... helpers read the stored status strings, where "1" means enabled and "2" means in
 * progress.
 */
package com.wellero.trueir.data.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyneno.android.tool.data.datareader.Xson;
import com.cyneno.android.tool.utils.JSONObjectBuilder;
import com.wellero.trueir.AccountCategory;
import com.wellero.trueir.BuildConfig;
import com.wellero.trueir.ProfileManager;
import com.wellero.trueir.TrueIRApplication;
import com.wellero.trueir.data.item.HomeItem;
import com.wellero.trueir.data.item.TrueIDProfile;
import com.wellero.trueir.presentation2.SimModelImpl;
import com.wellero.trueir.presentation2.model.ISimModel;

public class IRPreference {
    public static final String BUNDLE_VERSION = "BUNDLE_VERSION";
    /**
     * Each key constant is both the name of a SharedPreferences file and the entry inside it, so
     * keys must stay unique across the class. A key must also always be read with the same type it
     * was written with, because SharedPreferences throws ClassCastException on a type mismatch.
     */
    public static final String MSISDN = "100";
    public static final String PHONE_TYPE = "101";
    public static final String OPERATOR = "103";
    public static final String VIP = "104";
    public static final String SIM_TYPE = "105";
    public static final String CREDIT_LIMIT = "102";
    public static final String PUSH = "300";
    public static final String ROAMING_PROTECTION = "301";
    public static final String DATA_SERVICE = "302";
    public static final String IR_ACTIVATION = "304";
    public static final String STATUS = "305";
    public static final String SIM_AROUND_THE_WORLD = "306";

    public static final String ACCOUNT_CATEGORY = "307";
    public static final String ACCESS_TOKEN = "308";
    public static final String DB_VERSION = "309";

    public static final String HELP_MODIFY = "400";
    public static final String HELP_JSON = "401";

    public static final String DATE_CHECK = "500";
    public static final String TRUE_ID = "501";
    public static final String STATUS_PACKAGE = "502";
    public static final String OTP_FROM_SETTING = "503";

    public static final String PUSH_MESSAGE = "700";

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    public static final long TIME_DAY = 86400000;
    /**
     * setAccountCategory upper-cases its input before storing, so the stored values compare
     * against these upper-case letters; for example, "b" is stored as "B".
     */
    public static final String BUSINESS = "B";
    public static final String CORPORATE = "C";
    public static final String INDIVIDUAL = "I";

    public static String getBundleVersion(){
        // Returns "0" until setBundleVersion has stored a value.
        return getPreference(TrueIRApplication.getContext(), BUNDLE_VERSION, "0");
    }

    public static void setBundleVersion(String bundleVersion){
        setPreference(TrueIRApplication.getContext(), BUNDLE_VERSION, bundleVersion);
    }

    public static final String UDID = "1000";

    public static void setUDID(String msisdn){
        setPreference(TrueIRApplication.getContext(), UDID, msisdn);
    }

    public static String getUDID(){
        // The default here is null, not the "" most string getters use, so callers must handle
        // null before the first setUDID.
        return getPreference(TrueIRApplication.getContext(), UDID, null);
    }

    public static final String SERVER_DIFF_TIME = "SERVER_DIFF_TIME";

    public static void setServerDiffTime(long time){
        setPreference(TrueIRApplication.getContext(), SERVER_DIFF_TIME, time);
    }

    public static long getServerDiffTime(){
        // Returns 0 until an offset is stored, so time arithmetic using it is unchanged by
        // default.
        return getPreference(TrueIRApplication.getContext(), SERVER_DIFF_TIME, 0l);
    }

    public static void setMSISDN(String msisdn){
        // The old value is read through getMSISDN, so while ENABLE_FAKE_MSISDN is on, the
        // comparison is against the fake number rather than the stored one.
        String old = getMSISDN();
        // null and "" are treated alike on both sides, so changing from nothing stored to null
        // writes "" and triggers no profile update.
        if(msisdn == null)msisdn = "";
        if(old == null)old="";
        setPreference(TrueIRApplication.getContext(), MSISDN, msisdn);
        // The store always happens, but ProfileManager is told only on a real change; for example,
        // "A" then "A" writes twice and notifies nothing, while "A" then "B" notifies once.
        if(!old.equals(msisdn)){
            ProfileManager.getInstance().updateProfileChange();
        }
    }

    public static String getMSISDN(){
        // When the flag is set, the stored value is ignored completely, although setMSISDN still
        // writes to storage.
        if(BuildConfig.ENABLE_FAKE_MSISDN){
            return BuildConfig.FAKE_MSISDN;
        }
        else {
            return getPreference(TrueIRApplication.getContext(), MSISDN, "");
        }
    }

    public static void setStatus(String status){
        setPreference(TrueIRApplication.getContext(), STATUS, status);
    }

    public static String getStatus(){
        return getPreference(TrueIRApplication.getContext(), STATUS, "");
    }

    public static void setSimAroundTheWorld(String status){
        setPreference(TrueIRApplication.getContext(), SIM_AROUND_THE_WORLD, status);
    }

    public static String getSimAroundTheWorld(){
        return getPreference(TrueIRApplication.getContext(), SIM_AROUND_THE_WORLD, "");
    }

    public static boolean isSimAroundTheWorld(){
        // Only the exact string "1" counts; the default "" and any other value give false.
        return "1".equals(getSimAroundTheWorld());
    }

    public static void setPhoneType(String phoneType){
        if(phoneType == null)phoneType = "";
        setPreference(TrueIRApplication.getContext(), PHONE_TYPE, phoneType);
    }

    public static String getPhoneType(){
        if(BuildConfig.ENABLE_FAKE_PHONE_TYPE){
            return BuildConfig.FAKE_PHONE_TYPE;
        }
        else {
            return getPreference(TrueIRApplication.getContext(), PHONE_TYPE, "");
        }
    }

    public static void setSimType(String simType){
        if(simType == null)simType = "";
        setPreference(TrueIRApplication.getContext(), SIM_TYPE, simType);
    }

    /**
     * The sim type is read twice, once for the model and once as the lookup key for IR_DB's group,
     * so both come from the same preference (or the same fake value).
     */
    public static ISimModel toSimModel(){
        return new SimModelImpl()
                .simType(getSimType())
                .groupSim(IR_DB.getInstance().getGroupSimBySimType(getSimType()))
                .isPrepaid(isPrepaid())
                .isSimAroundTheWorld(isSimAroundTheWorld());
    }

    public static String getSimType(){
        if(BuildConfig.ENABLE_FAKE_SIMTYPE){
            return BuildConfig.FAKE_SIMTYPE;
        }
        else {
            return getPreference(TrueIRApplication.getContext(), SIM_TYPE, "");
        }
    }

    public static boolean isPrepaid(){
        // The comparison is case-sensitive, so "Prepaid" is not prepaid; getPhoneType may also
        // return the fake phone type.
        return "prepaid".equals(getPhoneType());
    }
    public static final String TEMPLATE_TYPE_ID = "106";
    public static boolean isNewIRReadySIM() {
        // Template type 1 marks the new kind; an unset preference reads as 0, so this is false
        // until setTemplateTypeId(1) is called.
        return NEW_IR_READY_SIM_TEMPLATE_TYPE == getTemplateTypeId();
    }

    private static final int NEW_IR_READY_SIM_TEMPLATE_TYPE = 1;
    private static final int NORMAL_TEMPLATE_TYPE = 0;

    public static int getTemplateTypeId(){
        // The fake id is returned before storage is touched, so isNewIRReadySIM follows the fake
        // as well.
        if(BuildConfig.ENABLE_FAKE_TEMPLATE_TYPE)return BuildConfig.FAKE_TEMPLATE_TYPE_ID;

        return getPreference(TrueIRApplication.getContext(), TEMPLATE_TYPE_ID, NORMAL_TEMPLATE_TYPE);
    }

    public static void setTemplateTypeId(int templateTypeId){
        setPreference(TrueIRApplication.getContext(), TEMPLATE_TYPE_ID, templateTypeId);
    }

    public static void setCreditLimit(String creditLimit){
        if(creditLimit == null)creditLimit = "";
        setPreference(TrueIRApplication.getContext(), CREDIT_LIMIT, creditLimit);
    }

    public static String getCreditLimit(){
        return getPreference(TrueIRApplication.getContext(), CREDIT_LIMIT, "");
    }

    public static void setOperator(String operator){
        if(operator == null)operator = "";
        setPreference(TrueIRApplication.getContext(), OPERATOR, operator);
    }

    public static String getOperator(){
        return getPreference(TrueIRApplication.getContext(), OPERATOR, "");
    }

    public static void setVIP(String VIP){
        if(VIP == null)VIP = "";
        setPreference(TrueIRApplication.getContext(), IRPreference.VIP, VIP);
    }

    public static String getVIP(){
        return getPreference(TrueIRApplication.getContext(), IRPreference.VIP, "");
    }

    public static boolean isVIP(){
        // Unlike the other flag checks, this match ignores case, so "YES" and "Yes" both count.
        return "yes".equalsIgnoreCase(getVIP());
    }

    /**
     * The data service, IR activation, smart data protection and push statuses all share the same
     * codes: "1" means enabled, "2" means in progress, and anything else, including the ""
     * default, is neither.
     */
    public static boolean isDataServiceEnable(){
        return "1".equals(getDataService());
    }

    public static boolean isDataServiceInProgress(){
        return "2".equals(getDataService());
    }

    public static boolean isIRActivationEnable(){
        return "1".equals(getIrActivation());
    }

    public static boolean isIRActivationInProgress(){
        return "2".equals(getIrActivation());
    }

    public static boolean isSmartDataProtectionEnable(){
        return "1".equals(getDataRoamingProtection());
    }

    public static boolean isSmartDataProtectionInProgress(){
        return "2".equals(getDataRoamingProtection());
    }

    public static boolean isPushNotificationInProgress(){
        return "2".equals(getPushNotification());
    }

    public static boolean isPushNotificationEnable(){
        return "1".equals(getPushNotification());
    }

    public static void setPushNotification(String push){
        // A null status is stored as "", which then reads as neither enabled nor in progress.
        if(push == null)push = "";
        setPreference(TrueIRApplication.getContext(), PUSH, push);
    }

    public static String getPushNotification(){
        // The default is "1", so push reads as enabled until a status is explicitly stored,
        // whereas the other statuses default to "".
        return getPreference(TrueIRApplication.getContext(), PUSH, "1");
    }

    public static void setDataRoamingProtection(String roamingProtection){
        if(roamingProtection == null)roamingProtection = "";
        setPreference(TrueIRApplication.getContext(), ROAMING_PROTECTION, roamingProtection);
    }

    public static String getDataRoamingProtection(){
        return getPreference(TrueIRApplication.getContext(), ROAMING_PROTECTION, "");
    }

    public static void setDataService(String dataService){
        if(dataService == null)dataService = "";
        setPreference(TrueIRApplication.getContext(), DATA_SERVICE, dataService);
    }

    public static String getDataService(){
        return getPreference(TrueIRApplication.getContext(), DATA_SERVICE, "");
    }

    public static void setIrActivation(String irActivation){
        if(irActivation == null)irActivation = "";
        setPreference(TrueIRApplication.getContext(), IR_ACTIVATION, irActivation);
    }

    public static String getIrActivation(){
        return getPreference(TrueIRApplication.getContext(), IR_ACTIVATION, "");
    }

    public static long getHelpLastModify(){
        // Returns 0 until setHelpModify stores a time.
        return getPreference(TrueIRApplication.getContext(), HELP_MODIFY, 0l);
    }

    public static void setHelpData(String data){
        setPreference(TrueIRApplication.getContext(), HELP_JSON, data);
    }

    public static String getHelpData(){
        return getPreference(TrueIRApplication.getContext(), HELP_JSON, "");
    }

    public static void setHelpModify(long time){
        setPreference(TrueIRApplication.getContext(), HELP_MODIFY, time);
    }

    public static long getDateCheck(){
        return getPreference(TrueIRApplication.getContext(), DATE_CHECK, 0l);
    }

    public static void setDateCheck(long time){
        setPreference(TrueIRApplication.getContext(), DATE_CHECK, time);
    }

    public static boolean isLogin(){
        // Login state depends only on a non-empty access token; logout clears the token, which
        // makes this false.
        return !TextUtils.isEmpty(getAccessToken());
    }

    public static final boolean isTrue(){
        // This depends on the MSISDN (or its fake), which logout does not clear, so it can stay
        // true after logout.
        return !TextUtils.isEmpty(getMSISDN());
    }

    public static String getAccessToken(){
        return getPreference(TrueIRApplication.getContext(), ACCESS_TOKEN, "");
    }

    public static void setAccessToken(String accessToken){
        setPreference(TrueIRApplication.getContext(), ACCESS_TOKEN, accessToken);
    }

    /**
     * TRUE_ID holds the profile as the JSON text produced by TrueIDProfile.toJSON; access goes
     * only through getProfile, setProfile and logout.
     */
    private static String getTrueID2(){
        return getPreference(TrueIRApplication.getContext(), TRUE_ID, "");
    }

    private static void setTrueID2(String trueID2){
        setPreference(TrueIRApplication.getContext(), TRUE_ID, trueID2);
    }

    public static String getStatusPackage(){
        return getPreference(TrueIRApplication.getContext(), STATUS_PACKAGE, "");
    }

    public static void setStatusPackage(String package_code){
        setPreference(TrueIRApplication.getContext(), STATUS_PACKAGE, package_code);
    }

    public static boolean getOTP(){
        return getPreference(TrueIRApplication.getContext(), OTP_FROM_SETTING, false);
    }

    public static void setOTP(boolean otp){
        setPreference(TrueIRApplication.getContext(), OTP_FROM_SETTING, otp);
    }

    public static final boolean isBussinessOrCoperate(){
        return isBussiness() || isCoperate();
    }

    public static final boolean isBussiness(){
        return AccountCategory.Business.equals(getAccountCategory());
    }

    public static final boolean isCoperate(){
        return AccountCategory.Corporate.equals(getAccountCategory());
    }

    public static AccountCategory getAccountCategory(){
        // The stored string is always read, but when ENABLE_FAKE_ACCOUNT_TYPE is set, the fake
        // account value is converted instead.
        String rawCat = getPreference(TrueIRApplication.getContext(), ACCOUNT_CATEGORY, "");
        return AccountCategory.toAccountCategory(BuildConfig.ENABLE_FAKE_ACCOUNT_TYPE?BuildConfig.FAKE_ACCOUNT:rawCat);
    }

    public static void setAccountCategory(String rawCat){
        // rawCat must not be null, because toUpperCase is called on it; for example, "c" is stored
        // as "C".
        setPreference(TrueIRApplication.getContext(), ACCOUNT_CATEGORY, rawCat.toUpperCase());
    }

    public static void appendPushMessage(String msg){
        // Messages are prepended with a ":;" separator. Starting empty, appending "a" stores
        // "a:;", and then appending "b" stores "b:;a:;", so the newest message comes first.
        String msgs = getPreference(TrueIRApplication.getContext(), PUSH_MESSAGE, "");
        String[] al = msgs.split(":;");
        setPreference(TrueIRApplication.getContext(), PUSH_MESSAGE, msg + ":;" + msgs);
    }

    public static String getPushMessage(){
        return getPreference(TrueIRApplication.getContext(), PUSH_MESSAGE, "");
    }

    public static void clearPushMessage(){
        // This resets the list to "", the same as its unset default, so the next append starts a
        // fresh list.
        setPreference(TrueIRApplication.getContext(), PUSH_MESSAGE, "");
    }

    private static final String SETTING_JSON = "setting_json";

    public static void saveSetting(String setting){
        setPreference(TrueIRApplication.getContext(), SETTING_JSON, setting);
    }

    public static HomeItem getSetting(){
        // When nothing has been saved, null is passed to JSONObjectBuilder.create. The parsed
        // object is rebuilt to text and then mapped onto HomeItem by Xson.
        JSONObjectBuilder json = JSONObjectBuilder.create(getPreference(TrueIRApplication.getContext(), SETTING_JSON, null));
        return new Xson<HomeItem>().fromJson(json.build().toString(), HomeItem.class);
    }

    public static final void logout(){
        // Both the stored profile and the token are blanked, but SIM, MSISDN and status
        // preferences are left as they are.
        setTrueID2("");
        setAccessToken("");
    }

    public static final TrueIDProfile getProfile(){
        // The stored JSON, or "" after logout, is handed to TrueIDProfile.toTrueIDProfile for
        // parsing.
        return TrueIDProfile.toTrueIDProfile(getTrueID2());
    }

    public static final void setProfile(TrueIDProfile profile){
        // profile must not be null, because toJSON is called on it.
        setTrueID2(profile.toJSON());
    }

    public static final String LOGIN_TYPE = "login_type";
    public static final String LOGIN_ACCOUNT = "login_account";
    public static final String DISPLAY_NAME = "display_name";
    public static final String ID_CARD = "idcard";
    public static final String UID = "uid";
    public static final String MOBILE = "mobile_contact";
    public static final String EMAIL = "email_contact";

    public static final String HAVE_BOOKING = "1";
    public static final String HAVE_BOOKING_AND_USAGE = "3";
    public static final String HAVE_USAGE = "2";
    public static final String NOT_HAVE_BOOKING_AND_USAGE = "0";

    /**
     * Array elements are stored under the entry names "0", "1" and so on, in a file named by key;
     * for example, {"x","y"} becomes "0"="x" and "1"="y". Entries beyond the new array's length
     * are not removed, so a later shorter write leaves old higher indices in place.
     */
    private static void setPreferences(Context context, String key, String[] value){
        SharedPreferences sharedPref = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPref.edit();
        for(int i=0; i<value.length; i++){
            ed.putString(i + "", value[i]);
        }
        // commit writes synchronously and blocks the calling thread until the file is saved.
        ed.commit();
    }

    /**
     * Reads exactly count entries, "0" to count-1, and fills any missing index with def.
     */
    private static String[] getPreferences(Context context, String key, String def, int count){
        SharedPreferences sharedPref = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        String[] value = new String[count];
        for(int i=0; i<value.length; i++){
            value[i] = sharedPref.getString(i + "", def);
        }
        return value;
    }

    private static void setPreference(Context context, String key, int value){
        SharedPreferences sharedPref = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPref.edit();
        // The value is stored under the same key that names the file, so each file holds a single
        // entry.
        ed.putInt(key, value);
        ed.commit();
    }

    private static int getPreference(Context context, String key, int def){
        SharedPreferences sharedPref = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return sharedPref.getInt(key, def);
    }

    private static void setPreference(Context context, String key, long value){
        SharedPreferences sharedPref = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPref.edit();
        ed.putLong(key, value);
        ed.commit();
    }

    private static long getPreference(Context context, String key, long def){
        SharedPreferences sharedPref = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return sharedPref.getLong(key, def);
    }

    private static void setPreference(Context context, String key, boolean value){
        SharedPreferences sharedPref = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPref.edit();
        ed.putBoolean(key, value);
        ed.commit();
    }

    private static boolean getPreference(Context context, String key, boolean def){
        SharedPreferences sharedPref = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return sharedPref.getBoolean(key, def);
    }

    /**
     * A null value is passed straight to putString; only some public setters turn null into ""
     * first.
     */
    private static void setPreference(Context context, String key, String value){
        SharedPreferences sharedPref = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPref.edit();
        ed.putString(key, value);
        ed.commit();
    }

    private static String getPreference(Context context, String key, String def){
        SharedPreferences sharedPref = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        // Returns def only when the entry is absent; a stored "" is returned as "".
        return sharedPref.getString(key, def);
    }
}
