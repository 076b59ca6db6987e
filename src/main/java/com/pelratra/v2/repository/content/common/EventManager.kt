/*
 * Turns Event descriptors plus call-specific data into SeoStatEvent records stamped with the
 * current time, and hands each one to DataRepository.saveStatEvent. Many entry points return early
 * when the build flag behind isEventsDisabled is set. Screen timing works in pairs: startTimer
 * stores a timestamp per screen key, and endTimer subtracts it, maps the key to a timing Event and
 * formats the duration in minutes. A separate flag is raised for five seconds by
 * disableLifecycleEventsFor5Sec and exposed through ignoreStatSendRequest for callers to consult.
 * The singleton repository, the start time map and that flag are the state shared across calls.
 */
package com.pelratra.v2.repository.content.common

import android.os.Handler
import com.pelratra.v2.repository.DataRepository
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.requests.exoplayer.IContent
import com.pelratra.v2.repository.content.requests.seostat.AddInfo
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.repository.content.requests.seostat.SeoStatEvent
import com.pelratra.v2.repository.db.DatabaseHolder
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.BuildConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date

object EventManager {

    /**
     * Built on first access to EventManager, so DatabaseHolder.database() is called at that moment
     * and the stat service and movies DAO are shared by every save.
     */
    val repository =
        DataRepository(
            ApiFactory.createStatService(),
            DatabaseHolder.database().moviesDao()
        )

    /**
     * Read from BuildConfig, so it is fixed for a given build; each method that checks it returns
     * before building any record.
     */
    val isEventsDisabled: Boolean
        get() = BuildConfig.isAlrarelTvPlus

    /**
     * Raised and cleared only through the methods below, either directly or by the delayed
     * callback; here it is read only through ignoreStatSendRequest.
     */
    private var lifecycleEventsDisabled = false

    val ignoreStatSendRequest: Boolean
        get() = lifecycleEventsDisabled

    /**
     * Holds the last start timestamp per screen key. startTimer overwrites it and nothing here
     * removes entries, so a second endTimer without a new startTimer measures from the same start.
     */
    private val startTimeMap = HashMap<String, Long>()

    fun disableLifecycleEventsFor5Sec() {
        disableLifecycleEvents()
        // The no-argument Handler uses the calling thread's Looper, so this must run on a thread
        // that has one. If it is called twice within five seconds, the first callback to fire
        // clears the flag for both calls.
        Handler().postDelayed({
            enableLifecycleEvents()
        }, 5000)
    }

    private fun disableLifecycleEvents() {
        lifecycleEventsDisabled = true
    }

    internal fun enableLifecycleEvents() {
        lifecycleEventsDisabled = false
    }

    private fun isLifecycleEvent(event: Event): Boolean = when (event) {
        Event.OTHER_SESSION_START,
        Event.OTHER_CLOSE_APP -> true
        else -> false
    }

    fun saveSeoStatEvent(event: SeoStatEvent) {
        if (isEventsDisabled) {
            return
        }

        // Runs the repository save on the io scheduler and observes on the main thread;
        // subscribe() with no callbacks discards the outcome. The other save methods use the same
        // pipeline.
        repository.saveStatEvent(event)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
    }

