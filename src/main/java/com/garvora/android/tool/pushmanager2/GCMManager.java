/*
 * Holds one process-wide GCM registration helper. newInstance creates it, getInstance returns it,
 * and GCMBroadcastReceiver reads its service name from it. register checks Play services, then
 * either reports a valid stored id or fetches a token on an AsyncTask. Stored ids are tagged with
 * the app versionCode, so an id saved under another version counts as missing. The token is not
 * saved automatically; callers persist it through storeRegistrationId. When Play services needs
 * user action, a dialog is shown, and onActivityResult must be forwarded here so registration is
 * retried.
 */
package com.garvora.android.tool.pushmanager2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

public class GCMManager {

    /**
     * Replaced on each newInstance call. It stays null until the first call, and the broadcast
     * receiver treats null as not set up.
     */
    private static GCMManager self ;

    public static final void newInstance(Context context,String senderId,String serviceName){

        self = new GCMManager(context,senderId,serviceName) ;

    }

    public static final GCMManager getInstance(){


        return self ;
    }

    /**
     * Request code for the Play services error dialog, matched again in onActivityResult.
     */
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 43935 ;
    private static final String PROPERTY_APP_VERSION = "appVersion" ;
    private static final String PROPERTY_REG_ID = "registration_id" ;

    private GoogleCloudMessaging gcm ;

    private Context context ;

    private GCMListener gcmListener ;

    private String senderId ;

    private String serviceName ;


    private static final String TAG = "GCMMANager";


    private GCMManager(Context context,String senderId,String serviceName){

        this.context = context ;

        this.senderId = senderId ;

        this.serviceName = serviceName ;

        gcm = GoogleCloudMessaging.getInstance(context);

    }

    public void setGCMListener(GCMListener gcmListener) {
        this.gcmListener = gcmListener;
    }


    public String getSenderId() {
        return senderId;
    }

    public String getServiceName() {
        return serviceName;
    }

    /**
     * Returns true only when a background registration was started. It returns false both when a
     * valid id already exists (after onGCMAlreadyRegistered) and when Play services is
     * unavailable.
     */
    public boolean register(Activity activity){

        if (checkPlayServices(activity)) {

            String registrationId = getRegistrationId();

            if(TextUtils.isEmpty(registrationId)){

                registerInBackground();

                return true ;

            }else{
                if(gcmListener != null)
                    gcmListener.onGCMAlreadyRegistered();
            }
        }

        return false ;
    }


    


    /**
     * Retries register for this request code whatever resultCode is. If services are still
     * recoverably unavailable, this shows the dialog again.
     */
    public boolean onActivityResult(Activity activity,int requestCode,int resultCode,Intent data){

        if(requestCode == PLAY_SERVICES_RESOLUTION_REQUEST){

            register(activity) ;

            return true ;
        }

        return false ;
    }

    private void registerInBackground() {

        // doInBackground runs on a worker thread, so onGCMRegistered and the REGISTER_ERROR
        // callback both reach the listener off the main thread.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {

                try {

                    if(gcm == null)
                        gcm = GoogleCloudMessaging.getInstance(context);

                    String deviceToken = gcm.register(senderId);

                    if(gcmListener != null)
                        gcmListener.onGCMRegistered(deviceToken);

                } catch (IOException ex) {
                    updateError(GCMListener.REGISTER_ERROR, ex.toString());

                }
                return null;
            }
        }.execute(null, null, null);
    }

    /**
     * Saves the id with the current versionCode, and getRegistrationId returns it only while
     * versionCode is unchanged. commit writes synchronously on the calling thread.
     */
    public void storeRegistrationId(String regId) {
        final SharedPreferences prefs = getGCMPreferences(context);
        int appVersion = getAppVersion(context);
        Log.i(TAG, "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.commit();
    }


    /**
     * A recoverable problem shows a dialog tied to PLAY_SERVICES_RESOLUTION_REQUEST. Any other
     * problem is reported as DEVICE_NOT_SUPPORT_GOOGLE_PLAY_SERVICE. Both cases return false.
     */
    private boolean checkPlayServices(Activity activity) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, activity,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                updateError(GCMListener.DEVICE_NOT_SUPPORT_GOOGLE_PLAY_SERVICE, "This device is not supported.");
            }
            return false;
        }

        return true;
    }


    private String getRegistrationId() {
        final SharedPreferences prefs = getGCMPreferences(context);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            Log.i(TAG, "Registration not found.");
            return "";
        }

        // An id stored under versionCode 3 and read under 4 comes back empty, so register fetches
        // a new token. A missing version reads as Integer.MIN_VALUE and likewise fails the match.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            Log.i(TAG, "App version changed.");
            return "";
        }
        return registrationId;
    }

    private static int getAppVersion(Context context) {

        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            // Wraps the checked lookup failure in an unchecked exception, which propagates out of
            // register and storeRegistrationId.
            throw new RuntimeException("Could not get package name: " + e);
        }

    }


    /**
     * The preferences file is named after the context's runtime class. Storing and reading both
     * pass the context given to newInstance, so they share one file.
     */
    private SharedPreferences getGCMPreferences(Context context) {

        Class<?> clazz = context.getClass();
        String className = clazz.getSimpleName();

        return context.getSharedPreferences(className, Context.MODE_PRIVATE);
    }

    private void updateError(int errorCode,String message) {

        if(gcmListener != null){

            gcmListener.onGCMError(errorCode,message);
        }

    }

}
