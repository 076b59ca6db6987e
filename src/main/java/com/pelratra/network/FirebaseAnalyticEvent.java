/*
 * Holds shared string constants for user-interface events: event names for taps on tabs, channels,
 * banners, player controls, menus and profile actions, plus numeric-string identifiers named after
 * many of those events. The class has no methods or state, and callers read the public static
 * final fields directly. Because each field is a compile-time String constant, the Java compiler
 * copies its value into every class that reads it, so a changed value reaches a caller only after
 * that caller is compiled again.
 */
package com.pelratra.network;

public class FirebaseAnalyticEvent {

    /**
     * Event names are the string values, all lower case with underscores. A constant's name does
     * not always match its value; for example CLICK_PROFILE_CONTACT_US holds
     * "click_tv_contact_us", so match recorded events by value rather than by constant name.
     */
    public static final String TAB_SELECTED = "tab_selected";
    public static final String ClICK_CHANEL = "click_chanel";
    public static final String ClICK_CARROUSEL_CHANEL = "click_carrousel_video";
    public static final String ClICK_BANNER = "click_banner";
    public static final String CLICK_TV_CHANEL = "click_tv_chanel";
    public static final String ClICK_ON_ICON_SEARCH = "click_on_icon_search";
    public static final String CLICK_FOOTBALL = "click_football";
    public static final String CLICK_VOD = "click_vod";
    public static final String CLICK_VIDEO = "click_video";
    public static final String CLICK_PLAY = "click_play";
    public static final String CLICK_PROFILE = "click_profile";
    public static final String CLICK_PROFILE_CONTACT_US = "click_tv_contact_us";
    public static final String CLICK_PROFILE_RATE_US = "click_profile_rate_us";
    public static final String CLICK_PROFILE_SHARE = "click_profile_share";
    public static final String CLICK_FULL_SCREEN = "click_full_screen_button";
    public static final String CLICK_FULL_SCREEN_TOGGLE_MENU = "click_full_screen_toggle_menu";
    public static final String CLICK_FULL_SCREEN_EPG = "click_full_screen_epg";
    public static final String CLICK_FULL_SCREEN_MORE = "click_full_screen_more";
    public static final String CLICK_HOME = "click_home";
    public static final String CLICK_TV_GRID = "click_tv_grid";
    /**
     * The *_ID constants hold numbers as Strings, not ints, so a caller that needs a number must
     * parse them. Across the class there are 27 of them, holding the distinct values "1" to "27".
     * Each has an event-name counterpart with the same name minus the _ID suffix.
     */
    public static final String CLICK_VOD_ID = "24";
    public static final String CLICK_VOD_CATEGORY = "click_vod_category";
    public static final String CLICK_VOD_CATEGORY_TYPE = "click_vod_category_type";
    public static final String CLICK_TV_AUDIO = "click_audio";
    public static final String CLICK_TV_VIDEO_QUALITY = "click_video_quality";
    public static final String CLICK_TV_RESTART = "click_tv_restart";
    public static final String CLICK_TV_PAUSE = "click_tv_pause";
    public static final String CLICK_SETTINGS = "click_settings";
    public static final String CLICK_TV_MENU_OPTIONS = "click_menu_options";
    public static final String CLICK_TV_MENU_FAVOURITE = "click_menu_favourite";
    public static final String CLICK_TV_MENU_SHARE = "click_menu_share";
    public static final String CLICK_TV_MENU_LOCK = "click_menu_lock";
    public static final String CLICK_TV_MENU_OPTIONS_SETTINGS = "click_menu_options_settings";
    public static final String CLICK_TV_MENU_REMINDER = "click_menu_remainder";
    public static final String CLICK_PROFILE_ID = "21";
    public static final String CLICK_TV_GRID_ID = "23";
    public static final String CLICK_HOME_ID = "22";
    public static final String CLICK_TV_AUDIO_ID = "14";
    public static final String CLICK_TV_VIDEO_QUALITY_ID = "13";
    public static final String CLICK_TV_RESTART_ID = "15";
    public static final String CLICK_TV_PAUSE_ID = "16";
    public static final String CLICK_SETTINGS_ID = "25";
    /**
     * CLICK_HELP is a separate event from ClICK_LINK_HELP, which has its own value and the ID "2".
     */
    public static final String CLICK_HELP = "click_help";
    public static final String CLICK_HELP_ID = "26";
    public static final String CLICK_LOGOUT = "click_logout";
    public static final String CLICK_LOGOUT_ID = "27";
    /**
     * The TV menu IDs run from "8" to "12" in the order options, favourite, lock, options settings
     * and reminder; the menu share ID "7" is listed separately below.
     */
    public static final String CLICK_TV_MENU_OPTIONS_ID = "8";
    public static final String CLICK_TV_MENU_FAVOURITE_ID = "9";
    public static final String CLICK_TV_MENU_LOCK_ID = "10";
    public static final String CLICK_TV_MENU_OPTIONS_SETTINGS_ID = "11";
    public static final String CLICK_TV_MENU_REMINDER_ID = "12";
    public static final String CLICK_PROFILE_CONTACT_US_ID = "4";
    public static final String CLICK_PROFILE_RATE_US_ID = "5";
    public static final String CLICK_PROFILE_SHARE_ID = "6";
    public static final String CLICK_TV_MENU_SHARE_ID = "7";
    /**
     * The three lowest IDs, "1" to "3", belong to the icon-menu and link constants in this group.
     */
    public static final String ClICK_LINK_VOLIA_COM_ID = "3";
    public static final String ClICK_ICON_MENU_ID = "1";
    public static final String ClICK_ICON_MENU = "click_icon_menu";
    public static final String ClICK_LINK_HELP_ID = "2";
    public static final String ClICK_LINK_HELP = "click_link_help";
    public static final String ClICK_LINK_VOLIA_COM = "click_link_volia_com";
    /**
     * The full-screen IDs run consecutively from "17" to "20", in the same order as
     * CLICK_FULL_SCREEN through CLICK_FULL_SCREEN_MORE.
     */
    public static final String CLICK_FULL_SCREEN_ID = "17";
    public static final String CLICK_FULL_SCREEN_TOGGLE_MENU_ID = "18";
    public static final String CLICK_FULL_SCREEN_EPG_ID = "19";
    public static final String CLICK_FULL_SCREEN_MORE_ID = "20";
}
