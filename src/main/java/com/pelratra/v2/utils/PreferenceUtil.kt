/*
 * Keeps the app's persistent settings, session data and cached UI values in the Hawk key-value
 * store, which must be initialised before any accessor runs. Every value lives under one of the
 * string keys declared at the top. Most accessors call Hawk directly, while login and identity
 * values go through the private IdentityData object and profile options go through
 * PersonalSettings, all sharing the one store. A getter given a default returns it for a key never
 * written, and clear() wipes the whole store. The var properties at the end wrap the same
 * functions, so both forms read and write the same key.
 */
package com.pelratra.v2.utils

import android.util.Log
import com.pelratra.voliatv.R
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.repository.content.requests.dbelements.DashboardItem
import com.pelratra.v2.repository.content.requests.exoplayer.IContent
import com.pelratra.v2.repository.content.requests.login.SocialLoginRequest
import com.pelratra.v2.repository.content.requests.seostat.SeoStatEvent
import com.pelratra.v2.ui.epg.EpgChannelInfoAdapter
import com.pelratra.v2.ui.exoplayer.PlayerAudioInfo
import com.pelratra.v2.ui.exoplayer.PlayerVideoInfo
import com.orhanobut.hawk.Hawk
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

private const val TAG = "PreferenceUtil"

object PreferenceUtil {

    // Keys
    private const val IS_TO_LOGIN = "is_to_login"
    /**
     * Holds the provider passed to setSocialAuthProvider, which is a SocialType value and not a
     * flag.
     */
    private const val LOGGED_WITH_SOCIAL = "logged_with_social"
    private const val SCREEN_NAME_ANALYTICS = "screen_name_analytics"
    private const val ITEM_CATEGORY_NAME_ANALYTICS = "item_category_name_analytics"
    private const val ITEM_ID_ANALYTICS = "item_id_analytics"
    /**
     * Public, unlike most keys here; PersonalSettings stores the notifications flag under it.
     */
    const val ARE_NOTIFICATIONS_ENABLED = "are_notifications_enabled"
    private const val IS_READ_SMS_ASKED = "is_read_sms_asked"
    private const val TRACKING_INTERVAL = "tracking_interval"
    private const val WHATS_NEW_CODE = "WHATS_NEW_CODE"
    private const val UPDATE_MAP = "update_map"
    private const val CONNECTION_TYPE = "connection_type"
    private const val IS_TABLET = "is_tablet"
    private const val IS_CONNECTED = "is_connected"
    private const val IS_RELOGIN_TOKEN_IN_PROCESS = "is_relogin_token_in_process"
    private const val IS_ALRAREL_BOOSTER_ALREADY_ACTIVATED = "is_alrarel_booster_already_activated"
    private const val IS_APP_ACTIVE = "is_app_active"
    private const val CAST_PLAYER_CONTENT = "cast_player_content"
    private const val DEVICEUUID = "device_uuid"
    /**
     * Also public; setAssetId and getAssetId keep a single string under it.
     */
    const val ASSET_ID = "asset_id"

    private const val EPG_SCREEN_ORIENTATION = "epg_screen_orientation"
    private const val DEVICE_ID = "device_id"

    private const val CAST_DEVICE_NAMES = "cast_device_names"
    private const val PLAY_SERVICES_AVAILABLE = "play_services_available"
    private const val CHANNEL_FAVORITES = "channel_favorites"
    private const val EPG_FAVORITES = "epg_favorites"
    private const val VIDEO_FAVORITES = "video_favorites"

    private const val ERROR_MESSAGE: String = "error_message"
    private const val RECOVERY_SUCCESS_MESSAGE: String = "recovery_success_message"
    private const val MESSAGE_SERVICE_TOKEN: String = "message_service_token"
    private const val LIFE_COOKIE: String = "life_cookie"

    private const val TAB_IDS_MAP: String = "tab_ids_map"
    private const val SCREEN_INCHES: String = "screen_inches"
    /**
     * Written through IdentityData, so IdentityData.clearAll removes it along with the login keys.
     */
    private const val IS_RELOGIN_AT_START = "is_relogin_at_start"

    private const val PUBLIC_DEVICE_IP = "public_device_ip"
    /**
     * Key of the personal-data PIN flag, which PersonalSettings writes.
     */
    private const val PERSONAL_DATA_PIN = "PERSONAL_DATA_PIN"

    /**
     * The Firebase token and the auto token are written through IdentityData, so
     * IdentityData.clearAll deletes them as well.
     */
    private const val FCM_TOKEN: String = "fcm_token"
    private const val AUTO_TOKEN: String = "auto_token"
    private const val DASHBOARD_ASSET_EVENT = "dashboard_asset_event"

    // Personal Settings
    private const val PARENTAL_CONTROL_PIN_DURING_PURCHASE = "profile_settings_pin_during_purchase"
    /**
     * The Wi-Fi-only and age-restriction keys belong to PersonalSettings, so only clear() removes
     * them.
     */
    private const val PROFILE_SETTINGS_USE_ONLY_WITH_WIFI = "profile_settings_use_only_with_wifi"
    private const val PARENTAL_CONTROL_AGE_RESTRICTIONS = "profile_settings_parental_age_restrictions"

    /**
     * These four are stored values, not keys. The age-restriction setting holds one of them, with
     * AGE_RESTRICTIONS_OFF as its default, and getIntAgeRestriction turns it into a number.
     */
    const val AGE_RESTRICTIONS_OFF = "age_restrictions_off"
    const val AGE_RESTRICTIONS_12 = "age_restrictions_12"
    const val AGE_RESTRICTIONS_16 = "age_restrictions_16"
    const val AGE_RESTRICTIONS_18 = "age_restrictions_18"

    /**
     * The *_PIXELS keys hold pixel counts, while SCREEN_WIDTH and SCREEN_HEIGHT hold the dp values
     * from setWidthInDP and setHeightInDP. Nothing here converts between them.
     */
    private const val SCREEN_WIDTH_PIXELS: String = "screen_width_pixels"
    private const val SCREEN_HEIGHT_PIXELS: String = "screen_height_pixels"
    private const val SCREEN_WIDTH: String = "screen_width"
    private const val SCREEN_HEIGHT: String = "screen_height"
    /**
     * Read back with a default of 1f when no density has been stored.
     */
    private const val DENSITY: String = "density"

