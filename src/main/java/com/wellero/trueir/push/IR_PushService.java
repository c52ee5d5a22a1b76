/*
 * Turns an incoming push intent into a status-bar notification. onHandleExtra stores the message
 * text and the extra JSON in instance fields, and it notifies receive listeners unless the user is
 * VIP or push is disabled. The notification getters then read those fields. Tapping the
 * notification either broadcasts the parsed message to PushMessageReceiver or, when the extra data
 * is absent or does not parse, opens SplashActivity.
 */
package com.wellero.trueir.push;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.cyneno.android.tool.data.datareader.Xson;
import com.garvora.android.tool.pushmanager2.GCMService;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.presentation.view.activity.SplashActivity;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.impl.PushMessage;

public class IR_PushService extends GCMService {

    /**
     * Set by onHandleExtra and read by the getters below, so they hold the latest push only after
     * that call.
     */
    String msg = "";
    String extData;

    public IR_PushService() {
        super(IR_PushService.class.getName());
    }

    @Override
    protected int getNotificationId() {
        // Yields 0 to 999, because the cast truncates the fraction.
        return (int)Math.abs(Math.random()*1000);
    }

    @Override
    protected String getContentTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected String getContentText() {
        return msg;
    }

    @Override
    protected PendingIntent getPendingIntent() {
        if (!TextUtils.isEmpty(extData)) {
            Xson<PushMessage> parser = new Xson<>();
            PushMessage pushMessage = parser.fromJson(extData, PushMessage.class);
            if (pushMessage != null) {
                // Copies the notification text into the parsed payload so the receiver gets both
                // together.
                pushMessage.message = msg;
                // A different request code keeps this pending broadcast from matching an earlier
                // one and reusing its extras.
                int id = (int) Math.abs(Math.random() * 1000);
                Intent extraPushBroadcastIntent = new Intent(this, PushMessageReceiver.class);
                extraPushBroadcastIntent.putExtra(PushMessageManager.PUSH_MESSAGE, pushMessage);
                return PendingIntent.getBroadcast(this, id, extraPushBroadcastIntent,
                        PendingIntent.FLAG_ONE_SHOT);
            }
        }
        // Fallback when extData is empty or does not parse: open the splash screen with a fixed
        // request code.
        Intent splashIntent = new Intent(getApplicationContext(), SplashActivity.class);
        return PendingIntent.getActivity(getApplicationContext(), 200, splashIntent, PendingIntent.FLAG_ONE_SHOT);
    }
    @Override
    protected NotificationCompat.Builder prepareNotification() {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setSmallIcon(getIconResource());
        mBuilder.setContentTitle(getContentTitle());
        mBuilder.setContentText(getContentText());
        mBuilder.setContentIntent(getPendingIntent());
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), getIconResource()));

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(getContentTitle());
        bigTextStyle.bigText(getContentText());

        mBuilder.setAutoCancel(true);
        mBuilder.setStyle(bigTextStyle);
        return mBuilder;

    }

    @Override
    protected boolean onHandleExtra(Intent intent) {
        msg = intent.getStringExtra("message");
        extData = intent.getStringExtra("extData");
        Log.e("PUSH_GCM", "message = " + msg);

        // Returns true for VIP users or when push is disabled, without running the receive
        // listeners; otherwise the listeners run and false is returned.
        if (IRPreference.isVIP() || !IRPreference.isPushNotificationEnable()) {
            return true;
        }
        PushMessageManager.getInstance().updateOnPushReceive();

        return false;
    }

    @Override
    protected int getIconResource() {
        return R.drawable.ic_launcher;
    }
}
