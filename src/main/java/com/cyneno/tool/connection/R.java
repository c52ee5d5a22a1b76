package com.cyneno.tool.connection;

public final class R {

    private R() {
    }

    public static final class string {

        private string() {
        }

        public static final int debug_hash_key = 2131755252;
    }
}
