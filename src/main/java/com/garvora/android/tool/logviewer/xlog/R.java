package com.garvora.android.tool.logviewer.xlog;

/**
 * Wrapper class for the resources and IDs defined in the library.
 */
public final class R {

    private R() {}

    /** Declarations of string resources use for this library. */
    public static final class string {

        public static final int app_name = 2131755084;

        private string() {}
    }
}