    private const val SAVED_FAVORITES_TV_CHANNEL_POSITION: String = "saved_favorites_tv_channel_position"
    private const val IS_PRIVATE: String = "is_private"

    // Login Data
    private const val LOGIN_WEISS: String = "login_weiss"
    /**
     * Every login key in this group is written only through IdentityData and is deleted by
     * IdentityData.clearAll.
     */
    private const val PASSWORD_WEISS: String = "password_weiss"
    private const val PASSWORD_CRAFT: String = "password_craft"
    private const val LOGIN_VALUE: String = "login_value"
    /**
     * Holds the long passed to setRecoveryTime; the key name and the accessor name differ.
     */
    private const val RESEND_TIMER: String = "resend_timer"
    private const val CONTRACT_NUMBER: String = "contract_number"
    private const val COOKIE: String = "cookie"
    private const val TOKEN: String = "token"
    /**
     * LOGIN_TAB and LOGIN_ACTIVE_TAB are separate keys. getLoginTab defaults to 0, and
     * getCurrentLoginTab defaults to R.id.nav_dashboard.
     */
    private const val LOGIN_TAB: String = "login_tab"
    private const val CUSTOMER_REF: String = "customer_ref"
    private const val LOGIN_ACTIVE_TAB: String = "login_active_tab"
    private const val LOGIN_CRAFT: String = "login_craft"
    private const val AUTO_LOGIN_ERROR: String = "auto_login_error"
    private const val RECOVERY_ACTIVE_TAB: String = "recovery_active_tab"
    /**
     * Read back with a default of true, while the other boolean flags here default to false.
     */
    private const val IS_WA: String = "is_wa"
    private const val RECOVERY_MODE_OPEN: String = "recovery_mode_open"

    // Player Audio Info
    private const val PLAYER_AUDIO_INFO = "player_audio_info"

    // Player Video Info
    private const val VIDEO_INFO = "video_info"

    // Video manifest
    private const val VIDEO_MANIFEST = "video_manifest"

    private const val LOCATION = "location"
    private const val IS_LOGOUT = "is_logout"

    /**
     * Dashboard and carousel items are stored as whole objects and read back as null when never
     * set.
     */
    private const val CAROUSEL_ITEM = "carousel_item"
    private const val DASHBOARD_ITEM = "dashboard_item"

    // Clear CompositeDisposable
    private val cd = CompositeDisposable()
    /**
     * clear() disposes every analytics save still held in cd, so a pending write is dropped; cd
     * stays usable for later saves.
     */
    fun clearCompositeDisposable() {
        cd.clear()
    }

    fun setGooglePlayServicesAvailable(value: Boolean) {
        Hawk.put(PLAY_SERVICES_AVAILABLE, value)
    }

    /**
     * Reads false until setGooglePlayServicesAvailable has run.
     */
    fun isGooglePlayServicesAvailable(): Boolean = Hawk.get(PLAY_SERVICES_AVAILABLE, false)

    // Chromecast
    fun getCastDeviceNames(): Set<String>? {
        // No default is passed, so a key that was never written reads as null.
        return Hawk.get<Set<String>>(CAST_DEVICE_NAMES)
    }

    fun setCastDeviceNames(value: Set<String>?) {
        Hawk.put(CAST_DEVICE_NAMES, value)
    }

    fun setCastPlayerContent(value: IContent?) {
        Hawk.put(CAST_PLAYER_CONTENT, value)
    }

    fun getCastPlayerContent(): IContent? {
        // Returns null when no content has been stored.
        return Hawk.get(CAST_PLAYER_CONTENT)
    }

    fun setTrackingInterval(value: Int) {
        Hawk.put(TRACKING_INTERVAL, value)
    }

    /**
     * No default is passed, so setTrackingInterval must have stored a value before this is read,
     * because a missing key cannot be returned as an Int.
     */
    fun getTrackingInterval(): Int = Hawk.get(TRACKING_INTERVAL)

    fun setDashboardAssetEvent(value: SeoStatEvent?) {
        Hawk.put(DASHBOARD_ASSET_EVENT, value)
    }

    fun getDashboardAssetEvent(): SeoStatEvent? = Hawk.get(DASHBOARD_ASSET_EVENT)

    fun setEpgScreenOrientation(value: OrientationManager.ScreenOrientation) {
        Hawk.put(EPG_SCREEN_ORIENTATION, value)
    }

    /**
     * Returns PORTRAIT until an orientation has been stored.
     */
    fun getEpgScreenOrientation(): OrientationManager.ScreenOrientation =
        Hawk.get(
            EPG_SCREEN_ORIENTATION,
            OrientationManager.ScreenOrientation.PORTRAIT
        )

    fun setChannelFavorites(value: Boolean) {
        Hawk.put(CHANNEL_FAVORITES, value)
    }

    /**
     * Like the EPG and video favorites getters, this reads without a default, so the flag must be
     * set before its first read.
     */
    fun getChannelFavorites(): Boolean = Hawk.get(CHANNEL_FAVORITES)

    fun setEpgFavorites(value: Boolean) {
        Hawk.put(EPG_FAVORITES, value)
    }

    fun getEpgFavorites(): Boolean = Hawk.get(EPG_FAVORITES)

    fun setVideoFavorites(value: Boolean) {
        Hawk.put(VIDEO_FAVORITES, value)
    }

    fun getVideoFavorites(): Boolean = Hawk.get(VIDEO_FAVORITES)

    // Player Audio Information
    fun setPlayerAudioInfo(value: PlayerAudioInfo?) {
        Hawk.put(PLAYER_AUDIO_INFO, value)
    }

    fun getPlayerAudioInfo(): PlayerAudioInfo? = Hawk.get(PLAYER_AUDIO_INFO)

