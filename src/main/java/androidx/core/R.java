package androidx.core;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130968655;
        public static final int font = 2130969132;
        public static final int fontProviderAuthority = 2130969134;
        public static final int fontProviderCerts = 2130969135;
        public static final int fontProviderFetchStrategy = 2130969136;
        public static final int fontProviderFetchTimeout = 2130969137;
        public static final int fontProviderPackage = 2130969138;
        public static final int fontProviderQuery = 2130969139;
        public static final int fontStyle = 2130969140;
        public static final int fontVariationSettings = 2130969141;
        public static final int fontWeight = 2130969142;
        public static final int ttcIndex = 2130970164;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131101755;
        public static final int notification_icon_bg_color = 2131101756;
        public static final int ripple_material_light = 2131101869;
        public static final int secondary_text_default_material_light = 2131101895;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165423;
        public static final int compat_button_inset_vertical_material = 2131165424;
        public static final int compat_button_padding_horizontal_material = 2131165425;
        public static final int compat_button_padding_vertical_material = 2131165426;
        public static final int compat_control_corner_material = 2131165427;
        public static final int compat_notification_large_icon_max_height = 2131165428;
        public static final int compat_notification_large_icon_max_width = 2131165429;
        public static final int notification_action_icon_size = 2131166415;
        public static final int notification_action_text_size = 2131166416;
        public static final int notification_big_circle_margin = 2131166417;
        public static final int notification_content_margin_start = 2131166418;
        public static final int notification_large_icon_height = 2131166419;
        public static final int notification_large_icon_width = 2131166420;
        public static final int notification_main_column_padding_top = 2131166421;
        public static final int notification_media_narrow_margin = 2131166422;
        public static final int notification_right_icon_size = 2131166423;
        public static final int notification_right_side_padding_top = 2131166424;
        public static final int notification_small_icon_background_padding = 2131166425;
        public static final int notification_small_icon_size_as_large = 2131166426;
        public static final int notification_subtext_size = 2131166427;
        public static final int notification_top_pad = 2131166428;
        public static final int notification_top_pad_large_text = 2131166429;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131235181;
        public static final int notification_bg = 2131235182;
        public static final int notification_bg_low = 2131235183;
        public static final int notification_bg_low_normal = 2131235184;
        public static final int notification_bg_low_pressed = 2131235185;
        public static final int notification_bg_normal = 2131235186;
        public static final int notification_bg_normal_pressed = 2131235187;
        public static final int notification_icon_background = 2131235188;
        public static final int notification_template_icon_bg = 2131235189;
        public static final int notification_template_icon_low_bg = 2131235190;
        public static final int notification_tile_bg = 2131235191;
        public static final int notify_panel_notification_icon_bg = 2131235192;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296306;
        public static final int action_divider = 2131296309;
        public static final int action_image = 2131296311;
        public static final int action_text = 2131296325;
        public static final int actions = 2131296326;
        public static final int async = 2131296355;
        public static final int blocking = 2131296396;
        public static final int chronometer = 2131296931;
        public static final int forever = 2131297816;
        public static final int icon = 2131297999;
        public static final int icon_group = 2131298001;
        public static final int info = 2131298081;
        public static final int italic = 2131298095;
        public static final int line1 = 2131298613;
        public static final int line3 = 2131298614;
        public static final int normal = 2131299315;
        public static final int notification_background = 2131299318;
        public static final int notification_main_column = 2131299319;
        public static final int notification_main_column_container = 2131299320;
        public static final int right_icon = 2131299620;
        public static final int right_side = 2131299622;
        public static final int tag_transition_group = 2131300330;
        public static final int tag_unhandled_key_event_manager = 2131300331;
        public static final int tag_unhandled_key_listeners = 2131300332;
        public static final int text = 2131300357;
        public static final int text2 = 2131300358;
        public static final int time = 2131300389;
        public static final int title = 2131300396;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361839;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131495125;
        public static final int notification_action_tombstone = 2131495126;
        public static final int notification_template_custom_big = 2131495133;
        public static final int notification_template_icon_group = 2131495134;
        public static final int notification_template_part_chronometer = 2131495138;
        public static final int notification_template_part_time = 2131495139;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131763276;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131821389;
        public static final int TextAppearance_Compat_Notification_Info = 2131821390;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131821392;
        public static final int TextAppearance_Compat_Notification_Time = 2131821395;
        public static final int TextAppearance_Compat_Notification_Title = 2131821397;
        public static final int Widget_Compat_NotificationActionContainer = 2131821597;
        public static final int Widget_Compat_NotificationActionText = 2131821598;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = {16843173, 16843551, 2130968655};
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int[] FontFamily = {2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969132, 2130969140, 2130969141, 2130969142, 2130970164};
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
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = {16843173, 16844052};
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;

        private styleable() {
        }
    }
}
