package com.pelratra.v2.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.pelratra.managers.LanguageManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.huawei.hms.analytics.HiAnalytics
import com.huawei.hms.api.ConnectionResult
import com.huawei.hms.api.HuaweiApiAvailability

// Event sent when playback starts.
const val EVENT_PLAYER_START = "player_start"

// screen name
const val SCREEN_MAIN = "Main_Screen"
/**
 * These strings are the values reported as screen names. Renaming one splits its history in
 * reports.
 */
const val SCREEN_LIVE_TV = "live_TV"
const val SCREEN_CINEMA = "cinema"
const val SCREEN_FOOTBALL = "football"
const val SCREEN_SEARCH_RESULT = "search_Result"

// "item_category"
const val ITEM_CATEGORY_CINEMA_TV_SERIES = "TV_Series"
/**
 * Values sent as item_category.
 */
const val ITEM_CATEGORY_CINEMA_CARTOONS = "Cartoons"
const val ITEM_CATEGORY_CINEMA_MOVIES = "Movies"

// login type
const val LOGIN_TYPE_PHONE = "Phone"
/**
 * Values meant for eventLogin's type parameter.
 */
const val LOGIN_TYPE_EMAIL = "Email"
const val LOGIN_TYPE_CONTRACT_NUMBER = "Contract_Number"

/**
 * Every public method sends to Huawei Analytics when HMS is available and to Firebase otherwise,
 * never to both. Availability is checked again on every call.
 */
object AnalyticsUtil {

    /**
     * Firebase Analytics
     * Get Analytics instance.
     *
     * @param context Context.
     * @return FirebaseAnalytics object.
     */
    private fun getInstanceFirebase(context: Context) = FirebaseAnalytics.getInstance(context)

    /**
     * Huawei Analytics
     * Get Analytics instance.
     *
     * @param context Context.
     * @return HiAnalyticsInstance object.
     */
    private fun getInstanceHuawei(context: Context) = HiAnalytics.getInstance(context)

    /**
     * The method sets the name of the current screen for Analytics.
     * Huawei Analytics only tracks the screen when a fragment is passed.
     *
     * @param activity Activity.
     * @param name Screen name.
     * @param pageEnd true to end the page on Huawei Analytics.
     * @param fragment fragment (can be null - for Firebase)
     */
    fun setScreenName(
        activity: Activity,
        name: String,
        pageEnd: Boolean = false,
        fragment: Fragment? = null
    ) {
        // On HMS nothing is sent unless a fragment is passed. pageEnd closes the page, otherwise
        // the page is opened with the fragment's class name.
        if (isHmsAvailable(activity)) {
            fragment?.let {
                if (pageEnd) {
                    getInstanceHuawei(activity).pageEnd(name)
                } else {
                    getInstanceHuawei(activity).pageStart(name, it.javaClass.name)
                }
            }
        } else if (!pageEnd) {
            // Firebase has no page-end call, so a pageEnd request on this path sends nothing. A
            // null class override leaves the activity's own class name.
            getInstanceFirebase(activity).setCurrentScreen(activity, name, null)
        }
    }

    /**
     * Sets the user ID.
     *
     * @param context Context.
     * @param userId User ID (contract number)
     */
    private fun setUserIdForLoggedUsers(context: Context, userId: String) {
        // Called only for logged-in users, with the contract number as the ID.
        if (isHmsAvailable(context)) {
            getInstanceHuawei(context).setUserId(userId)
        } else {
            getInstanceFirebase(context).setUserId(userId)
        }
    }

    /**
     * Sets the logged status as a property.
     *
     * @param context Context.
     */
    fun setUserPropertyLogged(context: Context) {
        // isPrivate marks a logged-in user. The "User_Status" key and its two values are the same
        // on both backends, so reports from each can be compared.
        if (PreferenceUtil.isPrivate) {
            // пользователь авторизовался
            if (isHmsAvailable(context)) {
                getInstanceHuawei(context).setUserProfile("User_Status", "LoginUser")
            } else {
                getInstanceFirebase(context).setUserProperty("User_Status", "LoginUser")
            }
            // set UserId
            setUserIdForLoggedUsers(context, PreferenceUtil.contractNumber)
        } else {
            // аккаунт не существует или пользователь не авторизован
            if (isHmsAvailable(context)) {
                getInstanceHuawei(context).setUserProfile("User_Status", "NotLoginUser")
            } else {
                getInstanceFirebase(context).setUserProperty("User_Status", "NotLoginUser")
            }
        }
    }

    /**
     * Sets the app's language property
     *
     * @param context Context.
     */
    fun setUserPropertyLanguageApp(context: Context) {
        if (isHmsAvailable(context)) {
            // The locale is read from LanguageManager at call time, so call again after the app
            // language changes.
            getInstanceHuawei(context).setUserProfile("language_app", LanguageManager.getInstance(context).locale)
        } else {
            getInstanceFirebase(context).setUserProperty("language_app", LanguageManager.getInstance(context).locale)
        }
    }

    /**
     * Sets the audio language property
     *
     * @param context Context.
     */
    fun setUserPropertyLanguageAudio(context: Context) {
        if (isHmsAvailable(context)) {
            getInstanceHuawei(context).setUserProfile(
                "language_audio",
                LanguageManager.getInstance(context).audioLocale
            )
        } else {
            getInstanceFirebase(context).setUserProperty(
                "language_audio",
                LanguageManager.getInstance(context).audioLocale
            )
        }
    }

