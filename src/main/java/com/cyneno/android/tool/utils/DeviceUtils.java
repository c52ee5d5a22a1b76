/*
 * Reads the device id through TelephonyManager and turns every way that read can fail into a null
 * result.
 */
package com.cyneno.android.tool.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.RequiresPermission;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

public class DeviceUtils {

    /**
     * The device IMEI, or null when READ_PHONE_STATE is not granted, there is no telephony, or the
     * system refuses it (Android 10 and later give it to privileged apps only).
     */
    @RequiresPermission( Manifest.permission.READ_PHONE_STATE )
    public static String getIMEI( Context context ) {
        // The annotation only informs lint, so the grant is checked at run time before the service
        // is asked.
        if ( ContextCompat.checkSelfPermission( context, Manifest.permission.READ_PHONE_STATE )
                != PackageManager.PERMISSION_GRANTED ) {
            return null;
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE );
        if ( manager == null ) {
            return null;
        }
        try {
            return manager.getDeviceId();
        } catch ( SecurityException e ) {
            return null;
        }
    }
}
