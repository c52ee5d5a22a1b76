/*
 * Sets up app-wide services once per process and holds static state that other classes read: the
 * application context, the shared Agent, storage folder paths, date format helpers and banner
 * ratios. onCreate runs the initializers in a fixed order. onResume and onPause track time spent
 * away so activities can be told when the app returns after a long pause.
 */
package com.wellero.trueir;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.cyneno.android.tool.Log;
import com.cyneno.android.tool.cache.CacheManager;
import com.cyneno.android.tool.data.StoreDataForActivityManager;
import com.cyneno.android.tool.utils.DeviceUtils;
import com.cyneno.android.tool.utils.FileUtil;
import com.garvora.android.tool.logviewer.xlog.XLog;
import com.garvora.android.tool.pushmanager2.GCMManager;
import com.vellelia.truelifelogin.authentication.TrueIDSDK;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.INotificationModel;
import com.wellero.trueir.presentation2.view.activity.IRActivity;
import com.wellero.trueir.push.IR_PushService;
import com.wellero.trueir.push.PushMessageManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TrueIRApplication extends MultiDexApplication {
    public static final TimeZone THAI_TIMEZONE = TimeZone.getTimeZone("Asia/Bangkok");
    public static final Locale THAI_LOCALE = new Locale("th", "TH");
    public static String DATABASE_FOLDER;
    public static String VERSION_UPDATE_FOLDER;
    public static final String THAI_MCC = "520";

    private static String APP_FOLDER;
    private static String CACHE_FOLDER;
    public static String TEMP_FOLDER;

    private static Context context;
    private static Agent agent;

    public static final float PHONE_BANNER_RATIO = 1.77777777777777778f;
    public static final float TABLET_BANNER_RATIO = 3.1944444f;
    public static final float VOICE_BANNER_RATIO = 2.330827f;

    /**
     * Minimum time away, 30 seconds in milliseconds, before a resume counts as becoming active
     * again.
     */
    private static long sOnResumeTime = 30 * 1000;
    /**
     * Time of the last pause; it stays 0 until the first pause, so the first resume never triggers
     * onBecomeActive.
     */
    private static long sLastPauseTime;

    /**
     * Calls onBecomeActive only when at least sOnResumeTime has passed since the last pause. For
     * example, a pause at 100000 ms and a resume at 135000 ms gives 35000 ≥ 30000, so it fires,
     * while a resume at 120000 ms gives 20000 and does not.
     */
    public static void onResume(IRActivity activity){
        if(sLastPauseTime > 0 && (System.currentTimeMillis() - sLastPauseTime) >= sOnResumeTime){
            activity.onBecomeActive();
        }
    }
    public static void onPause(IRActivity activity){
        sLastPauseTime = System.currentTimeMillis();
    }

    /**
     * Each call returns a new SimpleDateFormat in the current app locale, since SimpleDateFormat
     * instances are not thread-safe to share.
     */
    public static SimpleDateFormat createCurrentDateFormat(){
        return createCurrentDateFormat("yyyy-MM-dd HH:mm:ss");
    }
    public static SimpleDateFormat createCurrentDateFormat(String format){
        return new SimpleDateFormat(format, LanguageManager.getInstance().getCurrentLocale());
    }
    /**
     * Same pattern and locale as the current date format but fixed to the Asia/Bangkok time zone,
     * so times read the same whatever the device zone is.
     */
    public static SimpleDateFormat createThaiDateFormat(){
        SimpleDateFormat dateFormat = createCurrentDateFormat();
        dateFormat.setTimeZone(THAI_TIMEZONE);
        return dateFormat;
    }
    public static SimpleDateFormat createThaiDateFormat(String format){
        SimpleDateFormat dateFormat = createCurrentDateFormat(format);
        dateFormat.setTimeZone(THAI_TIMEZONE);
        return dateFormat;
    }

    /**
     * Logging is configured first so later steps can log, and language comes before anything that
     * formats dates. initFolder must run before initCache because the cache folder path is only
     * set there.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        initDebug();
        initLanguage();
        initFolder();
        initUdid();
        initDatabase();
        initCache();
        initCreditLimit();
        initAgent();
        initAppConfiguration();

        initNotification();

        initInitTrueIDSdk();

    }

    private void initInitTrueIDSdk() {
        TrueIDSDK.INSTANCE.onApplicationCreate();
    }

    /**
     * Fetches notifications at startup; on success and failure alike, the temporary records are
     * sent afterwards.
     */
    private void initNotification() {
        NotificationManager.newInstance(this).getNotificationList(new NotificationManager.OnGetNotificationListener() {
            @Override
            public void onGetNotificationList(List<INotificationModel> list) {
                NotificationManager.getInstance().sendTempRecordApi();
            }

            @Override
            public void onGetNotificationListFailed(String message, String data) {
                NotificationManager.getInstance().sendTempRecordApi();
            }
        }, true);
    }

    private void initAppConfiguration() {
        ProfileManager.newInstance();
        StoreDataForActivityManager.getInstance();

        PushMessageManager.newInstance(this);
        GCMManager.newInstance(this, "YOUR_GCM_SENDER_ID", IR_PushService.class.getName());

        GGTracker.newInstance(this);

    }

    private void initAgent(){
        agent = new Agent(context);
        agent.start();
    }

    private void initCreditLimit(){
        CreditLimitManager.newInstance();
    }

    private void initCache() {
        CacheManager cacheManager = CacheManager.getInstance();
        cacheManager.useCache(true);
        cacheManager.setCacheFolder(CACHE_FOLDER);
    }

    private void initDatabase() {
        IR_DB.newInstance(this);
    }

    private void initLanguage(){
        LanguageManager manager = LanguageManager.newInstance(this);
        manager.setCurrentLanguage(manager.getCurrentLanguage());
    }

    private void initDebug(){
        Log.enabled = BuildConfig.ENABLE_LOG;
        XLog.newInstance(this);

        XLog.enable = BuildConfig.ENABLE_XLOG;
        if(XLog.enable){
            XLog.startTrackUnCatchException(this);
            UnCatchExceptionTracker.startTrack(this);
        }
    }

    /**
     * Keeps an existing UDID. Otherwise it stores the IMEI, or a generated unique id when the IMEI
     * is null or empty.
     */
    @SuppressWarnings("MissingPermission")
    private void initUdid(){
        if(TextUtils.isEmpty(IRPreference.getUDID())){
            String imei = DeviceUtils.getIMEI(this);
            IRPreference.setUDID(TextUtils.isEmpty(imei) ? com.cyneno.android.tool.utils.AppUtils.getUniqueId() : imei);
        }
    }

    /**
     * Builds the four subfolder paths under the app folder and creates any that are missing. Other
     * code reads these static paths, so they hold values only after onCreate.
     */
    private void initFolder() {
        APP_FOLDER = FileUtil.getAppFolder(this);
        CACHE_FOLDER = new File(APP_FOLDER, "cache").getAbsolutePath();
        TEMP_FOLDER = new File(APP_FOLDER, "temp").getAbsolutePath();
        DATABASE_FOLDER = new File(APP_FOLDER, "database").getAbsolutePath();
        VERSION_UPDATE_FOLDER = new File(APP_FOLDER, "versionupdate").getAbsolutePath();

        createFolder(CACHE_FOLDER);
        createFolder(TEMP_FOLDER);
        createFolder(DATABASE_FOLDER);
        createFolder(VERSION_UPDATE_FOLDER);
    }

    private void createFolder(String filePath) {
        createFolder(new File(filePath));
    }

    /**
     * mkdirs also creates any missing parent folders; an existing folder is left untouched.
     */
    private void createFolder(File file) {
        if (!file.exists())
            file.mkdirs();
    }

    /**
     * Both getters return null until onCreate has run.
     */
    public static Agent getAgent(){
        return agent;
    }

    public static Context getContext() {
        return context;
    }
}