    fun setPlayerVideoInfo(value: PlayerVideoInfo) {
        Hawk.put(VIDEO_INFO, value)
    }

    /**
     * When nothing is stored, returns a new PlayerVideoInfo built from two empty lists instead of
     * null.
     */
    fun getPlayerVideoInfo(): PlayerVideoInfo = Hawk.get(
        VIDEO_INFO, PlayerVideoInfo(
            emptyList(),
            emptyList()
        )
    )

    fun setVideoManifest(value: String?) {
        Hawk.put(VIDEO_MANIFEST, value)
    }

    /**
     * Reads with a default, so an absent key gives an empty string and not null.
     */
    fun getVideoManifest(): String? = Hawk.get(VIDEO_MANIFEST, "")

    /**
     * Deletes every key in the store, not only login data: profile settings, screen metrics and
     * device ids go too. Afterwards each getter returns its default, so for example isWa() reads
     * true again.
     */
    fun clear() {
        Hawk.deleteAll()
    }

    /**
     * Writes the screen name on the io scheduler and returns at once, so getScreenNameAnalytics
     * may briefly still return the old value. The subscription is kept in cd so that
     * clearCompositeDisposable can cancel it.
     */
    fun saveScreenNameAnalytics(value: String) {
        cd.add(Completable.fromCallable { saveScreenName(value) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { Log.d("PreferenceUtil", "saveScreenNameAnalytics onComplete") },
                { throwable: Throwable ->
                    Log.d(
                        "PreferenceUtil",
                        "saveScreenNameAnalytics error: ${throwable.message}",
                        throwable
                    )
                })
        )
    }

    /**
     * Only forwards to setScreenNameAnalytics, so that the write can be wrapped in
     * Completable.fromCallable.
     */
    private fun saveScreenName(value: String) {
        setScreenNameAnalytics(value)
    }

    /**
     * Searches items on the io thread and stores the matching title as the item-id analytics
     * value. Do not change items until that search has run.
     */
    fun saveItemIdAnalytics(
        items: MutableList<EpgChannelInfoAdapter.Item>,
        currentEpgId: Long
    ) {
        cd.add(Completable.fromCallable { saveItemId(items, currentEpgId) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { Log.d("PreferenceUtil", "saveScreenNameAnalytics onComplete") },
                { throwable: Throwable ->
                    Log.d(
                        "PreferenceUtil",
                        "saveScreenNameAnalytics error: ${throwable.message}",
                        throwable
                    )
                })
        )
    }

    // Stores the title of the item whose EPG id matches, or "null" if none does
    private fun saveItemId(
        items: MutableList<EpgChannelInfoAdapter.Item>,
        currentEpgId: Long
    ) {
        // Items whose response or id is null are skipped. For example, with ids 5 and 7 and
        // currentEpgId 7, the second item's title is kept; with no match the result is null.
        val filteredItems = items.firstOrNull {
            it.epgChannelResponse?.id?.let { epId ->
                epId == currentEpgId
            } ?: false
        }?.epgChannelResponse?.title
        setItemIdAnalytics(filteredItems.toString())
    }

    fun setTabIdsMap(value: HashMap<String, Int>) {
        Hawk.put(TAB_IDS_MAP, value)
    }

    /**
     * An absent key yields a new empty map. Changes to the returned map are kept only after
     * passing it back to setTabIdsMap.
     */
    fun getTabIdsMap(): HashMap<String, Int> = Hawk.get(TAB_IDS_MAP, HashMap<String, Int>())

    fun setAreNotificationsEnabled(value: Boolean) {
        PersonalSettings.setAreNotificationsEnabled(value)
    }

    /**
     * Delegates to PersonalSettings, which reads false when the flag is unset.
     */
    fun getAreNotificationsEnabled(): Boolean = PersonalSettings.getAreNotificationsEnabled()

    fun setConnectionType(value: String) {
        Hawk.put(CONNECTION_TYPE, value)
    }

    /**
     * The connection type, asset id, message, token and cookie strings below all read as an empty
     * string until set.
     */
    fun getConnectionType(): String = Hawk.get(CONNECTION_TYPE, "")

    fun setScreenInches(value: Double) {
        Hawk.put(SCREEN_INCHES, value)
    }

    /**
     * Reads 0.0 until a screen size has been stored.
     */
    fun getScreenInches(): Double = Hawk.get(SCREEN_INCHES, 0.0)

    fun setAssetId(value: String) {
        Hawk.put(ASSET_ID, value)
    }

    fun getAssetId(): String = Hawk.get(ASSET_ID, "")

    fun setLifeCookie(value: String?) {
        Hawk.put(LIFE_COOKIE, value)
    }

    fun getLifeCookie(): String? = Hawk.get(LIFE_COOKIE, "")

    fun setMessageServiceToken(value: String) {
        Hawk.put(MESSAGE_SERVICE_TOKEN, value)
    }

    fun getMessageServiceToken(): String = Hawk.get(MESSAGE_SERVICE_TOKEN, "")

    fun setRecoverySuccessMessage(value: String) {
        Hawk.put(RECOVERY_SUCCESS_MESSAGE, value)
    }

    fun getRecoverySuccessMessage(): String = Hawk.get(RECOVERY_SUCCESS_MESSAGE, "")

    fun setErrorMessage(value: String) {
        Hawk.put(ERROR_MESSAGE, value)
    }

    fun getErrorMessage(): String = Hawk.get(ERROR_MESSAGE, "")

    /**
     * The token and the login fields after it are delegated to IdentityData, so
     * IdentityData.clearAll resets them while profile settings stay.
     */
    fun getToken(): String = IdentityData.getToken()

    fun setToken(value: String) {
        IdentityData.setToken(value)
    }

    /**
     * The default is the R.id.nav_dashboard resource id.
     */
    fun getCurrentLoginTab(): Int = IdentityData.getCurrentLoginTab()

    fun setCurrentLoginTab(activeTab: Int) {
        IdentityData.setCurrentLoginTab(activeTab)
    }

    fun getCurrentRecoveryTab(): Int = IdentityData.getCurrentRecoveryTab()

