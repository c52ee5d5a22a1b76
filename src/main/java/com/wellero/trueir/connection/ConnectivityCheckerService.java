/*
 * A broadcast receiver that turns each connectivity broadcast into an onConnected or
 * onDisconnected call on every registered OnConnectivityListener. The listener list is static, so
 * every instance of this receiver shares it. A listener stays registered until
 * removeOnConnectivityListener is called with it. Other code registers and unregisters through the
 * static methods, and onReceive only reads the list.
 */
package com.wellero.trueir.connection;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.NotificationCompat;

import com.wellero.trueir.Agent;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.db.IR_DB;

import java.util.ArrayList;
import java.util.HashMap;

public class ConnectivityCheckerService extends BroadcastReceiver {

    /**
     * Holds each listener at most once, in registration order, and that is also the order in which
     * listeners are notified.
     */
    private static ArrayList<OnConnectivityListener> mOnConnectivityListeners = new ArrayList<OnConnectivityListener>();
    private Context context;

    /**
     * Null listeners are ignored, and a listener already in the list is not added again, so
     * registering twice still gives one callback per broadcast.
     */
    public static void addOnConnectivityListener(OnConnectivityListener listener) {
        if (mOnConnectivityListeners == null) {
            mOnConnectivityListeners = new ArrayList<OnConnectivityListener>();
        }
        if (listener != null) {
            if (!mOnConnectivityListeners.contains(listener)) {
                mOnConnectivityListeners.add(listener);
            }
        }
    }

    /**
     * Removing a listener that was never added leaves the list unchanged.
     */
    public static void removeOnConnectivityListener(OnConnectivityListener listener) {
        if (mOnConnectivityListeners != null) {
            mOnConnectivityListeners.remove(listener);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept so that methods outside onReceive can reach the context of the latest broadcast.
        this.context = context;
        ConnectivityManager connectionMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connectionMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A network counts as up while it is still connecting, not only once it is connected. A
        // null NetworkInfo, which getNetworkInfo returns for a network type the device lacks,
        // counts as down.
        boolean isWifi = wifi != null && wifi.isConnectedOrConnecting();
        NetworkInfo mobile = connectionMgr
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean isMobile = mobile != null && mobile.isConnectedOrConnecting();

        if (mOnConnectivityListeners != null) {
            for (int i = 0; i < mOnConnectivityListeners.size(); i++) {
                OnConnectivityListener listener = mOnConnectivityListeners.get(i);
                // Every listener gets the same result: onDisconnected only when neither Wi-Fi nor
                // mobile is up. Example: Wi-Fi down and mobile connecting gives onConnected.
                if (!isWifi && !isMobile) {
                    listener.onDisconnected();
                } else {
                    listener.onConnected();
                }
            }
        }
    }

    private void checkRoaming() {
        if (IRPreference.getMSISDN().length() <= 0) {
            return;
        }

        String mcc_mnc = Agent.getMCC_MNC();
        HashMap<String, String> network = IR_DB.getInstance().getNetworkFromHNI(mcc_mnc);
        if (network != null) {
            String T_RecommendStatus = network.get("T_RecommendStatus");
            if (!T_RecommendStatus.equals("1")) {
                String title = context.getString(R.string.app_name);
                String message = context.getString(R.string.network_no_recommend);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(message);
                if (notificationBuilder != null) {
                    NotificationManager notificationManager = (NotificationManager) context
                            .getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.notify(
                            29,
                            notificationBuilder.build());
                }
            }
        }
    }
}
