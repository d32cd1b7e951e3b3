package com.android.databinding.library;

public final class R {

    private R() {
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099931;
        public static final int notification_icon_bg_color = 2131099932;
        public static final int ripple_material_light = 2131099969;
        public static final int secondary_text_default_material_light = 2131099972;

        private color() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361810;

        private integer() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131755929;

        private string() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131493158;
        public static final int notification_action_tombstone = 2131493159;
        public static final int notification_template_custom_big = 2131493166;
        public static final int notification_template_icon_group = 2131493167;
        public static final int notification_template_part_chronometer = 2131493171;
        public static final int notification_template_part_time = 2131493172;

        private layout() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231218;
        public static final int notification_bg = 2131231219;
        public static final int notification_bg_low = 2131231220;
        public static final int notification_bg_low_normal = 2131231221;
        public static final int notification_bg_low_pressed = 2131231222;
        public static final int notification_bg_normal = 2131231223;
        public static final int notification_bg_normal_pressed = 2131231224;
        public static final int notification_icon_background = 2131231225;
        public static final int notification_template_icon_bg = 2131231226;
        public static final int notification_template_icon_low_bg = 2131231227;
        public static final int notification_tile_bg = 2131231228;
        public static final int notify_panel_notification_icon_bg = 2131231229;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165324;
        public static final int compat_button_inset_vertical_material = 2131165325;
        public static final int compat_button_padding_horizontal_material = 2131165326;
        public static final int compat_button_padding_vertical_material = 2131165327;
        public static final int compat_control_corner_material = 2131165328;
        public static final int notification_action_icon_size = 2131165508;
        public static final int notification_action_text_size = 2131165509;
        public static final int notification_big_circle_margin = 2131165510;
        public static final int notification_content_margin_start = 2131165511;
        public static final int notification_large_icon_height = 2131165512;
        public static final int notification_large_icon_width = 2131165513;
        public static final int notification_main_column_padding_top = 2131165514;
        public static final int notification_media_narrow_margin = 2131165515;
        public static final int notification_right_icon_size = 2131165516;
        public static final int notification_right_side_padding_top = 2131165517;
        public static final int notification_small_icon_background_padding = 2131165518;
        public static final int notification_small_icon_size_as_large = 2131165519;
        public static final int notification_subtext_size = 2131165520;
        public static final int notification_top_pad = 2131165521;
        public static final int notification_top_pad_large_text = 2131165522;

        private dimen() {
        }
    }

    public static final class attr {
        public static final int font = 2130968917;
        public static final int fontProviderAuthority = 2130968919;
        public static final int fontProviderCerts = 2130968920;
        public static final int fontProviderFetchStrategy = 2130968921;
        public static final int fontProviderFetchTimeout = 2130968922;
        public static final int fontProviderPackage = 2130968923;
        public static final int fontProviderQuery = 2130968924;
        public static final int fontStyle = 2130968925;
        public static final int fontWeight = 2130968927;

        private attr() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296284;
        public static final int action_divider = 2131296286;
        public static final int action_image = 2131296287;
        public static final int action_text = 2131296293;
        public static final int actions = 2131296295;
        public static final int async = 2131296326;
        public static final int blocking = 2131296372;
        public static final int chronometer = 2131296465;
        public static final int forever = 2131296630;
        public static final int icon = 2131296701;
        public static final int icon_group = 2131296705;
        public static final int info = 2131296751;
        public static final int italic = 2131296796;
        public static final int line1 = 2131296924;
        public static final int line3 = 2131296925;
        public static final int normal = 2131297130;
        public static final int notification_background = 2131297136;
        public static final int notification_main_column = 2131297137;
        public static final int notification_main_column_container = 2131297138;
        public static final int right_icon = 2131297316;
        public static final int right_side = 2131297318;
        public static final int text = 2131297501;
        public static final int text2 = 2131297502;
        public static final int time = 2131297543;
        public static final int title = 2131297546;
        public static final int dataBinding;

        static {
            dataBinding = 2131296512;
        }

        private id() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[]{2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968917, 2130968925, 2130968926, 2130968927, 2130969527};

        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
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

        private styleable() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820896;
        public static final int TextAppearance_Compat_Notification_Info = 2131820897;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820899;
        public static final int TextAppearance_Compat_Notification_Time = 2131820902;
        public static final int TextAppearance_Compat_Notification_Title = 2131820904;
        public static final int Widget_Compat_NotificationActionContainer = 2131821081;
        public static final int Widget_Compat_NotificationActionText = 2131821082;

        private style() {
        }
    }
}