    fun setCurrentRecoveryTab(activeTab: Int) {
        IdentityData.setCurrentRecoveryTab(activeTab)
    }

    fun getLoginValue(): String = IdentityData.getLoginValue()

    fun setLoginValue(value: String) {
        IdentityData.setLoginValue(value)
    }

    /**
     * Stored under RESEND_TIMER and reads 0 until set.
     */
    fun getRecoveryTime(): Long = IdentityData.getRecoveryTime()

    fun setRecoveryTime(value: Long) {
        IdentityData.setRecoveryTime(value)
    }

    fun getContractNumber(): String = IdentityData.getContractNumber()

    fun setContractNumber(value: String) {
        IdentityData.setContractNumber(value)
    }

    /**
     * Declared nullable, but reads an empty string when no cookie has been stored.
     */
    fun getCookie(): String? = IdentityData.getCookie()

    fun setCookie(value: String?) {
        IdentityData.setCookie(value)
    }

    fun getLoginCraft(): String = IdentityData.getLoginCraft()

    fun setLoginCraft(value: String) {
        IdentityData.setLoginCraft(value)
    }

    fun getPasswordCraft(): String = IdentityData.getPasswordCraft()

    fun setPasswordCraft(value: String) {
        IdentityData.setPasswordCraft(value)
    }

    fun setDeviceUUID(value: String) {
        Hawk.put(DEVICEUUID, value)
    }

    /**
     * The device UUID and device id are plain Hawk entries, so IdentityData.clearAll leaves them
     * in place and only clear() removes them.
     */
    fun getDeviceUUID(): String = Hawk.get(DEVICEUUID, "")

    fun setPasswordWeiss(value: String): Unit = IdentityData.setPasswordWeiss(value)
    fun getPasswordWeiss(): String = IdentityData.getPasswordWeiss()
    fun setLoginWeiss(value: String): Unit = IdentityData.setLoginWeiss(value)
    fun getLoginWeiss(): String = IdentityData.getLoginWeiss()
    fun setDeviceId(value: String?) {
        Hawk.put(DEVICE_ID, value)
    }
    fun getDeviceId(): String? = Hawk.get(DEVICE_ID, "")
    fun setLoginTab(value: Int): Unit = IdentityData.setLoginTab(value)
    fun getLoginTab(): Int = IdentityData.getLoginTab()
    fun setReadSmsAsked(value: Boolean) {
        Hawk.put(IS_READ_SMS_ASKED, value)
    }
    /**
     * Reads false until setReadSmsAsked(true) has run.
     */
    fun isReadSmsAsked(): Boolean = Hawk.get(IS_READ_SMS_ASKED, false)

    fun setUseOnlyWithWifi(value: Boolean) {
        PersonalSettings.setUseOnlyWiFi(value)
    }

    /**
     * The Wi-Fi-only, age-restriction, purchase-PIN and personal-data PIN settings below are all
     * delegated to PersonalSettings.
     */
    fun isUseOnlyWithWifi(): Boolean = PersonalSettings.isUseOnlyWiFi()

    fun setParentalControlAgeRestrictions(value: String) {
        PersonalSettings.setParentalControlAgeRestrictions(value)
    }

    fun getParentalControlAgeRestrictions(): String =
        PersonalSettings.getParentalControlAgeRestrictions()

    fun setParentalControlPinDuringPurchase(value: Boolean) {
        PersonalSettings.setParentalControlPinDuringPurchase(value)
    }

    fun isParentalControlPinDuringPurchase(): Boolean =
        PersonalSettings.isParentalControlPinDuringPurchase()

    fun setPersonalDataPinEnabled(value: Boolean) {
        PersonalSettings.setPersonalDataPinEnabled(value)
    }

    fun isPersonalDataPinEnabled(): Boolean = PersonalSettings.isPersonalDataPinEnabled()

    /**
     * A stored "age_restrictions_16" gives 16. AGE_RESTRICTIONS_OFF and any unknown string both
     * give 0, so callers cannot tell them apart.
     */
    fun getIntAgeRestriction(): Int {
        return when (getParentalControlAgeRestrictions()) {
            AGE_RESTRICTIONS_12 -> 12
            AGE_RESTRICTIONS_16 -> 16
            AGE_RESTRICTIONS_18 -> 18
            AGE_RESTRICTIONS_OFF -> 0
            else -> 0
        }
    }

    fun setHeightInDP(value: Int) {
        Hawk.put(SCREEN_HEIGHT, value)
    }
    /**
     * Screen dp values and pixel counts default to 0, and density defaults to 1f. Each is stored
     * on its own, and nothing here derives one from another.
     */
    fun getHeightInDP(): Int = Hawk.get(SCREEN_HEIGHT, 0)
    fun setDensity(value: Float) {
        Hawk.put(DENSITY, value)
    }
    fun getDensity(): Float = Hawk.get(DENSITY, 1f)
    fun setWidthInDP(value: Int) {
        Hawk.put(SCREEN_WIDTH, value)
    }
    fun getWidthInDP(): Int = Hawk.get(SCREEN_WIDTH, 0)
    fun setCustomerRef(value: String): Unit = IdentityData.setCustomerRef(value)
    fun getCustomerRef(): String = IdentityData.getCustomerRef()
    fun setLocation(value: Boolean) {
        Hawk.put(LOCATION, value)
    }
    fun getLocation(): Boolean = Hawk.get(LOCATION, false)

    /**
     * An absent key gives a new empty map; updates must go back through setUpdateMap to be stored.
     */
    fun getUpdateMap(): HashMap<String, Long> = Hawk.get(UPDATE_MAP, HashMap<String, Long>())
    fun setUpdateMap(value: HashMap<String, Long>) {
        Hawk.put(UPDATE_MAP, value)
    }

    fun setScreenHeightPixels(value: Int) {
        Hawk.put(SCREEN_HEIGHT_PIXELS, value)
    }
    fun getScreenHeightPixels(): Int = Hawk.get(SCREEN_HEIGHT_PIXELS, 0)
    fun setScreenWidthPixels(value: Int) {
        Hawk.put(SCREEN_WIDTH_PIXELS, value)
    }
    fun getScreenWidthPixels(): Int = Hawk.get(SCREEN_WIDTH_PIXELS, 0)

