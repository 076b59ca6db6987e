/*
 * Defines the fixed catalogue of analytics events the app reports. Each constant carries a group,
 * a name and a value string, and each save overload turns the constant into a timestamped
 * SeoStatEvent handed to EventManager.saveSeoStatEvent. The two longer overloads can attach a VOD
 * asset id, a channel id and a content type, while the short one sends only group, name and value.
 * An override argument replaces the stored text outright when given, and the constant's own
 * eventGroup is used in every overload. No state is kept between calls, so every save builds a
 * fresh event stamped with the current time.
 */
package com.pelratra.v2.repository.content.requests.seostat

import com.pelratra.v2.repository.content.common.EventManager
import java.util.Date

/**
 * The three constructor strings are public vals. Many constants share a group and name and differ
 * only in eventValue, such as the four age-restriction entries with values 0+, 12+, 16+ and 18+,
 * so the value is the only thing that tells them apart in a saved event.
 */
enum class Event(val eventGroup: String, val eventName: String, val eventValue: String)
{
    /**
     * PROFILE
     */
    PROFILE_SIGN_IN("profile", "click sign in", ""),
    PROFILE_PARENTAL_CONTROL("profile", "click parental control", ""),
    PROFILE_REPLENISH_ACCOUNT("profile", "click replenish account", ""),
    PROFILE_MANAGE_SUBSCRIPTION("profile", "click manage subscription", ""),
    PROFILE_AGE_RESTRICTIONS_0("profile", "age restrictions", "0+"),
    PROFILE_AGE_RESTRICTIONS_12("profile", "age restrictions", "12+"),
    PROFILE_AGE_RESTRICTIONS_16("profile", "age restrictions", "16+"),
    PROFILE_AGE_RESTRICTIONS_18("profile", "age restrictions", "18+"),
    PROFILE_PURCHASES_PROTECTION_ON("profile", "purchases protection", "on"),
    PROFILE_PURCHASES_PROTECTION_OFF("profile", "purchases protection", "off"),
    PROFILE_PIN_CHANGE("profile", "click PIN change", ""),
    PROFILE_SETTINGS("profile", "click settings", ""),
    PROFILE_UI_LANGUAGE_RU("profile", "UI language", "russian"),
    PROFILE_UI_LANGUAGE_UK("profile", "UI language", "ukrainian"),
    PROFILE_UI_LANGUAGE_EN("profile", "UI language", "english"),
    PROFILE_VIDEO_LANGUAGE_RU("profile", "video language", "russian"),
    PROFILE_VIDEO_LANGUAGE_UK("profile", "video language", "ukrainian"),
    PROFILE_VIDEO_LANGUAGE_EN("profile", "video language", "english"),
    PROFILE_WIFI_ONLY_ON("profile", "wifi only", "on"),
    PROFILE_WIFI_ONLY_OFF("profile", "wifi only", "off"),
    PROFILE_SUPPORT("profile", "click support", ""),
    PROFILE_SUPPORT_F_PHONE("profile", "support", "click first phone"),
    PROFILE_SUPPORT_S_PHONE("profile", "support", "click second phone"),
    PROFILE_SUPPORT_T_PHONE("profile", "support", "click third phone"),
    PROFILE_SUPPORT_E_MAIL("profile", "support", "click e-mail"),
    PROFILE_PROMO("profile", "click promo code", ""),
    /**
     * No save overload fills in the %s in eventName, so this literal text is sent unless the
     * caller passes an already formatted eventName. The value response_code= is likewise sent as
     * written unless it is replaced.
     */
    PROFILE_ADD_SOCIAL_ACCOUNT("profile", "add %s account", "response_code="),
    PROFILE_OPEN_PASSWORD_CHANGE_SCREEN("profile", "open password change screen", ""),
    PROFILE_CHANGE_PASSWORD_RESPONSE_SUCCESS("profile", "click change password", "success"),
    PROFILE_CHANGE_PASSWORD_RESPONSE_ERROR("profile", "click change password", "error"),


    /**
     * PROMO CODES
     */
    PROMO_RESPONSE_M("promo codes", "click submit", ""),
    PROMO_FCBE("promo codes", "click submit", "field cannot be empty"),
    PROMO_SIGN_IN("promo codes", "click sign in", ""),
    PROMO_SIGN_UP("promo codes", "click sign up", ""),

