/*
 * Thin wrappers over android.util.Log that check the shared debug flag on every call, so switching
 * it takes effect for the very next message.
 */
package com.vellelia.truelifelogin.utils;

import android.util.Log;

import com.vellelia.truelifelogin.interfaces.BuildVariant;

/**
 * SDK log output, written only when the client enabled it with LoginService.setBuildConfig(true).
 */
public class Logcat {

    /**
     * The caller builds the message before this check runs, so string building still costs time
     * when logging is off.
     */
    public static void d(String tag, String msg) {
        if (BuildVariant.Companion.getDEBUG()) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (BuildVariant.Companion.getDEBUG()) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (BuildVariant.Companion.getDEBUG()) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (BuildVariant.Companion.getDEBUG()) {
            Log.e(tag, msg);
        }
    }
}
