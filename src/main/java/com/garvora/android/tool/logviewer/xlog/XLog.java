/*
 * Keeps one static instance, made by newInstance or startTrackUnCatchException. While enabled, the
 * static e method always writes to logcat but writes to the file only once that instance exists.
 * Each file write opens the file in append mode, adds one timestamped line and closes it again, so
 * nothing is buffered between calls.
 */
package com.garvora.android.tool.logviewer.xlog;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logger that is off until {@link #enable} is set. When on, each line goes to logcat and is also
 * appended to a file named after the app in the app's private files folder, so the log (and any
 * crash traced by startTrackUnCatchException) can be read after the process is gone.
 */
public class XLog {

    public static boolean enable = false;

    private static XLog sInstance;

    private final File mLogFile;
    /**
     * SimpleDateFormat is not thread-safe on its own; it is only used inside the synchronized
     * write.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss.SSS", Locale.US );

    private XLog( Context context ) {
        // The log sits in an xlog subfolder of getFilesDir and is named from the app_name string
        // plus ".log".
        mLogFile = new File( new File( context.getFilesDir(), "xlog" ), context.getString( R.string.app_name ) + ".log" );
    }

    public static XLog newInstance( Context context ) {
        // Each call replaces the instance made before, so later lines go through the newest one.
        sInstance = new XLog( context.getApplicationContext() );
        return sInstance;
    }

    public static void e( String tag, String message ) {
        if ( !enable ) {
            return;
        }
        android.util.Log.e( tag, message );
        if ( sInstance != null ) {
            // A file line then reads: timestamp, a space, then "E/tag: message".
            sInstance.write( "E/" + tag + ": " + message );
        }
    }

    /**
     * Writes an uncaught exception's stack trace to the log, then passes it on to the handler that
     * was installed before.
     */
    public static void startTrackUnCatchException( Context context ) {
        if ( sInstance == null ) {
            newInstance( context );
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // The handler installed before is captured first and called after logging, so the earlier
        // crash handling still runs.
        Thread.setDefaultUncaughtExceptionHandler( new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException( Thread thread, Throwable ex ) {
                StringWriter trace = new StringWriter();
                ex.printStackTrace( new PrintWriter( trace ) );
                // This goes through e, so nothing is logged while enable is false, yet the earlier
                // handler is still called.
                e( "UnCatchException", "thread " + thread.getName() + "\n" + trace );
                if ( previous != null ) {
                    previous.uncaughtException( thread, ex );
                }
            }
        } );
    }

    private synchronized void write( String line ) {
        FileWriter writer = null;
        try {
            // mkdirs runs on every write, so the folder is recreated if it was removed; its result
            // is ignored because FileWriter fails on its own if the folder is still missing.
            mLogFile.getParentFile().mkdirs();
            writer = new FileWriter( mLogFile, true );
            writer.write( mDateFormat.format( new Date() ) + " " + line + "\n" );
        } catch ( IOException ex ) {
            android.util.Log.e( "XLog", "cannot write " + mLogFile, ex );
        } finally {
            if ( writer != null ) {
                try {
                    writer.close();
                } catch ( IOException ignored ) {
                }
            }
        }
    }
}