    /**
     * EPG
     */
    EPG_REMINDER_LIST("EPG", "open reminder list", ""),
    EPG_REMINDER_LIST_SIGN_IN("EPG", "reminder list", "click sign in"),
    EPG_REMINDER_LIST_SIGN_UP("EPG", "reminder list", "click sign up"),
    EPG_FAVORITE("EPG", "click favorite channels tab", ""),
    EPG_ALL_CHANNELS("EPG", "click all channels tab", ""),
    EPG_CHANNELS("EPG", "click channels tab", ""),
    EPG_CLICK_TV_SHOWS("EPG", "click TV shows tab", ""),
    EPG_FAVORITE_CHANNELS_SIGN_IN("EPG", "favorite channels", "click sign in"),
    EPG_FAVORITE_CHANNELS_SIGN_UP("EPG", "favorite channels", "click sign up"),
    EPG_OPEN_LANDING("EPG", "open landing", ""),
    EPG_CHANNEL("EPG", "click channel", ""),
    EPG_EPG_EVENT("EPG", "click epg event", ""),
    EPG_RECENT_TV_SHOWS("EPG", "click recent TV shows", ""),
    EPG_RECENT_TV_SHOWS_SIGN_IN("EPG", "recent TV shows", "click sign in"),
    EPG_RECENT_TV_SHOWS_SIGN_UP("EPG", "recent TV shows", "click sign up"),
    EPG_FAVORITE_TV_SHOWS("EPG", "click favorite TV shows", ""),
    EPG_FAVORITE_TV_SHOWS_SIGN_IN("EPG", "favorite TV shows", "click sign in"),
    EPG_FAVORITE_TV_SHOWS_SIGN_UP("EPG", "favorite TV shows", "click sign up"),
    /**
     * Here the colon ends eventName rather than eventValue, so any id that should follow it has to
     * be part of a caller-supplied eventName.
     */
    EPG_CHANNEL_CATEGORY("EPG", "category id:", "click channel"),

    /**
     *PLAYER
     */
    PLAYER_ADD_TO_FAVORITES("player", "add to favorites", ""),
    PLAYER_ADD_EPG_TO_FAVORITES("player", "add EGP event to favorites", ""),
    PLAYER_ADD_CHANNEL_TO_FAVORITES("player", "add TV channel to favorites", ""),
    PLAYER_REMOVE_FROM_FAVORITES("player", "delete from favorites", ""),
    PLAYER_OPEN_CHANNELS_LIST("player", "open channels list", ""),
    PLAYER_OPEN_TV_SHOWS_LIST("player", "open shows list", ""),
    PLAYER_ALL_CHANNELS("player", "click all channels tab", ""),
    PLAYER_FAVORITE_CHANNELS("player", "click favorite channels tab", ""),
    PLAYER_OPEN_REMINDER_LIST("player", "open reminder list", ""),
    PLAYER_CHANNEL("player", "click channel", ""),
    PLAYER_EPG_EVENT("player", "click epg event", ""),
    PLAYER_CHANNELS_LIST("player", "channels list", "open landing"),
    PLAYER_CHROMECAST_NO_RESULT("player", "chromecast", "no result"),
    /**
     * A value ending in a colon, as in this entry and the next two, is sent with nothing after the
     * colon unless the caller passes a complete eventValue. Every save overload substitutes the
     * passed text rather than appending to the stored one.
     */
    PLAYER_CHROMECAST_SUCCESS_M("player", "chromecast", "success:"),
    PLAYER_CHROMECAST_CONNECT_M("player", "chromecast", "connect:"),
    PLAYER_CHROMECAST_DISCONNECT_M("player", "chromecast", "disconnect:"),
    PLAYER_PAUSE("player", "pause", ""),
    PLAYER_PLAY("player", "play", ""),
    PLAYER_10_SEC_FF("player", "10 sec FF", ""),
    PLAYER_10_SEC_FB("player", "10 sec FB", ""),
    PLAYER_PROGRESS_BAR_REWIND("player", "progress bar rewind", ""),
    PLAYER_NEXT_EPISODE("player", "next episode", ""),
    PLAYER_PREVIOUS_EPISODE("player", "previous episode", ""),
    PLAYER_SETTINGS("player", "click settings", ""),
    PLAYER_SETTINGS_QUALITY_M("player", "settings", "set stream quality: "),
    PLAYER_SETTINGS_LANGUAGE_M("player", "settings", "set video language: "),
    PLAYER_VOLUME_ADJUST("player", "volume", "adjust"),
    PLAYER_VOLUME_MUTE("player", "volume", "mute"),
    PLAYER_RESIZE("player", "resize", ""),
    PLAYER_CHANNEL_CATEGORY("player", "category id:", "click channel"),
    //Описание фильма
    PLAYER_VOD_DESCR_FAVORITES_ADD("VOD description page", "add to favorites", ""),
    PLAYER_VOD_DESCR_FAVORITES_REMOVE("VOD description page", "delete from favorites", ""),
    PLAYER_VOD_DESCRIPTION_LANDING("VOD description page", "open landing", ""),
    /**
     * Both eventName and eventValue end in a separator. To record carousel and asset details, a
     * caller must pass a complete eventName and eventValue, which the first and third save
     * overloads both accept.
     */
    PLAYER_VOD_RELATED("VOD description page", "carousel: ", "open asset: "),
    PLAYER_VOD_TRAILER("VOD description page", "click trailer", ""),
    PLAYER_VOD_IN_APP_REVIEW("VOD description page", "in app review", "app review api call"),