    fun saveLifeEvent(event: Event) {
        repository.saveStatEvent(
            SeoStatEvent(
                Date(),
                event.eventGroup,
                event.eventName,
                event.eventValue
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * The group comes from event, but the name and value come from the arguments; the optional
     * asset, channel, type, content type and EPG state pass through as given, nulls included.
     */
    fun saveTvodEvent(
        event: Event,
        eventName: String,
        eventValue: String,
        vodAssetId: String?,
        channelId: String?,
        type: String?,
        contentType: String?,
        epgEventState: String?
    ) {
        repository.saveStatEvent(
            SeoStatEvent(
                Date(),
                event.eventGroup,
                eventName,
                eventValue,
                vodAssetId,
                channelId,
                type,
                contentType,
                epgEventState
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * A null eventValue falls back to the event's own value. addInfo is assigned only when it is
     * non-null, so otherwise the record keeps whatever the constructor set.
     */
    fun saveEvent(event: Event, eventValue: String?, addInfo: String? = null) {
        with(
            SeoStatEvent(
                Date(),
                event.eventGroup,
                event.eventName,
                eventValue ?: event.eventValue
            )
        )
        {
            addInfo?.let { this.addInfo = it }

            repository.saveStatEvent(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        }
    }

    fun saveGeoRestrictionEvent() {
        // Resolves to the single-argument saveEvent, so the isEventsDisabled check applies here.
        saveEvent(Event.GEO_RESTRICTION)
    }

    fun saveEvent(event: Event) {
        if (isEventsDisabled) {
            return
        }

        repository.saveStatEvent(
            SeoStatEvent(
                Date(),
                event.eventGroup,
                event.eventName,
                event.eventValue
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * Adds the duration text from convertDiff as an extra constructor argument; endTimer is its
     * only caller.
     */
    private fun saveScreenActivity(event: Event, timeDiff: Long) {
        if (isEventsDisabled) {
            return
        }

        repository.saveStatEvent(
            SeoStatEvent(
                Date(),
                event.eventGroup,
                event.eventName,
                event.eventValue,
                convertDiff(timeDiff)
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    fun startTimer(screenKey: String, startTime: Long) {
        startTimeMap[screenKey] = startTime
    }

    fun endTimer(screenKey: String, endTime: Long) {
        // With no startTimer for the key, the start defaults to 0 and the duration equals endTime
        // itself. For example, start 1000 and end 61000 give 60000 ms, recorded as "1,0 min".
        saveScreenActivity(
            getScreenActivityEvent(screenKey),
            endTime - (startTimeMap[screenKey] ?: 0L)
        )
    }

    /**
     * Unrecognised keys fall back to TIMING_HOME, so their time is counted as home-screen time.
     */
    private fun getScreenActivityEvent(screenKey: String) = when (screenKey) {
        HOME_KEY -> Event.TIMING_HOME
        FAVORITES_KEY -> Event.TIMING_FAVORITES
        PROFILE_KEY -> Event.TIMING_PROFILE
        CONTINUE_WATCHING_KEY -> Event.TIMING_CONTINUE_WATCHING
        TV_KEY -> Event.TIMING_TV
        VOD_KEY -> Event.TIMING_VOD
        SPORT_KEY -> Event.TIMING_SPORT
        LOGIN_KEY -> Event.TIMING_LOGIN
        REGISTRATION_KEY -> Event.TIMING_REGISTRATION
        PLAYER_KEY -> Event.TIMING_PLAYER
        SEARCH_KEY -> Event.TIMING_SEARCH
        else -> Event.TIMING_HOME
    }

    // Formats milliseconds as whole minutes and tenths of a minute
    private fun convertDiff(timeDiff: Long): String {
        // Integer division truncates at each step. 150000 ms gives 150 s, 2 minutes and (150 -
        // 120) / 6 = 5 tenths, so "2,5 min"; 59999 ms gives "0,9 min".
        val seconds = timeDiff / 1000
        val minutes = seconds / 60
        val remainSeconds = (seconds - minutes * 60) / 6
        return "$minutes,$remainSeconds min"
    }

    /**
     * The dashboard marker and id are appended to the group. For example, group G, marker M and id
     * 7 give "GM; 7"; the name and value come from the event unchanged.
     */
    fun saveDashboardEvent(event: Event, dashboardMarker: String, dashboardId: Int) {
        if (isEventsDisabled) {
            return
        }

        repository.saveStatEvent(
            SeoStatEvent(
                Date(),
                event.eventGroup + dashboardMarker + "; " + dashboardId,
                event.eventName,
                event.eventValue
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * Builds the group the same way as saveDashboardEvent, but the clicked item's id replaces the
     * event's value.
     */
    fun saveDashboardBannerEvent(event: Event, dashboardMarker: String, dashboardId: Int, clickedItemId: Int) {
        if (isEventsDisabled) {
            return
        }

        repository.saveStatEvent(
            SeoStatEvent(
                Date(),
                event.eventGroup + dashboardMarker + "; " + dashboardId,
                event.eventName,
                clickedItemId.toString()
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    fun saveDashboardAssetEvent(
        event: Event,
        dashboardMarker: String,
        dashboardId: Int,
        carouselType: String,
        carouselId: Int,
        targetId: String,
        channelId: Int? = null,
        contentType: String?,
        type: String?,
        epgEventState: String?
    ) {
        if (isEventsDisabled) {
            return
        }

        val addInfoBuilder = StringBuilder()

        // Appends the carousel type and id to the name in the same "; " pattern the group uses.
        with(
            SeoStatEvent(
                Date(),
                event.eventGroup + dashboardMarker + "; " + dashboardId,
                event.eventName + carouselType + "; " + carouselId,
                event.eventValue,
                targetId,
                channelId.toString(),
                contentType
            )
        ) {
            addInfoBuilder.append("vod_asset_id=$targetId;")
            this.vodAssetId = targetId
            // When channelId is null, the constructor has already received channelId.toString(),
            // the text "null", and this branch leaves it; addInfo also records channel_id=null.
            channelId?.let {
                this.channelId = it.toString()
            }
            addInfoBuilder.append("channel_id=$channelId;")
            addInfoBuilder.append("content_type=$contentType;")
            addInfoBuilder.append("type=$type;")
            addInfoBuilder.append("epgEventState=$epgEventState")

            // For target "42", null channel, content type MOVIE, type VOD and null EPG state, this
            // gives
            // "vod_asset_id=42;channel_id=null;content_type=MOVIE;type=VOD;epgEventState=null",
            // with no trailing separator.
            this.addInfo = addInfoBuilder.toString()

            repository.saveStatEvent(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        }
    }

    /**
     * The value becomes the login type followed by the event's value. For example, loginType email
     * gives "login type = email; " plus that value.
     */
    fun saveLoginEmptyEvent(event: Event, loginType: String) {
        if (isEventsDisabled) {
            return
        }

        repository.saveStatEvent(
            SeoStatEvent(
                Date(),
                event.eventGroup,
                event.eventName,
                "login type = $loginType; ${event.eventValue}"
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * The server message replaces the event's value as "promo code; response = <message>".
     */
    fun savePromoEvent(event: Event, message: String) {
        if (isEventsDisabled) {
            return
        }

        repository.saveStatEvent(
            SeoStatEvent(
                Date(),
                event.eventGroup,
                event.eventName,
                "promo code; response = $message"
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    fun saveCastNames(content: IContent) {
        val names = PreferenceUtil.castDeviceNames
        // When no cast device names are stored, nothing is recorded.
        if (names.isNullOrEmpty()) {
            return
        }

        var value = "success:"
        // Wraps each name in angle brackets and joins them with ";". For example, TV and Hub give
        // "success:<TV>;<Hub>".
        names.forEachIndexed { index, name ->
            value += "<$name>"
            if (index < names.size - 1) {
                value += ";"
            }
        }
        val addInfo = "vod_asset_id=<${content.vodAssetId}>;" +
                " content_type=<${content.videoType}>;" +
                " channel_id=<${content.channelId}>"
        // Uses the three-argument overload, so the joined names and the asset details replace the
        // event's defaults.
        EventManager.saveEvent(Event.PLAYER_CHROMECAST_SUCCESS_M, value, addInfo)
    }

    fun saveChannelCategoryClickEvent(
        epg: Boolean,
        categoryId: Int,
        channelId: Int
    ) {
        // The epg flag chooses between the EPG and player category events.
        val event = if (epg) Event.EPG_CHANNEL_CATEGORY else Event.PLAYER_CHANNEL_CATEGORY

        // A categoryId of 0 replaces the whole event name with the literal "null"; otherwise the
        // id follows the name after a space, so id 5 gives "<name> 5".
        repository.saveStatEvent(
            SeoStatEvent(
                Date(),
                event.eventGroup,
                if (categoryId != 0) "${event.eventName} $categoryId" else "null",
                event.eventValue
            ).apply {
                // The channel id is stored in addInfo whatever the category.
                this.addInfo = "channel_id=$channelId"
            }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    fun saveEvent(
        event: Event,
        addInfo: AddInfo
    ) {

        repository.saveStatEvent(
            SeoStatEvent(
                Date(),
                event.eventGroup,
                event.eventName,
                event.eventValue
            ).apply {
                // Stores the AddInfo as its toString() text, so AddInfo decides the format.
                this.addInfo = addInfo.toString()
            }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

}
