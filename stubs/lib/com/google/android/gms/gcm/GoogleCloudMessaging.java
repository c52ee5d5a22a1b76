/*
 * Stand-in for Google Play services (not served by any registry reachable here): only the members the app calls.
 */
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

/**
 * Registration hands out a new id per sender. Messages reach the app as the platform delivers them: a
 * com.google.android.c2dm.intent.RECEIVE broadcast to the app's GCMBroadcastReceiver.
 */
public class GoogleCloudMessaging {
    private final String mPackageName;

    private GoogleCloudMessaging(Context context) {
        mPackageName = context.getPackageName();
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds.length == 0 || senderIds[0] == null || senderIds[0].isEmpty()) {
            throw new IOException("INVALID_SENDER");
        }
        // Built locally here; the library asks the GCM servers for the id and blocks while doing
        // so.
        return mPackageName + ":" + senderIds[0] + ":" + UUID.randomUUID();
    }
}
