package com.pelvatix.sdk.android;

/**
 * Resource ids used by the library module, including those of Google Play services.
 */

public final class R {

    public static final class color {
        public static final int place_autocomplete_separator = 0x7f0f007a;
        public static final int place_autocomplete_search_hint = 0x7f0f0078;
        public static final int place_autocomplete_search_text = 0x7f0f0079;
        public static final int place_autocomplete_prediction_primary_text = 0x7f0f0075;
        public static final int place_autocomplete_prediction_primary_text_highlight = 0x7f0f0076;
        public static final int place_autocomplete_prediction_secondary_text = 0x7f0f0077;
        public static final int common_google_signin_btn_text_light = 0x7f0f00bd;
        public static final int common_google_signin_btn_text_light_focused = 0x7f0f003c;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f0f003d;
        public static final int common_google_signin_btn_text_light_default = 0x7f0f003a;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f0f003b;
        public static final int common_google_signin_btn_text_dark = 0x7f0f00bc;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0f0038;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f0f0039;
        public static final int common_google_signin_btn_text_dark_default = 0x7f0f0036;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f0f0037;
        public static final int common_plus_signin_btn_text_dark = 0x7f0f00be;
        public static final int common_plus_signin_btn_text_dark_default = 0x7f0f003e;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f0f003f;
        public static final int common_action_bar_splitter = 0x7f0f0035;
        public static final int common_plus_signin_btn_text_light = 0x7f0f00bf;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f0f0044;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f0f0045;
        public static final int common_plus_signin_btn_text_light_default = 0x7f0f0042;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f0f0043;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f0f0040;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f0f0041;
    }

    public static final class string {
        public static final int common_google_play_services_api_unavailable_text = 0x7f090023;
        public static final int store_picture_message = 0x7f090173;
        public static final int create_calendar_message = 0x7f09007c;
        public static final int common_google_play_services_enable_title = 0x7f090026;
        public static final int common_signin_button_text_long = 0x7f090041;
        public static final int common_google_play_services_notification_ticker = 0x7f09002f;
        public static final int store_picture_title = 0x7f090174;
        public static final int accept = 0x7f090056;
        public static final int common_open_on_phone = 0x7f09003f;
        public static final int common_google_play_services_unsupported_text = 0x7f090037;
        public static final int common_google_play_services_updating_text = 0x7f09003c;
        public static final int place_autocomplete_clear_button = 0x7f090043;
        public static final int common_google_play_services_updating_title = 0x7f09003d;
        public static final int common_google_play_services_invalid_account_text = 0x7f09002b;
        public static final int common_google_play_services_enable_button = 0x7f090024;
        public static final int common_google_play_services_update_text = 0x7f09003a;
        public static final int common_google_play_services_unsupported_title = 0x7f090038;
        public static final int decline = 0x7f090089;
        public static final int common_google_play_services_network_error_title = 0x7f09002e;
        public static final int create_calendar_title = 0x7f09007d;
        public static final int place_autocomplete_search_hint = 0x7f090044;
        public static final int common_signin_button_text = 0x7f090040;
        public static final int common_google_play_services_unknown_issue = 0x7f090036;
        public static final int common_google_play_services_install_button = 0x7f090027;
        public static final int common_google_play_services_install_title = 0x7f09002a;
        public static final int common_google_play_services_invalid_account_title = 0x7f09002c;
        public static final int common_google_play_services_install_text_phone = 0x7f090028;
        public static final int common_google_play_services_enable_text = 0x7f090025;
        public static final int common_google_play_services_update_title = 0x7f09003b;
        public static final int common_google_play_services_update_button = 0x7f090039;
        public static final int common_google_play_services_install_text_tablet = 0x7f090029;
        public static final int common_google_play_services_network_error_text = 0x7f09002d;
        public static final int common_google_play_services_sign_in_failed_text = 0x7f090034;
        public static final int common_google_play_services_sign_in_failed_title = 0x7f090035;
        public static final int common_google_play_services_restricted_profile_text = 0x7f090032;
        public static final int common_google_play_services_restricted_profile_title = 0x7f090033;
        public static final int common_google_play_services_wear_update_text = 0x7f09003e;
    }

