package com.cyneno.android.tool.widgets;

public final class R {

    private R() {
    }

    public static final class attr {

        private attr() {
        }

        public static final int elementTextBackground = 2130968770;
        public static final int elementTextColor = 2130968771;
        public static final int elementTextFont = 2130968772;
        public static final int elementTextSize = 2130968773;
        public static final int listTitleTextBackground = 2130968951;
        public static final int listTitleTextColor = 2130968952;
        public static final int listTitleTextFont = 2130968953;
        public static final int listTitleTextSize = 2130968954;
        public static final int toolFont = 2130969156;
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int bt_deletepicture = 2131230851;
        public static final int effect_lomo_mask = 2131230909;
    }

    public static final class string {

        private string() {
        }

        public static final int debug_hash_key = 2131755252;
        public static final int uncatch_tracker_recipient = 2131755660;
        public static final int app_name = 2131755084;
    }

    public static final class id {

        private id() {
        }

        public static final int camera_view_layout_surfaceview_preview = 2131296400;
        public static final int camera_view_layout_focusframe = 2131296399;
        public static final int rotate_activity_imageview_image = 2131296969;
        public static final int rotate_activity_button_rotate = 2131296968;
        public static final int rotate_activity_button_ok = 2131296967;
        public static final int photoeffecct_choice_layout_textview_sampleimagename = 2131296931;
        public static final int photoeffecct_choice_layout_imageview_sampleimage = 2131296930;
        public static final int photoeffect_layout_linearlayout_show_image = 2131296934;
        public static final int photoeffect_layout_linearlayout_choice_layout = 2131296933;
        public static final int photoeffect_layout_imageview_sampleimage = 2131296932;
        public static final int iv_icon = 2131296779;
        public static final int selector_layout_linearlayout_title = 2131297066;
        public static final int tv_name = 2131297221;
        public static final int selector_layout_linearlayout_body = 2131297065;
        public static final int true_dialog_layout_linearlayout_btn_body = 2131297200;
        public static final int true_dialog_layout_button_positive = 2131297199;
        public static final int true_dialog_layout_button_neutral = 2131297198;
        public static final int true_dialog_layout_button_negative = 2131297197;
        public static final int true_dialog_layout_textview_message = 2131297201;
        public static final int true_progress_dialog_layout_textview_message = 2131297207;
        public static final int true_progress_dialog_layout_textview_title = 2131297208;
    }

    public static final class style {

        private style() {
        }

        public static final int SimpleSelectorStyle = 2131820777;
    }

    public static final class anim {

        private anim() {
        }

        public static final int rotate_270_360 = 2130771986;
        public static final int rotate_0_90 = 2130771984;
        public static final int rotate_180_270 = 2130771985;
        public static final int rotate_90_180 = 2130771987;
    }

    public static final class layout {

        private layout() {
        }

        public static final int camera_view_layout = 2131492942;
        public static final int selector_layout = 2131493146;
        public static final int true_dialog_layout = 2131493163;
        public static final int true_progress_dialog_layout = 2131493164;
        public static final int photoeffect_layout = 2131493123;
        public static final int photoeffect_choice_layout = 2131493122;
        public static final int rotate_activity = 2131493126;
        public static final int crop_selector = 2131492958;
    }

    public static final class styleable {

        private styleable() {
        }

        public static final int[] ListViewSelectorAdapter = {2130968951, 2130968952, 2130968953, 2130968954};
        public static final int ListViewSelectorAdapter_listTitleTextBackground = 0;
        public static final int ListViewSelectorAdapter_listTitleTextColor = 1;
        public static final int ListViewSelectorAdapter_listTitleTextFont = 2;
        public static final int ListViewSelectorAdapter_listTitleTextSize = 3;

        public static final int[] SimpleSelectorAdapter = {2130968770, 2130968771, 2130968772, 2130968773};
        public static final int SimpleSelectorAdapter_elementTextBackground = 0;
        public static final int SimpleSelectorAdapter_elementTextColor = 1;
        public static final int SimpleSelectorAdapter_elementTextFont = 2;
        public static final int SimpleSelectorAdapter_elementTextSize = 3;

        public static final int[] ToolFont = {2130969156};
        public static final int ToolFont_toolFont = 0;
    }
}