    /**
     * The method sends an event to the analytics if the user has logged in
     *
     * @param context Context.
     * @param type Authorization type.
     */
    fun eventLogin(context: Context, type: String) {
        // The Huawei key and event name are the plain strings behind the Firebase METHOD and LOGIN
        // constants, so both backends record the same event. type is sent unchanged, for example
        // LOGIN_TYPE_PHONE.
        if (isHmsAvailable(context)) {
            val bundle = Bundle()
            bundle.putString("method", type)
            getInstanceHuawei(context).onEvent("login", bundle)
        } else {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.METHOD, type)
            getInstanceFirebase(context).logEvent(FirebaseAnalytics.Event.LOGIN, bundle)
        }
    }

    /**
     * The method sends an event to analytics if the user has registered
     *
     * @param context Context.
     */
    fun eventSignUp(context: Context) {
        // The method is always "via_website" because this event has no other sign-up source.
        if (isHmsAvailable(context)) {
            val bundle = Bundle()
            bundle.putString("method", "via_website")
            getInstanceHuawei(context).onEvent("sign_up", bundle)
        } else {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.METHOD, "via_website")
            getInstanceFirebase(context).logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle)
        }
    }

    /**
     * This method sends an event when the user performs a search
     *
     * @param context Context.
     * @param searchTerm search term to track
     */
    fun eventSearchTerm(context: Context, searchTerm: String) {
        if (isHmsAvailable(context)) {
            val bundle = Bundle()
            bundle.putString("search_term", searchTerm)
            getInstanceHuawei(context).onEvent("search", bundle)
        } else {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, searchTerm)
            getInstanceFirebase(context).logEvent(FirebaseAnalytics.Event.SEARCH, bundle)
        }
    }


    /**
     * This method sends an event when the user adds data to the favorites
     * ("item_category", "item_id" from Preferences)
     *
     * @param context Context.
     */
    fun eventAddToFavorites(context: Context) {
        // Category and item ID come from PreferenceUtil, so they must be stored before calling.
        // Both backends use the custom name "add_favorite" rather than a predefined event.
        if (isHmsAvailable(context)) {
            val bundle = Bundle()
            bundle.putString("item_category", PreferenceUtil.itemCategoryNameAnalytics)
            bundle.putString("item_id", PreferenceUtil.itemIdAnalytics)
            getInstanceHuawei(context).onEvent("add_favorite", bundle)
        } else {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, PreferenceUtil.itemCategoryNameAnalytics)
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, PreferenceUtil.itemIdAnalytics)
            getInstanceFirebase(context).logEvent("add_favorite", bundle)
        }
    }

    /**
     * This method declares an event to track user interaction with content
     * ("content_type" - screen name, "item_category" - category, "item_id" - id from Preferences)
     *
     * @param context Context.
     */
    fun eventSelectContent(context: Context) {
        // content_type is the screen name saved in PreferenceUtil, not a content kind. All three
        // values must be saved before this call.
        if (isHmsAvailable(context)) {
            val bundle = Bundle()
            bundle.putString("content_type", PreferenceUtil.screenNameAnalytics)
            bundle.putString("item_category", PreferenceUtil.itemCategoryNameAnalytics)
            bundle.putString("item_id", PreferenceUtil.itemIdAnalytics)
            getInstanceHuawei(context).onEvent("select_content", bundle)
        } else {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, PreferenceUtil.screenNameAnalytics)
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, PreferenceUtil.itemCategoryNameAnalytics)
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, PreferenceUtil.itemIdAnalytics)
            getInstanceFirebase(context).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
        }
    }

    /**
     * The event starts playback
     * ("content_type" - screen name, "item_category" - category, "item_id" - id from Preferences)
     *
     * @param context Context.
     */
    fun eventPlayerStart(context: Context) {
        // A custom event with the same name on both backends. Its parameters are read from
        // PreferenceUtil like in select_content.
        if (isHmsAvailable(context)) {
            val bundle = Bundle()
            bundle.putString("content_type", PreferenceUtil.screenNameAnalytics)
            bundle.putString("item_category", PreferenceUtil.itemCategoryNameAnalytics)
            bundle.putString("item_id", PreferenceUtil.itemIdAnalytics)
            getInstanceHuawei(context).onEvent(EVENT_PLAYER_START, bundle)
        } else {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, PreferenceUtil.screenNameAnalytics)
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, PreferenceUtil.itemCategoryNameAnalytics)
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, PreferenceUtil.itemIdAnalytics)
            getInstanceFirebase(context).logEvent(EVENT_PLAYER_START, bundle)
        }
    }

    /**
     * This method sends an event when the user clicks on the contact menu
     * (sent to Firebase Analytics only)
     *
     * @param context Context.
     */
    fun eventContact(context: Context, contact: String) {
        val bundle = Bundle()
        bundle.putString("\u0441ontact", contact)

        // With HMS the bundle is built but dropped, so this event appears only in Firebase.
        if (!isHmsAvailable(context)) {
            getInstanceFirebase(context).logEvent("Support", bundle)
        }
    }

    /**
     * Checks the availability of Huawei Mobile Services in the current phone
     *
     * @param context Context.
     * @return boolean value.
     */
    private fun isHmsAvailable(context: Context): Boolean {
        // Only ConnectionResult.SUCCESS counts as available. Any other result sends the event to
        // Firebase instead.
        return HuaweiApiAvailability.getInstance()
            .isHuaweiMobileServicesAvailable(context) == ConnectionResult.SUCCESS
    }
}