    // Firebase

    fun setFcmToken(value: String) {
        // Stored through IdentityData, so IdentityData.clearAll removes the token.
        IdentityData.setFcmToken(value)
    }

    fun getFcmToken(): String = IdentityData.getFcmToken()

    fun setAutoToken(value: String) {
        IdentityData.setAutoToken(value)
    }

    fun getAutoToken(): String = IdentityData.getAutoToken()

    fun setDashboardItem(value: DashboardItem?) {
        Hawk.put(DASHBOARD_ITEM, value)
    }

    /**
     * Returns null until an item has been stored.
     */
    fun getDashboardItem(): DashboardItem? = Hawk.get(DASHBOARD_ITEM, null)

    fun setCarouselItem(value: CarouselItem?) {
        Hawk.put(CAROUSEL_ITEM, value)
    }

    fun getCarouselItem(): CarouselItem? = Hawk.get(CAROUSEL_ITEM, null)

    fun setPrivate(value: Boolean): Unit = IdentityData.setPrivate(value)

    /**
     * Reads false until set. OrderUtils.getOrderSettings and QueryUtil.getPrefixUrl both branch on
     * this flag.
     */
    fun isPrivate(): Boolean = IdentityData.isPrivate()

    fun setRecoveryModeOpen(value: String): Unit = IdentityData.setRecoveryModeOpen(value)

    /**
     * Defaults to "open_from_login" when nothing is stored.
     */
    fun getRecoveryModeOpen(): String = IdentityData.getRecoveryModeOpen()

    fun setWa(value: Boolean): Unit = IdentityData.setWa(value)

    /**
     * Reads true until setWa(false) is stored, so OrderUtils.getOrderSettings returns NONE on an
     * empty store.
     */
    fun isWa(): Boolean = IdentityData.isWa()

    fun setAutoLoginError(value: Boolean): Unit = IdentityData.setAutoLoginError(value)

    fun getAutoLoginError(): Boolean = IdentityData.getAutoLoginError()

    /**
     * Groups the login and identity accessors. Each of the 20 keys it writes is one that clearAll
     * deletes, so all of them can be reset together without touching profile or device values.
     */
    private object IdentityData {

        fun setPasswordCraft(value: String) {
            Hawk.put(PASSWORD_CRAFT, value)
        }
        fun getPasswordCraft(): String = Hawk.get(PASSWORD_CRAFT, "")
        fun setLoginCraft(value: String) {
            Hawk.put(LOGIN_CRAFT, value)
        }
        fun getLoginCraft(): String = Hawk.get(LOGIN_CRAFT, "")
        fun setPasswordWeiss(value: String) {
            Hawk.put(PASSWORD_WEISS, value)
        }
        fun getPasswordWeiss(): String = Hawk.get(PASSWORD_WEISS, "")
        fun setLoginWeiss(value: String) {
            Hawk.put(LOGIN_WEISS, value)
        }
        fun getLoginWeiss(): String = Hawk.get(LOGIN_WEISS, "")

        fun setCustomerRef(value: String) {
            Hawk.put(CUSTOMER_REF, value)
        }
        fun getCustomerRef(): String = Hawk.get(CUSTOMER_REF, "")

        fun setLoginValue(value: String) {
            Hawk.put(LOGIN_VALUE, value)
        }
        fun getLoginValue(): String = Hawk.get(LOGIN_VALUE, "")
        fun setRecoveryTime(value: Long) {
            Hawk.put(RESEND_TIMER, value)
        }
        fun getRecoveryTime(): Long = Hawk.get(RESEND_TIMER, 0L)
        fun setContractNumber(value: String) {
            Hawk.put(CONTRACT_NUMBER, value)
        }
        fun getContractNumber(): String = Hawk.get(CONTRACT_NUMBER, "")
        fun setCookie(value: String?) {
            Hawk.put(COOKIE, value)
        }
        fun getCookie(): String? = Hawk.get(COOKIE, "")
        fun setToken(value: String) {
            Hawk.put(TOKEN, value)
        }
        fun getToken(): String = Hawk.get(TOKEN, "")
        fun setCurrentLoginTab(activeTab: Int) {
            Hawk.put(LOGIN_ACTIVE_TAB, activeTab)
        }
        // Both tab getters here default to R.id.nav_dashboard.
        fun getCurrentLoginTab(): Int = Hawk.get(LOGIN_ACTIVE_TAB, R.id.nav_dashboard)
        fun setCurrentRecoveryTab(activeTab: Int) {
            Hawk.put(RECOVERY_ACTIVE_TAB, activeTab)
        }
        fun getCurrentRecoveryTab(): Int = Hawk.get(RECOVERY_ACTIVE_TAB, R.id.nav_dashboard)
        fun setLoginTab(value: Int) {
            Hawk.put(LOGIN_TAB, value)
        }
        fun getLoginTab(): Int = Hawk.get(LOGIN_TAB, 0)
        fun setFcmToken(value: String) {
            Hawk.put(FCM_TOKEN, value)
        }
        fun getFcmToken(): String = Hawk.get(FCM_TOKEN, "")
        fun setAutoToken(value: String) {
            Hawk.put(AUTO_TOKEN, value)
        }
        fun getAutoToken(): String = Hawk.get(AUTO_TOKEN, "")
        fun setAutoLoginError(value: Boolean) {
            Hawk.put(AUTO_LOGIN_ERROR, value)
        }
        fun getAutoLoginError(): Boolean = Hawk.get(AUTO_LOGIN_ERROR, false)
        fun setPrivate(value: Boolean) {
            Hawk.put(IS_PRIVATE, value)
        }
        fun isPrivate(): Boolean = Hawk.get(IS_PRIVATE, false)
        fun setRecoveryModeOpen(value: String) {
            Hawk.put(RECOVERY_MODE_OPEN, value)
        }
        fun getRecoveryModeOpen(): String {
            return Hawk.get(RECOVERY_MODE_OPEN, "open_from_login")
        }
        fun setWa(value: Boolean) {
            Hawk.put(IS_WA, value)
        }
        // The only flag in IdentityData that defaults to true.
        fun isWa(): Boolean = Hawk.get(IS_WA, true)
        fun setReloginAtStart(value: Boolean) {
            Hawk.put(IS_RELOGIN_AT_START, value)
        }
        fun isReloginAtStart(): Boolean = Hawk.get(IS_RELOGIN_AT_START, false)

