/*
 * Process-wide hub for push notifications, created once with newInstance and fetched with
 * getInstance, which returns null before that. PushMessageReceiver hands tapped notifications to
 * updateListener, which records the message as active and offers it to click listeners, newest
 * first. When no click listeners are registered, it opens SplashActivity instead. Receive
 * listeners are all told of each arriving push. Stored message text is kept in preferences as one
 * string joined by ":;" and read back as a list.
 */
package com.wellero.trueir.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.presentation.view.activity.SplashActivity;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.IPushMessage;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.impl.PushMessage;

import java.util.ArrayList;

public class PushMessageManager  {

    public interface OnClickPushListener {
        boolean onPushClicked();
    }
    public interface OnReceivePushListener {
        void onReceivePush();
    }

    public static final String PUSH_MESSAGE = "PUSH_MESSAGE";

    private static PushMessageManager self;
    /**
     * Replaces any earlier instance; listeners registered on the old instance are not carried
     * over.
     */
    public static void newInstance(Context context) {
        self = new PushMessageManager(context);
    }

    public static PushMessageManager getInstance() {
        return self;
    }

    /**
     * Both lists are created on the first add and stay null until then; adds ignore null and
     * duplicate listeners.
     */
    private ArrayList<OnClickPushListener> mOnClickPushListeners;
    private ArrayList<OnReceivePushListener> mOnReceivePushListeners;
    private Context mContext;
    private IPushMessage mActivePushMessage;

    private PushMessageManager(Context context) {
        mContext = context;
    }

    public final void addOnClickPushListener(OnClickPushListener l) {
        if (l != null) {
            if (mOnClickPushListeners == null) {
                mOnClickPushListeners = new ArrayList<>();
            }
            if (!mOnClickPushListeners.contains(l)) {
                mOnClickPushListeners.add(l);
            }

        }
    }

    public final void removeOnClickPushListener(OnClickPushListener l) {
        if (l != null && mOnClickPushListeners != null) {
            mOnClickPushListeners.remove(l);
        }
    }

    /**
     * Does nothing when the intent has no extras or no message under PUSH_MESSAGE.
     */
    public final void updateListener(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            PushMessage message = bundle.getParcelable(PUSH_MESSAGE);
            if (message != null) {
                updateListener(message);
            }
        }
    }

    private final void updateListener(IPushMessage message) {
        if (message != null) {
            // Stored before dispatch so a listener can read it through getActivePushMessage while
            // it handles the click.
            mActivePushMessage = message;
            if (mOnClickPushListeners != null && mOnClickPushListeners.size() > 0) {
                // Walks from the last registered listener back to the first and stops at the first
                // one that returns true; for example, with A then B added, B is asked first and A
                // only if B returns false.
                for (int i = mOnClickPushListeners.size() - 1; i >= 0; --i) {
                    if (mOnClickPushListeners.get(i).onPushClicked()) {
                        break;
                    }
                }
            } else {
                // START NEW SCREEN
                Intent intent = new Intent(mContext, SplashActivity.class);
                // NEW_TASK is needed because the stored context may not be an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        }
    }

    public final void addOnReceivePushListener(OnReceivePushListener l) {
        if (l != null) {
            if (mOnReceivePushListeners == null) {
                mOnReceivePushListeners = new ArrayList<>();
            }
            if (!mOnReceivePushListeners.contains(l)) {
                mOnReceivePushListeners.add(l);
            }

        }
    }

    public final void removeOnReceivePushListener(OnReceivePushListener l) {
        if (l != null && mOnReceivePushListeners != null) {
            mOnReceivePushListeners.remove(l);
        }
    }

    public void updateOnPushReceive() {
        if (mOnReceivePushListeners != null && mOnReceivePushListeners.size() > 0) {
            // Calls every receive listener in registration order, with no early stop.
            for (OnReceivePushListener l: mOnReceivePushListeners) {
                l.onReceivePush();
            }
        }
    }

    public IPushMessage getActivePushMessage() {
        return mActivePushMessage;
    }

    public void clearActivePushMessage() {
        mActivePushMessage = null;
    }

    /**
     * Posts a local notification with a fixed title and text, whose tap broadcasts the given
     * message to PushMessageReceiver, and then notifies the receive listeners. The random id, 0 to
     * 999, serves as both the request code and the notification id.
     */
    public void fakeNotification(PushMessage message) {
        int id = (int)Math.abs(Math.random()*1000);
        Intent i = new Intent(mContext, PushMessageReceiver.class);
        i.putExtra(PUSH_MESSAGE, message);
        PendingIntent contentIntent = PendingIntent.getBroadcast(mContext, id, i, PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("TestTitle")
                .setContentText("TestContent")
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher));
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle("TestTitle");
        bigTextStyle.bigText("TestContent");
        mBuilder.setStyle(bigTextStyle);
        NotificationManager mNotificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(id, mBuilder.build());
        updateOnPushReceive();


    }

    public void append(String string) {
        IRPreference.appendPushMessage(string);
    }

    public ArrayList<String> getMessage() {
        String str = IRPreference.getPushMessage();
        // Splits on the literal two-character separator ":;", so "a:;b" gives [a, b]; an empty
        // stored string gives a list with one empty entry.
        String [] split = str.split(":;");
        ArrayList<String> l = new ArrayList<>();
        for (int i = 0; i < split.length; ++i) {
            l.add(split[i]);
        }
        return l;
    }

    public void clear() {
        IRPreference.clearPushMessage();
    }
}
