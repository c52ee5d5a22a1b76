/*
 * Wraps android.util.Log with one shared tag and a global switch; while enabled is false, every d
 * and e call does nothing.
 */
package com.cyneno.android.tool;

public class Log {

    public static String	TAG	= "GarvoRa";
    public static boolean	enabled		= true;

    public Log() {
    }

    public static void d( String message ) {
        if ( enabled ) {
            android.util.Log.d( TAG, message );
        }
    }

    public static void e( String message ) {
        e( message, null );
    }

    public static void e( String message, Throwable e ) {
        if ( enabled ) {
            android.util.Log.e( TAG, message, e );
        }
    }
}
