package com.android.databinding.library;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int font = 2130968806;
        public static final int fontProviderAuthority = 2130968808;
        public static final int fontProviderCerts = 2130968809;
        public static final int fontProviderFetchStrategy = 2130968810;
        public static final int fontProviderFetchTimeout = 2130968811;
        public static final int fontProviderPackage = 2130968812;
        public static final int fontProviderQuery = 2130968813;
        public static final int fontStyle = 2130968814;
        public static final int fontWeight = 2130968816;
    }


    public static final class bool {
        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 2131034112;
    }


    public static final class color {
        private color() {
        }

        public static final int notification_action_color_filter = 2131099844;
        public static final int notification_icon_bg_color = 2131099845;
        public static final int ripple_material_light = 2131099878;
        public static final int secondary_text_default_material_light = 2131099884;
    }


    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131165279;
        public static final int compat_button_inset_vertical_material = 2131165280;
        public static final int compat_button_padding_horizontal_material = 2131165281;
        public static final int compat_button_padding_vertical_material = 2131165282;
        public static final int compat_control_corner_material = 2131165283;
        public static final int notification_action_icon_size = 2131165440;
        public static final int notification_action_text_size = 2131165441;
        public static final int notification_big_circle_margin = 2131165442;
        public static final int notification_content_margin_start = 2131165443;
        public static final int notification_large_icon_height = 2131165444;
        public static final int notification_large_icon_width = 2131165445;
        public static final int notification_main_column_padding_top = 2131165446;
        public static final int notification_media_narrow_margin = 2131165447;
        public static final int notification_right_icon_size = 2131165450;
        public static final int notification_right_side_padding_top = 2131165451;
        public static final int notification_small_icon_background_padding = 2131165452;
        public static final int notification_small_icon_size_as_large = 2131165453;
        public static final int notification_subtext_size = 2131165454;
        public static final int notification_top_pad = 2131165455;
        public static final int notification_top_pad_large_text = 2131165456;
    }


    public static final class drawable {
        private drawable() {
        }

        public static final int notification_action_background = 2131231177;
        public static final int notification_bg = 2131231179;
        public static final int notification_bg_low = 2131231180;
        public static final int notification_bg_low_normal = 2131231181;
        public static final int notification_bg_low_pressed = 2131231182;
        public static final int notification_bg_normal = 2131231183;
        public static final int notification_bg_normal_pressed = 2131231184;
        public static final int notification_icon_background = 2131231185;
        public static final int notification_template_icon_bg = 2131231186;
        public static final int notification_template_icon_low_bg = 2131231187;
        public static final int notification_tile_bg = 2131231188;
        public static final int notify_panel_notification_icon_bg = 2131231189;
    }


    public static final class id {
        private id() {
        }

        public static final int action_container = 2131296274;
        public static final int action_divider = 2131296276;
        public static final int action_image = 2131296278;
        public static final int action_text = 2131296285;
        public static final int actions = 2131296286;
        public static final int async = 2131296306;
        public static final int blocking = 2131296352;
        public static final int chronometer = 2131296440;
        public static final int dataBinding = 2131296468;
        public static final int forever = 2131296595;
        public static final int icon = 2131296745;
        public static final int icon_group = 2131296746;
        public static final int info = 2131296758;
        public static final int italic = 2131296777;
        public static final int line1 = 2131296789;
        public static final int line3 = 2131296790;
        public static final int normal = 2131296865;
        public static final int notification_background = 2131296866;
        public static final int notification_main_column = 2131296880;
        public static final int notification_main_column_container = 2131296881;
        public static final int right_icon = 2131296965;
        public static final int right_side = 2131296966;
        public static final int text = 2131297146;
        public static final int text2 = 2131297147;
        public static final int time = 2131297164;
        public static final int title = 2131297165;
    }


    public static final class integer {
        private integer() {
        }

        public static final int status_bar_notification_info_maxnum = 2131361813;
    }


    public static final class layout {
        private layout() {
        }

        public static final int notification_action = 2131493088;
        public static final int notification_action_tombstone = 2131493089;
        public static final int notification_template_custom_big = 2131493104;
        public static final int notification_template_icon_group = 2131493105;
        public static final int notification_template_part_chronometer = 2131493109;
        public static final int notification_template_part_time = 2131493110;
    }


    public static final class string {
        private string() {
        }

        public static final int status_bar_notification_info_overflow = 2131755621;
    }


    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2131820826;
        public static final int TextAppearance_Compat_Notification_Info = 2131820827;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820829;
        public static final int TextAppearance_Compat_Notification_Time = 2131820832;
        public static final int TextAppearance_Compat_Notification_Title = 2131820834;
        public static final int Widget_Compat_NotificationActionContainer = 2131821007;
        public static final int Widget_Compat_NotificationActionText = 2131821008;
    }


    public static final class styleable {
        private styleable() {
        }

        public static final int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int[] FontFamilyFont = {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, R.attr.font, R.attr.fontStyle, 2130968815, R.attr.fontWeight, 2130969167};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
    }
}
