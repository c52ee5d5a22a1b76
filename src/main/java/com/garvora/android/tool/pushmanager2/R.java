package com.garvora.android.tool.pushmanager2;

/**
 * Wrapper class for the resources and IDs defined in the library.
 */
public final class R {

    private R() {}

    /** Declarations of string resources use for this library. */
    public static final class string {

        public static final int common_google_play_services_enable_button = 2131755216;
        public static final int common_google_play_services_enable_text = 2131755217;
        public static final int common_google_play_services_enable_title = 2131755218;
        public static final int common_google_play_services_install_button = 2131755219;
        public static final int common_google_play_services_install_title = 2131755221;
        public static final int common_google_play_services_notification_ticker = 2131755223;
        public static final int common_google_play_services_unknown_issue = 2131755224;
        public static final int common_google_play_services_unsupported_text = 2131755225;
        public static final int common_google_play_services_update_button = 2131755226;
        public static final int common_google_play_services_update_text = 2131755227;
        public static final int common_google_play_services_update_title = 2131755228;
        public static final int common_open_on_phone = 2131755231;
        public static final int common_signin_button_text = 2131755232;
        public static final int common_signin_button_text_long = 2131755233;

        private string() {}
    }

    /** Declarations of integer resources use for this library. */
    public static final class integer {

        public static final int google_play_services_version = 2131361805;

        private integer() {}
    }

    /** Declarations of id resources use for this library. */
    public static final class id {

        public static final int none = 2131296852;
        public static final int normal = 2131296865;
        public static final int wrap_content = 2131297389;

        private id() {}
    }

    /** Declarations of drawable resources use for this library. */
    public static final class drawable {

        public static final int common_full_open_on_phone = 2131230875;

        private drawable() {}
    }
}