        // Clear

        fun clearAll() {
            // Deletes each key this object writes and nothing else. Afterwards getRecoveryModeOpen
            // reads "open_from_login" and isWa reads true again.
            Hawk.delete(PASSWORD_WEISS)
            Hawk.delete(LOGIN_WEISS)
            Hawk.delete(PASSWORD_CRAFT)
            Hawk.delete(LOGIN_CRAFT)
            Hawk.delete(LOGIN_VALUE)
            Hawk.delete(RESEND_TIMER)
            Hawk.delete(CONTRACT_NUMBER)
            Hawk.delete(COOKIE)
            Hawk.delete(TOKEN)
            Hawk.delete(LOGIN_ACTIVE_TAB)
            Hawk.delete(RECOVERY_ACTIVE_TAB)
            Hawk.delete(LOGIN_TAB)
            Hawk.delete(FCM_TOKEN)
            Hawk.delete(AUTO_TOKEN)
            Hawk.delete(AUTO_LOGIN_ERROR)
            Hawk.delete(IS_PRIVATE)
            Hawk.delete(RECOVERY_MODE_OPEN)
            Hawk.delete(IS_WA)
            Hawk.delete(IS_RELOGIN_AT_START)
            Hawk.delete(CUSTOMER_REF)
        }

    }

    /**
     * Holds the profile options. None of its keys is deleted by IdentityData.clearAll, so only
     * clear() resets them.
     */
    private object PersonalSettings {

        fun setUseOnlyWiFi(value: Boolean) {
            Hawk.put(PROFILE_SETTINGS_USE_ONLY_WITH_WIFI, value)
        }
        fun isUseOnlyWiFi(): Boolean =
            Hawk.get(PROFILE_SETTINGS_USE_ONLY_WITH_WIFI, false)

        fun setParentalControlAgeRestrictions(value: String) {
            Hawk.put(PARENTAL_CONTROL_AGE_RESTRICTIONS, value)
        }
        /**
         * Reads AGE_RESTRICTIONS_OFF until a restriction is stored.
         */
        fun getParentalControlAgeRestrictions(): String =
            Hawk.get(PARENTAL_CONTROL_AGE_RESTRICTIONS, AGE_RESTRICTIONS_OFF)

        fun setParentalControlPinDuringPurchase(value: Boolean) {
            Hawk.put(PARENTAL_CONTROL_PIN_DURING_PURCHASE, value)
        }
        fun isParentalControlPinDuringPurchase(): Boolean = Hawk.get(PARENTAL_CONTROL_PIN_DURING_PURCHASE, false)

        fun setAreNotificationsEnabled(value: Boolean) {
            Hawk.put(ARE_NOTIFICATIONS_ENABLED, value)
        }
        fun getAreNotificationsEnabled(): Boolean = Hawk.get(ARE_NOTIFICATIONS_ENABLED, false)

        fun setPersonalDataPinEnabled(value: Boolean) {
            Hawk.put(PERSONAL_DATA_PIN, value)
        }
        fun isPersonalDataPinEnabled(): Boolean = Hawk.get(PERSONAL_DATA_PIN, false)

    }

    fun setSocialAuthProvider(value: SocialLoginRequest.SocialType?) {
        Hawk.put(LOGGED_WITH_SOCIAL, value)
    }
    /**
     * Returns null until a provider has been stored.
     */
    fun getSocialAuthProvider(): SocialLoginRequest.SocialType? = Hawk.get(LOGGED_WITH_SOCIAL, null)

    /**
     * Goes through IdentityData, unlike the neighbouring flags, so IdentityData.clearAll resets
     * it.
     */
    fun setReloginAtStart(value: Boolean) {
        IdentityData.setReloginAtStart(value)
    }

    fun isReloginAtStart(): Boolean = IdentityData.isReloginAtStart()

    fun setAlrarelBoosterAlreadyActivated(value: Boolean) {
        Hawk.put(IS_ALRAREL_BOOSTER_ALREADY_ACTIVATED, value)
    }

    fun isAlrarelBoosterAlreadyActivated(): Boolean =
        Hawk.get(IS_ALRAREL_BOOSTER_ALREADY_ACTIVATED, false)

    fun setPublicDeviceIp(value: String) {
        Hawk.put(PUBLIC_DEVICE_IP, value)
    }
    fun getPublicDeviceIp(): String = Hawk.get(PUBLIC_DEVICE_IP, "")

    fun setToLogin(value: Boolean) {
        Hawk.put(IS_TO_LOGIN, value)
    }
    fun isToLogin(): Boolean = Hawk.get(IS_TO_LOGIN, false)

    /**
     * Writes synchronously to the same key that saveScreenNameAnalytics writes on the io thread;
     * whichever write happens last wins.
     */
    fun setScreenNameAnalytics(value: String) {
        Hawk.put(SCREEN_NAME_ANALYTICS, value)
    }
    fun getScreenNameAnalytics(): String = Hawk.get(SCREEN_NAME_ANALYTICS, "")

    fun setItemCategoryNameAnalytics(value: String) {
        Hawk.put(ITEM_CATEGORY_NAME_ANALYTICS, value)
    }
    fun getItemCategoryNameAnalytics(): String = Hawk.get(ITEM_CATEGORY_NAME_ANALYTICS, "")

    /**
     * saveItemIdAnalytics also writes this key, through saveItemId.
     */
    fun setItemIdAnalytics(value: String) {
        Hawk.put(ITEM_ID_ANALYTICS, value)
    }
    fun getItemIdAnalytics(): String = Hawk.get(ITEM_ID_ANALYTICS, "")