    /**
     *notification
     */
    NOTIFICATION_DLR_SHOW("notification", "device limit reached", "show notification"),
    NOTIFICATION_DLR_MANAGE_SUBSCRIPTION("notification", "device limit reached", "click manage subscription"),
    NOTIFICATION_UC_SHOW_NOTIFICATION("notification", "unavailable content", "show notification"),
    NOTIFICATION_UC_SIGN_IN("notification", "unavailable content", "click sign in"),
    NOTIFICATION_UC_SIGN_UP("notification", "unavailable content", "click sign up"),
    NOTIFICATION_SITUF_SITUF("notification", "sign in to use favorites", "sign in to use favorites"),
    NOTIFICATION_SITUF_SHOW("notification", "sign in to use favorites", "show notification"),
    NOTIFICATION_SITUF_SIGN_IN("notification", "sign in to use favorites", "click sign in"),
    NOTIFICATION_SITUF_SIGN_UP("notification", "sign in to use favorites", "click sign up"),
    NOTIFICATION_PR_SHOW("notification", "PIN request", "show notification"),
    NOTIFICATION_PR_CONFIRM_M("notification", "PIN request", "confirm:"),
    NOTIFICATION_PR_PERSONAL_DATA("notification", "PIN request", "personal data"),
    NOTIFICATION_PR_CREDENTIALS_RECOVERY("notification", "PIN request", "click credentials recovery"),
    NOTIFICATION_PR_AGE_RESTRICTIONS("notification", "PIN request", "age restrictions"),
    NOTIFICATION_PR_PURCHASE_PROTECTION("notification", "PIN request", "purchase protection"),
    NOTIFICATION_PR_PARENTAL_CONTROL("notification", "PIN request", "click parental control"),
    NOTIFICATION_REMINDER_SHOW("notification", "reminder", "show notification"),
    NOTIFICATION_REMINDER_SET("notification", "reminder", "click set reminder"),
    NOTIFICATION_REMINDER_UNSET("notification", "reminder", "click unset reminder"),
    NOTIFICATION_FMR_SHOW("notification", "five minutes reminder", "show notification"),
    NOTIFICATION_FMR_LATER("notification", "five minutes reminder", "click remind later"),
    NOTIFICATION_FMR_CANCEL("notification", "five minutes reminder", "click cancel"),
    NOTIFICATION_FMR_WATCH("notification", "five minutes reminder", "click watch"),
    NOTIFICATION_ESR_SHOW("notification", "event start reminder", "show notification"),
    NOTIFICATION_ESR_CANCEL("notification", "event start reminder", "click cancel"),
    NOTIFICATION_ESR_WATCH("notification", "event start reminder", "click watch"),
    NOTIFICATION_RPN_SHOW("notification", "reminder push-notification", "show notification"),
    NOTIFICATION_RPN_CLICK("notification", "reminder push-notification", "click notification"),
    //Канал не поддерживает запись
    NOTIFICATION_CDNSCU_SHOW("notification", "channel does not support catch-up", "show notification"),
    // Событие еще не записано
    NOTIFICATION_EHNBRY_SHOW("notification", "event has not been recorded yet", "show notification"),
    //DRM ERR
    NOTIFICATION_DRM_ERROR_SHOW("notification", "device DRM error", "show notification и click notification"),


