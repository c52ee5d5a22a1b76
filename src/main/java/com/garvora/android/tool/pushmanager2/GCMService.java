/*
 * IntentService base that handles each incoming intent on its worker thread. A subclass can
 * consume the intent in onHandleExtra; otherwise one notification is posted, built from the
 * subclass's icon, title, text, tap intent and id. Reusing the same getNotificationId replaces the
 * earlier notification instead of adding another.
 */
package com.garvora.android.tool.pushmanager2;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public abstract class GCMService extends IntentService {

    /**
     * Creates an IntentService.  Invoked by your subclass's constructor.
     *
     * @param name Used to name the worker thread, important only for debugging.
     */
    public GCMService(String name) {
        super(name);
    }

    /**
     * Final, so subclasses change behaviour only through onHandleExtra and prepareNotification.
     */
    @Override
    protected final void onHandleIntent(Intent intent) {

        // A subclass returns true once it has fully handled the intent, which suppresses the
        // default notification.
        if(onHandleExtra(intent))
            return;

        sendNotification();

    }


    protected boolean onHandleExtra(Intent intent){

        return false ;
    }

    protected final void sendNotification() {

        NotificationCompat.Builder notificationBuilder = prepareNotification() ;

        // An override of prepareNotification may return null to post nothing for this intent.
        if (notificationBuilder != null) {

            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.notify(getNotificationId(), notificationBuilder.build());

        }
    }


    protected NotificationCompat.Builder prepareNotification(){

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(getIconResource())
                        .setContentTitle(getContentTitle())
                        .setContentText(getContentText());

        mBuilder.setContentIntent(getPendingIntent());

        return mBuilder ;
    }


    protected abstract int getIconResource();

    protected abstract int getNotificationId();

    protected abstract PendingIntent getPendingIntent();

    protected abstract String getContentTitle() ;

    protected abstract String getContentText() ;

}
