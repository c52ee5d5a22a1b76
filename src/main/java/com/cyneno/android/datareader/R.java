package com.cyneno.android.datareader;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131755084;
        public static final int debug_hash_key = 2131755252;

    }

}