    fun isTablet(): Boolean = Hawk.get(IS_TABLET, false)
    fun setTablet(value: Boolean) {
        Hawk.put(IS_TABLET, value)
    }

    fun getSavedFavoritesTvChannelPosition(): Int = Hawk.get(SAVED_FAVORITES_TV_CHANNEL_POSITION, 0)
    fun setSavedFavoritesTvChannelPosition(value: Int) {
        Hawk.put(SAVED_FAVORITES_TV_CHANNEL_POSITION, value)
    }

    /**
     * Persisted like every other value, so after a restart the flag holds the last value written
     * and is not a live connection check. The same holds for the relogin and app-active flags
     * below.
     */
    fun isConnected(): Boolean = Hawk.get(IS_CONNECTED, false)
    fun setConnected(value: Boolean) {
        Hawk.put(IS_CONNECTED, value)
    }

    fun isReloginTokenInProcess(): Boolean = Hawk.get(IS_RELOGIN_TOKEN_IN_PROCESS, false)
    fun setReloginTokenInProcess(value: Boolean) {
        Hawk.put(IS_RELOGIN_TOKEN_IN_PROCESS, value)
    }

    fun setAppActive(value: Boolean) {
        Hawk.put(IS_APP_ACTIVE, value)
    }

    fun isAppActive(): Boolean = Hawk.get(IS_APP_ACTIVE, false)