    public static final class layout {
        public static final int place_autocomplete_progress = 0x7f040076;
        public static final int place_autocomplete_item_prediction = 0x7f040075;
        public static final int place_autocomplete_fragment = 0x7f040073;
        public static final int place_autocomplete_item_powered_by_google = 0x7f040074;
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f0c000d;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 0x7f020062;
        public static final int powered_by_google_light = 0x7f0200d5;

        public static final int common_ic_googleplayservices = 0x7f020077;
        public static final int common_google_signin_btn_icon_light_pressed = 0x7f02006c;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f02006a;
        public static final int common_google_signin_btn_icon_light_disabled = 0x7f020069;
        public static final int common_google_signin_btn_icon_light = 0x7f020068;
        public static final int common_google_signin_btn_icon_dark_pressed = 0x7f020067;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f020065;
        public static final int common_google_signin_btn_icon_dark_disabled = 0x7f020064;
        public static final int common_google_signin_btn_icon_dark = 0x7f020063;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f020076;
        public static final int common_google_signin_btn_text_light_focused = 0x7f020074;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f020073;
        public static final int common_google_signin_btn_text_light = 0x7f020072;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f020071;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f02006f;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f02006e;
        public static final int common_google_signin_btn_text_dark = 0x7f02006d;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f02006b;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f020066;
        public static final int common_google_signin_btn_text_light_normal = 0x7f020075;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f020070;

        public static final int common_plus_signin_btn_text_dark = 0x7f020082;
        public static final int common_plus_signin_btn_text_light = 0x7f020087;
        public static final int common_plus_signin_btn_icon_dark = 0x7f020078;
        public static final int common_plus_signin_btn_icon_light = 0x7f02007d;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f02008b;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f020086;
        public static final int common_plus_signin_btn_icon_light_pressed = 0x7f020081;
        public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f02007c;
        public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f020079;
        public static final int common_plus_signin_btn_icon_dark_focused = 0x7f02007a;
        public static final int common_plus_signin_btn_icon_dark_normal = 0x7f02007b;
        public static final int common_plus_signin_btn_icon_light_disabled = 0x7f02007e;
        public static final int common_plus_signin_btn_icon_light_focused = 0x7f02007f;
        public static final int common_plus_signin_btn_icon_light_normal = 0x7f020080;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f020083;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f020084;
        public static final int common_plus_signin_btn_text_dark_normal = 0x7f020085;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f020088;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f020089;
        public static final int common_plus_signin_btn_text_light_normal = 0x7f02008a;
        public static final int powered_by_google_dark = 0x7f0200d4;
        public static final int places_ic_clear = 0x7f0200d2;
        public static final int places_ic_search = 0x7f0200d3;
    }

    public static final class dimen {
        public static final int place_autocomplete_prediction_secondary_text = 0x7f0a00ad;
        public static final int place_autocomplete_button_padding = 0x7f0a00a7;
        public static final int place_autocomplete_prediction_horizontal_margin = 0x7f0a00ab;
        public static final int place_autocomplete_progress_size = 0x7f0a00af;
        public static final int place_autocomplete_progress_horizontal_margin = 0x7f0a00ae;
        public static final int place_autocomplete_powered_by_google_height = 0x7f0a00a8;
        public static final int place_autocomplete_separator_start = 0x7f0a00b0;
        public static final int place_autocomplete_powered_by_google_start = 0x7f0a00a9;
        public static final int place_autocomplete_prediction_height = 0x7f0a00aa;
        public static final int place_autocomplete_prediction_primary_text = 0x7f0a00ac;
    }

