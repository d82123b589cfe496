package androidx.asynclayoutinflater;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130968627;
        public static final int font = 2130969196;
        public static final int fontProviderAuthority = 2130969199;
        public static final int fontProviderCerts = 2130969200;
        public static final int fontProviderFetchStrategy = 2130969202;
        public static final int fontProviderFetchTimeout = 2130969203;
        public static final int fontProviderPackage = 2130969204;
        public static final int fontProviderQuery = 2130969205;
        public static final int fontStyle = 2130969207;
        public static final int fontVariationSettings = 2130969208;
        public static final int fontWeight = 2130969209;
        public static final int ttcIndex = 2130970110;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100674;
        public static final int notification_icon_bg_color = 2131100675;
        public static final int ripple_material_light = 2131100696;
        public static final int secondary_text_default_material_light = 2131100708;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165323;
        public static final int compat_button_inset_vertical_material = 2131165324;
        public static final int compat_button_padding_horizontal_material = 2131165325;
        public static final int compat_button_padding_vertical_material = 2131165326;
        public static final int compat_control_corner_material = 2131165327;
        public static final int compat_notification_large_icon_max_height = 2131165328;
        public static final int compat_notification_large_icon_max_width = 2131165329;
        public static final int notification_action_icon_size = 2131166342;
        public static final int notification_action_text_size = 2131166343;
        public static final int notification_big_circle_margin = 2131166344;
        public static final int notification_content_margin_start = 2131166345;
        public static final int notification_large_icon_height = 2131166346;
        public static final int notification_large_icon_width = 2131166347;
        public static final int notification_main_column_padding_top = 2131166348;
        public static final int notification_media_narrow_margin = 2131166349;
        public static final int notification_right_icon_size = 2131166350;
        public static final int notification_right_side_padding_top = 2131166351;
        public static final int notification_small_icon_background_padding = 2131166352;
        public static final int notification_small_icon_size_as_large = 2131166353;
        public static final int notification_subtext_size = 2131166354;
        public static final int notification_top_pad = 2131166355;
        public static final int notification_top_pad_large_text = 2131166356;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231237;
        public static final int notification_bg = 2131231238;
        public static final int notification_bg_low = 2131231239;
        public static final int notification_bg_low_normal = 2131231240;
        public static final int notification_bg_low_pressed = 2131231241;
        public static final int notification_bg_normal = 2131231242;
        public static final int notification_bg_normal_pressed = 2131231243;
        public static final int notification_icon_background = 2131231245;
        public static final int notification_template_icon_bg = 2131231249;
        public static final int notification_template_icon_low_bg = 2131231250;
        public static final int notification_tile_bg = 2131231251;
        public static final int notify_panel_notification_icon_bg = 2131231253;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296341;
        public static final int action_divider = 2131296343;
        public static final int action_image = 2131296344;
        public static final int action_text = 2131296350;
        public static final int actions = 2131296351;
        public static final int async = 2131296386;
        public static final int blocking = 2131296403;
        public static final int chronometer = 2131296476;
        public static final int forever = 2131297399;
        public static final int icon = 2131297446;
        public static final int icon_group = 2131297447;
        public static final int info = 2131297489;
        public static final int italic = 2131297495;
        public static final int line1 = 2131297543;
        public static final int line3 = 2131297544;
        public static final int normal = 2131298619;
        public static final int notification_background = 2131298624;
        public static final int notification_main_column = 2131298625;
        public static final int notification_main_column_container = 2131298626;
        public static final int right_icon = 2131298740;
        public static final int right_side = 2131298741;
        public static final int tag_transition_group = 2131298873;
        public static final int tag_unhandled_key_event_manager = 2131298874;
        public static final int tag_unhandled_key_listeners = 2131298875;
        public static final int text = 2131298881;
        public static final int text2 = 2131298882;
        public static final int time = 2131298985;
        public static final int title = 2131298987;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361865;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131493114;
        public static final int notification_action_tombstone = 2131493115;
        public static final int notification_template_custom_big = 2131493122;
        public static final int notification_template_icon_group = 2131493123;
        public static final int notification_template_part_chronometer = 2131493127;
        public static final int notification_template_part_time = 2131493128;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131886917;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131952208;
        public static final int TextAppearance_Compat_Notification_Info = 2131952209;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131952211;
        public static final int TextAppearance_Compat_Notification_Time = 2131952214;
        public static final int TextAppearance_Compat_Notification_Title = 2131952216;
        public static final int Widget_Compat_NotificationActionContainer = 2131952746;
        public static final int Widget_Compat_NotificationActionText = 2131952747;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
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
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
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
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968627, 2130969331};
        public static final int[] FontFamily = {2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969196, 2130969207, 2130969208, 2130969209, 2130970110};
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }
}