    /**
     *search
     */
    SEARCH_M("search", "search", ""),
    SEARCH_LEAVE("search", "leave", ""), //при выходе с вкладки поиска
    SEARCH_EMPTY("search", "empty", ""), // результата поиска (empty)
    SEARCH_CLICK("search", "click", ""),


    /**
     *дашборд
     */
    DASHBOARD_CW_SIGN_IN_M("dashboard: ", "click sign in", ""),
    DASHBOARD_CW_SIGN_UP_M("dashboard: ", "click sign up", ""),
    /**
     * Has the same group, name and value as DASHBOARD_CW_SIGN_IN_M, just as the next entry matches
     * DASHBOARD_CW_SIGN_UP_M. A saved event therefore holds nothing that separates the two pairs
     * unless the caller overrides eventName or eventValue.
     */
    DASHBOARD_MW_SIGN_IN_M("dashboard: ", "click sign in", ""),
    DASHBOARD_MW_SIGN_UP_M("dashboard: ", "click sign up", ""),
    DASHBOARD_OPEN_M("dashboard: ", "open dashboard", ""),
    DASHBOARD_CLICK_BANNER_M("dashboard: ", "click banner", ""),
    DASHBOARD_CLICK_ASSET_M("dashboard: ", "carousel: ", "open asset"),


    /**
     *authorization
     */
    AUTHORIZATION_SIGN_IN("start authorization screen", "click sign in", ""),
    AUTHORIZATION_SIGN_UP("start authorization screen", "click sign up", ""),
    AUTHORIZATION_RECOVERY("start authorization screen", "click credentials recovery", ""),


    /**
     *sign in
     */
    SIGN_IN_SHOW("sign in screen", "show screen", ""),//если экран появился
    /**
     * The value response_code = ends with a space and an equals sign, and save sends it unchanged
     * unless a complete eventValue is passed.
     */
    SIGN_IN_RESPONSE_CODE_M("sign in screen", "click sign in", "response_code ="),
    SIGN_IN_SOCIAL_RESPONSE_CODE_M("sign in screen", "click sign in via", "response_code ="),
    SIGN_UP_SOCIAL_RESPONSE_CODE_M("sign in screen", "click sign up via", "response_code ="),
    /**
     * This and the next variant differ from the sign in screen social entries above only in their
     * group, which is sign up screen.
     */
    SIGN_UP_SOCIAL_RESPONSE_CODE_M_REGISTRATION_TAB("sign up screen", "click sign up via", "response_code ="),
    SIGN_IN_SOCIAL_RESPONSE_CODE_M_REGISTRATION_TAB("sign up screen", "click sign in via", "response_code ="),
    SIGN_IN_WRONG_FORMAT("sign in screen", "click sign in", "wrong format"),
    SIGN_IN_UICBE("sign in screen", "click sign in", "user id cannot be empty"),
    SIGN_IN_PCBE("sign in screen", "click sign in", "password cannot be empty"),
    SIGN_IN_RECOVERY("sign in screen", "click credentials recovery", ""),


    /**
     *regis
     */
    REGISTRATION_SUBMIT("user id enter screen; sign up screen", "submit", ""),
    SIGN_UP_SIGN_IN("sign up screen", "sign in", ""),
    SIGN_UP_SEND_AGAIN("sign up screen", "send again", ""),


