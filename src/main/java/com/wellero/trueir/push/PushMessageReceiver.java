/*
 * Forwards each received broadcast intent to the shared PushMessageManager, which must already
 * have been created with newInstance.
 */
package com.wellero.trueir.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushMessageManager.getInstance().updateListener(intent);
    }
}