    // The same values as properties, for callers that read and assign them with property syntax;
    // their JVM names differ so that Java keeps calling the get/set/is functions above.
    var isPrivate: Boolean @JvmName("isPrivateProperty") get() = isPrivate(); @JvmName("isPrivateProperty") set(value) = setPrivate(value)
    var deviceUUID: String @JvmName("deviceUUIDProperty") get() = getDeviceUUID(); @JvmName("deviceUUIDProperty") set(value) = setDeviceUUID(value)
    var loginWeiss: String @JvmName("loginWeissProperty") get() = getLoginWeiss(); @JvmName("loginWeissProperty") set(value) = setLoginWeiss(value)
    var isTablet: Boolean @JvmName("isTabletProperty") get() = isTablet(); @JvmName("isTabletProperty") set(value) = setTablet(value)
    /**
     * Each read goes through getUpdateMap and nothing writes it back, so updateMap[key] = x is not
     * stored; assign the whole map to persist it.
     */
    var updateMap: HashMap<String, Long> @JvmName("updateMapProperty") get() = getUpdateMap(); @JvmName("updateMapProperty") set(value) = setUpdateMap(value)
    var isWa: Boolean @JvmName("isWaProperty") get() = isWa(); @JvmName("isWaProperty") set(value) = setWa(value)
    var isReloginTokenInProcess: Boolean @JvmName("isReloginTokenInProcessProperty") get() = isReloginTokenInProcess(); @JvmName("isReloginTokenInProcessProperty") set(value) = setReloginTokenInProcess(value)
    var contractNumber: String @JvmName("contractNumberProperty") get() = getContractNumber(); @JvmName("contractNumberProperty") set(value) = setContractNumber(value)
    var passwordWeiss: String @JvmName("passwordWeissProperty") get() = getPasswordWeiss(); @JvmName("passwordWeissProperty") set(value) = setPasswordWeiss(value)
    var parentalControlAgeRestrictions: String @JvmName("parentalControlAgeRestrictionsProperty") get() = getParentalControlAgeRestrictions(); @JvmName("parentalControlAgeRestrictionsProperty") set(value) = setParentalControlAgeRestrictions(value)
    var loginTab: Int @JvmName("loginTabProperty") get() = getLoginTab(); @JvmName("loginTabProperty") set(value) = setLoginTab(value)
    var deviceId: String? @JvmName("deviceIdProperty") get() = getDeviceId(); @JvmName("deviceIdProperty") set(value) = setDeviceId(value)
    var customerRef: String @JvmName("customerRefProperty") get() = getCustomerRef(); @JvmName("customerRefProperty") set(value) = setCustomerRef(value)
    var autoToken: String @JvmName("autoTokenProperty") get() = getAutoToken(); @JvmName("autoTokenProperty") set(value) = setAutoToken(value)
    var widthInDP: Int @JvmName("widthInDPProperty") get() = getWidthInDP(); @JvmName("widthInDPProperty") set(value) = setWidthInDP(value)
    /**
     * Follows the same rule as updateMap: change the map, then assign it back.
     */
    var tabIdsMap: HashMap<String, Int> @JvmName("tabIdsMapProperty") get() = getTabIdsMap(); @JvmName("tabIdsMapProperty") set(value) = setTabIdsMap(value)
    var itemIdAnalytics: String @JvmName("itemIdAnalyticsProperty") get() = getItemIdAnalytics(); @JvmName("itemIdAnalyticsProperty") set(value) = setItemIdAnalytics(value)
    var itemCategoryNameAnalytics: String @JvmName("itemCategoryNameAnalyticsProperty") get() = getItemCategoryNameAnalytics(); @JvmName("itemCategoryNameAnalyticsProperty") set(value) = setItemCategoryNameAnalytics(value)
    var heightInDP: Int @JvmName("heightInDPProperty") get() = getHeightInDP(); @JvmName("heightInDPProperty") set(value) = setHeightInDP(value)
    var density: Float @JvmName("densityProperty") get() = getDensity(); @JvmName("densityProperty") set(value) = setDensity(value)
    var currentRecoveryTab: Int @JvmName("currentRecoveryTabProperty") get() = getCurrentRecoveryTab(); @JvmName("currentRecoveryTabProperty") set(value) = setCurrentRecoveryTab(value)
    var screenNameAnalytics: String @JvmName("screenNameAnalyticsProperty") get() = getScreenNameAnalytics(); @JvmName("screenNameAnalyticsProperty") set(value) = setScreenNameAnalytics(value)
    var playerAudioInfo: PlayerAudioInfo? @JvmName("playerAudioInfoProperty") get() = getPlayerAudioInfo(); @JvmName("playerAudioInfoProperty") set(value) = setPlayerAudioInfo(value)
    var loginValue: String @JvmName("loginValueProperty") get() = getLoginValue(); @JvmName("loginValueProperty") set(value) = setLoginValue(value)
    var isUseOnlyWithWifi: Boolean @JvmName("isUseOnlyWithWifiProperty") get() = isUseOnlyWithWifi(); @JvmName("isUseOnlyWithWifiProperty") set(value) = setUseOnlyWithWifi(value)
    var dashboardItem: DashboardItem? @JvmName("dashboardItemProperty") get() = getDashboardItem(); @JvmName("dashboardItemProperty") set(value) = setDashboardItem(value)
    var autoLoginError: Boolean @JvmName("autoLoginErrorProperty") get() = getAutoLoginError(); @JvmName("autoLoginErrorProperty") set(value) = setAutoLoginError(value)
    var videoFavorites: Boolean @JvmName("videoFavoritesProperty") get() = getVideoFavorites(); @JvmName("videoFavoritesProperty") set(value) = setVideoFavorites(value)
    var socialAuthProvider: SocialLoginRequest.SocialType? @JvmName("socialAuthProviderProperty") get() = getSocialAuthProvider(); @JvmName("socialAuthProviderProperty") set(value) = setSocialAuthProvider(value)
    var recoverySuccessMessage: String @JvmName("recoverySuccessMessageProperty") get() = getRecoverySuccessMessage(); @JvmName("recoverySuccessMessageProperty") set(value) = setRecoverySuccessMessage(value)
    var recoveryModeOpen: String @JvmName("recoveryModeOpenProperty") get() = getRecoveryModeOpen(); @JvmName("recoveryModeOpenProperty") set(value) = setRecoveryModeOpen(value)
    var passwordCraft: String @JvmName("passwordCraftProperty") get() = getPasswordCraft(); @JvmName("passwordCraftProperty") set(value) = setPasswordCraft(value)
    /**
     * parentalControlPinDuringPurchase and isParentalControlPinDuringPurchase read and write the
     * same setting.
     */
    var parentalControlPinDuringPurchase: Boolean @JvmName("parentalControlPinDuringPurchaseProperty") get() = isParentalControlPinDuringPurchase(); @JvmName("parentalControlPinDuringPurchaseProperty") set(value) = setParentalControlPinDuringPurchase(value)
    var loginCraft: String @JvmName("loginCraftProperty") get() = getLoginCraft(); @JvmName("loginCraftProperty") set(value) = setLoginCraft(value)
    var isReloginAtStart: Boolean @JvmName("isReloginAtStartProperty") get() = isReloginAtStart(); @JvmName("isReloginAtStartProperty") set(value) = setReloginAtStart(value)
    var fcmToken: String @JvmName("fcmTokenProperty") get() = getFcmToken(); @JvmName("fcmTokenProperty") set(value) = setFcmToken(value)
    /**
     * Reads PORTRAIT when no orientation is stored.
     */
    var epgScreenOrientation: OrientationManager.ScreenOrientation @JvmName("epgScreenOrientationProperty") get() = getEpgScreenOrientation(); @JvmName("epgScreenOrientationProperty") set(value) = setEpgScreenOrientation(value)
    var epgFavorites: Boolean @JvmName("epgFavoritesProperty") get() = getEpgFavorites(); @JvmName("epgFavoritesProperty") set(value) = setEpgFavorites(value)
    var cookie: String? @JvmName("cookieProperty") get() = getCookie(); @JvmName("cookieProperty") set(value) = setCookie(value)
    var channelFavorites: Boolean @JvmName("channelFavoritesProperty") get() = getChannelFavorites(); @JvmName("channelFavoritesProperty") set(value) = setChannelFavorites(value)
    var videoManifest: String? @JvmName("videoManifestProperty") get() = getVideoManifest(); @JvmName("videoManifestProperty") set(value) = setVideoManifest(value)
    var toLogin: Boolean @JvmName("toLoginProperty") get() = isToLogin(); @JvmName("toLoginProperty") set(value) = setToLogin(value)
    var screenWidthPixels: Int @JvmName("screenWidthPixelsProperty") get() = getScreenWidthPixels(); @JvmName("screenWidthPixelsProperty") set(value) = setScreenWidthPixels(value)
    var screenInches: Double @JvmName("screenInchesProperty") get() = getScreenInches(); @JvmName("screenInchesProperty") set(value) = setScreenInches(value)
    var savedFavoritesTvChannelPosition: Int @JvmName("savedFavoritesTvChannelPositionProperty") get() = getSavedFavoritesTvChannelPosition(); @JvmName("savedFavoritesTvChannelPositionProperty") set(value) = setSavedFavoritesTvChannelPosition(value)
    var recoveryTime: Long @JvmName("recoveryTimeProperty") get() = getRecoveryTime(); @JvmName("recoveryTimeProperty") set(value) = setRecoveryTime(value)
    var publicDeviceIp: String @JvmName("publicDeviceIpProperty") get() = getPublicDeviceIp(); @JvmName("publicDeviceIpProperty") set(value) = setPublicDeviceIp(value)
    /**
     * Never null: reads a PlayerVideoInfo with empty lists when unset.
     */
    var playerVideoInfo: PlayerVideoInfo @JvmName("playerVideoInfoProperty") get() = getPlayerVideoInfo(); @JvmName("playerVideoInfoProperty") set(value) = setPlayerVideoInfo(value)
    var isParentalControlPinDuringPurchase: Boolean @JvmName("isParentalControlPinDuringPurchaseProperty") get() = isParentalControlPinDuringPurchase(); @JvmName("isParentalControlPinDuringPurchaseProperty") set(value) = setParentalControlPinDuringPurchase(value)
    /**
     * Null until device names have been stored.
     */
    var castDeviceNames: Set<String>? @JvmName("castDeviceNamesProperty") get() = getCastDeviceNames(); @JvmName("castDeviceNamesProperty") set(value) = setCastDeviceNames(value)
}