    /**
     *recovery
     */
    RECOVERY_SHOW("credentials recovery screen", "show screen", ""), //если экран появился
    RECOVERY_RESPONSE_CODE_M("credentials recovery screen", "click send credentials", "response_code ="),
    RECOVERY_WRONG_FORMAT("credentials recovery screen", "click send credentials", "wrong format"),
    RECOVERY_UICBE("credentials recovery screen", "click send credentials", "user id cannot be empty"),
    RECOVERY_SIGN_IN_RC("credentials recovery screen", "click sign in", "response_code ="),
    RECOVERY_SIGN_IN_PCBE("credentials recovery screen", "click sign in", "password cannot be empty"),
    RECOVERY_SEND_AGAIN("credentials recovery screen", "send again", ""),

    /**
     *error app
     */
    //unhandled exception
    ERROR_APP_CRASH("error", "app crash", ""),
    ERROR_PLAYER_ERROR("error", "player error", ""),

    /**
     * other
     */
    //открытие или разворачивание приложения
    OTHER_SESSION_START("other", "session start", ""),
    //сворачиванием приложения, закрытием приложения
    OTHER_CLOSE_APP("other", "close app", ""),

    /**Timing
     *
     */
    TIMING_HOME("Screena", "activity", "HOME"),
    TIMING_FAVORITES("Screena", "activity", "WATCHLIST"),
    TIMING_CONTINUE_WATCHING("Screena", "activity", "CONTINUE_WATCHING"),
    TIMING_TV("Screena", "activity", "TV"),
    TIMING_SPORT("Screena", "activity", "SPORT"),
    TIMING_SEARCH("Screena", "activity", "search"),
    TIMING_PROFILE("Screena", "activity", "profile"),
    TIMING_LOGIN("Screena", "activity", "login"),
    TIMING_REGISTRATION("Screena", "activity", "registration"),
    TIMING_VOD("Screena", "activity", "VOD"),
    TIMING_PLAYER("Screena", "activity", "player"),

    /** Блокировка по гео
     *
     */
    GEO_RESTRICTION("other", "geo restriction", ""),

    /** Покупка
     *
     */
    TVOD_PURCHASE("purchase TVOD", "", ""),


    LIFE_LOGIN("authorization", "manual login", ""),
    LIFE_AUTOLOGIN("authorization", "auto login", ""),

    /**
     * The semicolon after this last constant closes the entry list, which the enum needs before it
     * can declare the member functions below.
     */
    STATE_PUSH("State", "push-notifications send", "");


    /**
     * Builds a SeoStatEvent stamped with the time of this call and passes it to
     * EventManager.saveSeoStatEvent. A non-null eventName or eventValue replaces the constant's
     * text outright, while null keeps the stored text. For example, with
     * PLAYER_CHROMECAST_SUCCESS_M an eventValue of success: tv is sent as given, while null sends
     * success:. The three id arguments default to null and are passed through untouched.
     */
    fun save(vodAssetId: String? = null, channelId: String? = null, contentType: String? = null,
             eventName: String? = null, eventValue: String? = null) {

        EventManager.saveSeoStatEvent(
                SeoStatEvent(
                        eventTime = Date(),
                        eventGroup = this.eventGroup,
                        eventName = eventName ?: this.eventName,
                        eventValue = eventValue ?: this.eventValue,
                        vodAssetId = vodAssetId,
                        channelId = channelId,
                        contentType = contentType
                )
        )
    }

    /**
     * Delegates to the full overload with a null eventValue, so the constant's stored eventValue
     * is always sent. Use this overload to attach ids or rename the event while keeping the stored
     * value.
     */
    fun save(vodAssetId: String? = null, channelId: String? = null, contentType: String? = null, eventName: String? = null) {
        save(vodAssetId, channelId, contentType, eventName, null)
    }

    /**
     * Unlike the other two overloads, this one takes non-null strings, and its eventValue defaults
     * to an empty string rather than the constant's own value. Leaving eventValue out on
     * PROFILE_AGE_RESTRICTIONS_12 therefore sends an empty value instead of 12+. No asset, channel
     * or content type is passed to the event.
     */
    fun save(eventName: String = this.eventName, eventValue: String = "") {
        EventManager.saveSeoStatEvent(
                SeoStatEvent(
                        eventTime = Date(),
                        eventGroup = this.eventGroup,
                        eventName = eventName,
                        eventValue = eventValue
                )
        )
    }

}
