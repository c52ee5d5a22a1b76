/*
 * Hooks a process-wide uncaught exception handler that turns a crash into a stack trace string,
 * logs it, schedules an email chooser carrying it, shows it in an alert, and then passes the crash
 * to the handler that was the default before. startTrack must run before the crash it should
 * catch. Each call wraps the current default again, so repeated calls stack handlers.
 */
package com.cyneno.android.tool;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cyneno.android.tool.utils.AppUtils;
import com.cyneno.android.tool.widgets.R;
import com.wellero.android.dialog.ToolAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

public class UnCatchExceptionTracker {

    // Only installed when the app is signed with the debug keystore
    public final static void startTrack( Context context ) {
        if ( !AppUtils.isDebugKeyStore( context ) ) {
            return;
        }
        // The current default is read before it is replaced, so the new handler can still forward
        // to it.
        Thread.setDefaultUncaughtExceptionHandler(
                new UnCatchExceptionTrackerHandler( context, Thread.getDefaultUncaughtExceptionHandler() ) );
    }

    static class UnCatchExceptionTrackerHandler implements Thread.UncaughtExceptionHandler {

        private Thread.UncaughtExceptionHandler	defauleHandler;
        private Context							context;

        public UnCatchExceptionTrackerHandler( Context context, Thread.UncaughtExceptionHandler defauleHandler ) {
            this.defauleHandler = defauleHandler;
            this.context = context;
        }

        @Override
        public void uncaughtException( Thread thread, Throwable ex ) {
            final ByteArrayOutputStream stream = new ByteArrayOutputStream();
            final PrintWriter printWriter = new PrintWriter( stream );
            ex.printStackTrace( printWriter );
            printWriter.flush();
            // The trace is printed into memory and decoded with the platform default charset to
            // get it as a single string.
            String message = new String( stream.toByteArray() );

            Log.e( "UnCatchExceptionTracker5 = " + new String( stream.toByteArray() ) );

            Intent messageIntent = new Intent( Intent.ACTION_SEND );
            // The recipient comes from a meta-data entry whose key is a string resource; if the
            // lookup gives null, no address is prefilled.
            String recipient = AppUtils.getMetaData( context, context.getString( R.string.uncatch_tracker_recipient ) );
            if ( recipient != null ) {
                messageIntent.putExtra( Intent.EXTRA_EMAIL, new String[] { recipient } );
            }
            messageIntent.putExtra( Intent.EXTRA_SUBJECT, "UnCatchException stacktrace" );
            messageIntent.putExtra( Intent.EXTRA_TEXT, message );
            messageIntent.setType("text/html");
            PendingIntent pendingIntent = PendingIntent.getActivity( context, 0,
                    Intent.createChooser( messageIntent, "Send mail" ), 0 );
            // Show the mail chooser shortly after the crash
            AlarmManager manager = (AlarmManager) context.getSystemService( Context.ALARM_SERVICE );
            // With RTC the alarm does not wake a sleeping device, so the chooser may appear only
            // when it next wakes.
            manager.set( AlarmManager.RTC, System.currentTimeMillis() + 2000, pendingIntent );

            ToolAlertDialog.alert( context, message );

            // Forwarding comes last, so the platform's usual crash handling runs only after the
            // report steps have been started.
            if ( defauleHandler != null ) {
                defauleHandler.uncaughtException( thread, ex );
            }
        }

    }
}
