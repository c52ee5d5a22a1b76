/*
 * Forwards each received broadcast to the service named by the GCMManager singleton and holds a
 * wake lock while that service starts.
 */
package com.garvora.android.tool.pushmanager2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class GCMBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        GCMManager gcmManager = GCMManager.getInstance();

        // Before GCMManager.newInstance has run, the broadcast is dropped and no result code is
        // set.
        if(gcmManager != null){

            // The service class is resolved inside this app's own package, so the intent goes only
            // to that component.
            ComponentName comp = new ComponentName(context.getPackageName(), gcmManager.getServiceName());
            // Start the service, keeping the device awake while it is launching.
            startWakefulService(context, (intent.setComponent(comp)));
            setResultCode(Activity.RESULT_OK);

        }

    }


}
