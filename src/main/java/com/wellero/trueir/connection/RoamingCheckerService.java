/*
 * A service that refuses binding by returning null from onBind. It defines foreground and
 * background delay constants of 10 to 30 seconds, in milliseconds.
 */
package com.wellero.trueir.connection;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class RoamingCheckerService extends Service {

    private static final long FOREGROUND_LESS_DELAY = 10000L;
    private static final long FOREGROUND_MORE_DELAY = 20000L;
    private static final long BACKGROUND_LESS_DELAY = 15000L;
    private static final long BACKGROUND_MORE_DELAY = 30000L;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