    public static final class id {
        public static final int adjust_height = 0x7f10003c;
        public static final int adjust_width = 0x7f10003d;
        public static final int none = 0x7f100017;
        public static final int hybrid = 0x7f10003e;
        public static final int normal = 0x7f100013;
        public static final int satellite = 0x7f10003f;
        public static final int terrain = 0x7f100040;
        public static final int place_autocomplete_progress = 0x7f10018b;
        public static final int place_autocomplete_prediction_primary_text = 0x7f10018c;
        public static final int place_autocomplete_prediction_secondary_text = 0x7f10018d;
        public static final int place_autocomplete_separator = 0x7f100189;
        public static final int place_autocomplete_search_button = 0x7f100186;
        public static final int place_autocomplete_search_input = 0x7f100187;
        public static final int place_autocomplete_clear_button = 0x7f100188;
        public static final int place_autocomplete_powered_by_google = 0x7f10018a;
        public static final int auto = 0x7f100038;
        public static final int wide = 0x7f100048;
        public static final int standard = 0x7f100047;
        public static final int icon_only = 0x7f100046;
        public static final int light = 0x7f10004a;
        public static final int dark = 0x7f100049;
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] AdsAttrs = { 0x7f010025, 0x7f010026, 0x7f010027 };


        public static final int MapAttrs_uiScrollGestures = 9;
        public static final int MapAttrs_useViewLifecycle = 13;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int MapAttrs_uiZoomGestures = 12;
        public static final int MapAttrs_zOrderOnTop = 14;
        public static final int MapAttrs_uiMapToolbar = 15;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int MapAttrs_cameraBearing = 1;

        public static final int MapAttrs_ambientEnabled = 16;
        public static final int MapAttrs_uiTiltGestures = 10;
        public static final int MapAttrs_uiCompass = 7;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiZoomControls = 11;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_liteMode = 6;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_uiRotateGestures = 8;
        public static final int[] LoadingImageView = { 0x7f0100e1, 0x7f0100e2, 0x7f0100e3 };

        public static final int[] MapAttrs = { 0x7f0100e4, 0x7f0100e5, 0x7f0100e6, 0x7f0100e7, 0x7f0100e8, 0x7f0100e9, 0x7f0100ea, 0x7f0100eb, 0x7f0100ec, 0x7f0100ed, 0x7f0100ee, 0x7f0100ef, 0x7f0100f0, 0x7f0100f1, 0x7f0100f2, 0x7f0100f3, 0x7f0100f4 } ;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] SignInButton = { 0x7f01011a, 0x7f01011b, 0x7f01011c } ;
    }

    public static final class style {
        public static final int Theme_IAPTheme = 0x7f0b013b;
    }

    public static final class attr {
        public static final int adUnitId = 0x7f010027;
        public static final int mapType = 0x7f0100e4;
        public static final int scopeUris = 0x7f01011c;
        public static final int zOrderOnTop = 0x7f0100f2;
        public static final int circleCrop = 0x7f0100e3;
        public static final int adSize = 0x7f010025;
        public static final int imageAspectRatio = 0x7f0100e2;
        public static final int useViewLifecycle = 0x7f0100f1;
        public static final int cameraZoom = 0x7f0100e9;
        public static final int cameraBearing = 0x7f0100e5;
        public static final int uiZoomControls = 0x7f0100ef;
        public static final int cameraTilt = 0x7f0100e8;

        public static final int uiMapToolbar = 0x7f0100f3;
        public static final int adSizes = 0x7f010026;
        public static final int uiRotateGestures = 0x7f0100ec;
        public static final int buttonSize = 0x7f01011a;
        public static final int cameraTargetLng = 0x7f0100e7;
        public static final int colorScheme = 0x7f01011b;
        public static final int uiTiltGestures = 0x7f0100ee;
        public static final int uiCompass = 0x7f0100eb;
        public static final int imageAspectRatioAdjust = 0x7f0100e1;
        public static final int uiZoomGestures = 0x7f0100f0;
        public static final int ambientEnabled = 0x7f0100f4;
        public static final int cameraTargetLat = 0x7f0100e6;
        public static final int uiScrollGestures = 0x7f0100ed;
        public static final int liteMode = 0x7f0100ea;
    }
}
