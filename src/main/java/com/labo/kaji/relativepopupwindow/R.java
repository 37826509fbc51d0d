package com.labo.kaji.relativepopupwindow;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int alpha = 2130968628;
        public static int font = 2130969136;
        public static int fontProviderAuthority = 2130969138;
        public static int fontProviderCerts = 2130969139;
        public static int fontProviderFetchStrategy = 2130969141;
        public static int fontProviderFetchTimeout = 2130969142;
        public static int fontProviderPackage = 2130969143;
        public static int fontProviderQuery = 2130969144;
        public static int fontProviderSystemFontFamily = 2130969145;
        public static int fontStyle = 2130969146;
        public static int fontVariationSettings = 2130969147;
        public static int fontWeight = 2130969148;
        public static int ttcIndex = 2130969986;
    }

    public static final class color {
        private color() {}

        public static int androidx_core_ripple_material_light = 2131099676;
        public static int androidx_core_secondary_text_default_material_light = 2131099677;
        public static int notification_action_color_filter = 2131100519;
        public static int notification_icon_bg_color = 2131100520;
    }

    public static final class dimen {
        private dimen() {}

        public static int compat_button_inset_horizontal_material = 2131165288;
        public static int compat_button_inset_vertical_material = 2131165289;
        public static int compat_button_padding_horizontal_material = 2131165290;
        public static int compat_button_padding_vertical_material = 2131165291;
        public static int compat_control_corner_material = 2131165292;
        public static int compat_notification_large_icon_max_height = 2131165293;
        public static int compat_notification_large_icon_max_width = 2131165294;
        public static int notification_action_icon_size = 2131166092;
        public static int notification_action_text_size = 2131166093;
        public static int notification_big_circle_margin = 2131166094;
        public static int notification_content_margin_start = 2131166095;
        public static int notification_large_icon_height = 2131166096;
        public static int notification_large_icon_width = 2131166097;
        public static int notification_main_column_padding_top = 2131166098;
        public static int notification_media_narrow_margin = 2131166099;
        public static int notification_right_icon_size = 2131166100;
        public static int notification_right_side_padding_top = 2131166101;
        public static int notification_small_icon_background_padding = 2131166102;
        public static int notification_small_icon_size_as_large = 2131166103;
        public static int notification_subtext_size = 2131166104;
        public static int notification_top_pad = 2131166105;
        public static int notification_top_pad_large_text = 2131166106;
    }

    public static final class drawable {
        private drawable() {}

        public static int notification_action_background = 2131231284;
        public static int notification_bg = 2131231285;
        public static int notification_bg_low = 2131231286;
        public static int notification_bg_low_normal = 2131231287;
        public static int notification_bg_low_pressed = 2131231288;
        public static int notification_bg_normal = 2131231289;
        public static int notification_bg_normal_pressed = 2131231290;
        public static int notification_icon_background = 2131231291;
        public static int notification_template_icon_bg = 2131231293;
        public static int notification_template_icon_low_bg = 2131231294;
        public static int notification_tile_bg = 2131231295;
        public static int notify_panel_notification_icon_bg = 2131231296;
    }

    public static final class id {
        private id() {}

        public static int accessibility_action_clickable_span = 2131361813;
        public static int accessibility_custom_action_0 = 2131361814;
        public static int accessibility_custom_action_1 = 2131361815;
        public static int accessibility_custom_action_10 = 2131361816;
        public static int accessibility_custom_action_11 = 2131361817;
        public static int accessibility_custom_action_12 = 2131361818;
        public static int accessibility_custom_action_13 = 2131361819;
        public static int accessibility_custom_action_14 = 2131361820;
        public static int accessibility_custom_action_15 = 2131361821;
        public static int accessibility_custom_action_16 = 2131361822;
        public static int accessibility_custom_action_17 = 2131361823;
        public static int accessibility_custom_action_18 = 2131361824;
        public static int accessibility_custom_action_19 = 2131361825;
        public static int accessibility_custom_action_2 = 2131361826;
        public static int accessibility_custom_action_20 = 2131361827;
        public static int accessibility_custom_action_21 = 2131361828;
        public static int accessibility_custom_action_22 = 2131361829;
        public static int accessibility_custom_action_23 = 2131361830;
        public static int accessibility_custom_action_24 = 2131361831;
        public static int accessibility_custom_action_25 = 2131361832;
        public static int accessibility_custom_action_26 = 2131361833;
        public static int accessibility_custom_action_27 = 2131361834;
        public static int accessibility_custom_action_28 = 2131361835;
        public static int accessibility_custom_action_29 = 2131361836;
        public static int accessibility_custom_action_3 = 2131361837;
        public static int accessibility_custom_action_30 = 2131361838;
        public static int accessibility_custom_action_31 = 2131361839;
        public static int accessibility_custom_action_4 = 2131361840;
        public static int accessibility_custom_action_5 = 2131361841;
        public static int accessibility_custom_action_6 = 2131361842;
        public static int accessibility_custom_action_7 = 2131361843;
        public static int accessibility_custom_action_8 = 2131361844;
        public static int accessibility_custom_action_9 = 2131361845;
        public static int action_container = 2131361858;
        public static int action_divider = 2131361860;
        public static int action_image = 2131361861;
        public static int action_text = 2131361868;
        public static int actions = 2131361869;
        public static int async = 2131361901;
        public static int blocking = 2131361921;
        public static int chronometer = 2131361985;
        public static int dialog_button = 2131362123;
        public static int forever = 2131362254;
        public static int icon = 2131362325;
        public static int icon_group = 2131362326;
        public static int info = 2131362347;
        public static int italic = 2131362393;
        public static int line1 = 2131362462;
        public static int line3 = 2131362463;
        public static int normal = 2131362587;
        public static int notification_background = 2131362593;
        public static int notification_main_column = 2131362594;
        public static int notification_main_column_container = 2131362595;
        public static int right_icon = 2131362742;
        public static int right_side = 2131362743;
        public static int tag_accessibility_actions = 2131362891;
        public static int tag_accessibility_clickable_spans = 2131362892;
        public static int tag_accessibility_heading = 2131362893;
        public static int tag_accessibility_pane_title = 2131362894;
        public static int tag_on_apply_window_listener = 2131362895;
        public static int tag_on_receive_content_listener = 2131362896;
        public static int tag_on_receive_content_mime_types = 2131362897;
        public static int tag_screen_reader_focusable = 2131362898;
        public static int tag_state_description = 2131362899;
        public static int tag_transition_group = 2131362900;
        public static int tag_unhandled_key_event_manager = 2131362901;
        public static int tag_unhandled_key_listeners = 2131362902;
        public static int tag_window_insets_animation_callback = 2131362903;
        public static int text = 2131362908;
        public static int text2 = 2131362909;
        public static int time = 2131362936;
        public static int title = 2131362937;
    }

    public static final class integer {
        private integer() {}

        public static int status_bar_notification_info_maxnum = 2131427408;
    }

    public static final class layout {
        private layout() {}

        public static int custom_dialog = 2131558468;
        public static int notification_action = 2131558673;
        public static int notification_action_tombstone = 2131558674;
        public static int notification_template_custom_big = 2131558682;
        public static int notification_template_icon_group = 2131558683;
        public static int notification_template_part_chronometer = 2131558687;
        public static int notification_template_part_time = 2131558688;
    }

    public static final class string {
        private string() {}

        public static int status_bar_notification_info_overflow = 2131952861;
    }

    public static final class style {
        private style() {}

        public static int TextAppearance_Compat_Notification = 2132017712;
        public static int TextAppearance_Compat_Notification_Info = 2132017713;
        public static int TextAppearance_Compat_Notification_Line2 = 2132017715;
        public static int TextAppearance_Compat_Notification_Time = 2132017718;
        public static int TextAppearance_Compat_Notification_Title = 2132017720;
        public static int Widget_Compat_NotificationActionContainer = 2132018082;
        public static int Widget_Compat_NotificationActionText = 2132018083;
    }

    public static final class styleable {
        private styleable() {}

        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968628, 2130969255};
        public static int[] FontFamily = {2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969136, 2130969146, 2130969147, 2130969148, 2130969986};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};
    }
}
