/*
 * Maps content and EPG states to the content-type labels used in statistic records, and defines
 * shared constants, including the screen keys EventManager uses to choose timing events.
 */
@file:JvmName("EventManagerKt")

package com.pelratra.v2.repository.content.common

/**
 * Known types map to the constants; any other string falls back to "FUTURE", the same text as
 * CONTENT_TYPE_EPG_SCHEDULED.
 */
fun getContentTypeForVod(type: String) = when (type) {

    "LIVE_CATCHUP" -> "LIVE_CATCHUP"
    "TV_SERIES" -> CONTENT_TYPE_EPISODE
    "VOD" -> CONTENT_TYPE_MOVIE
    "LIVE" -> CONTENT_TYPE_EPG_LIVE
    "CATCHUP" -> CONTENT_TYPE_EPG_RECORD
    "CHANNEL" -> CONTENT_TYPE_EPG_LIVE
    "FUTURE" -> "FUTURE"

    else -> "FUTURE"
}

/**
 * The flags are checked in order, so catchup wins over live and live over scheduled; when all are
 * false the result is "LIVE_CATCHUP".
 */
fun getContentTypeForEpg(catchup: Boolean, live: Boolean, scheduled: Boolean) = when {
    catchup -> CONTENT_TYPE_EPG_RECORD
    live -> CONTENT_TYPE_EPG_LIVE
    scheduled -> CONTENT_TYPE_EPG_SCHEDULED
    else -> "LIVE_CATCHUP"
}

private const val TAG = "EventManager"

const val CONTENT_TYPE_EPG_SCHEDULED = "FUTURE"
const val CONTENT_TYPE_EPG_RECORD = "CATCHUP"
const val CONTENT_TYPE_EPG_LIVE = "LIVE"
const val CONTENT_TYPE_EPG_EVENT = "EPG_EVENT"

const val CONTENT_TYPE_MOVIE = "MOVIE"
const val CONTENT_TYPE_EPISODE = "EPISODE"

const val EVENT_MESSAGE_SUCCESS = "success"
const val EVENT_MESSAGE_SERVER_ERROR = "server error"

/**
 * getScreenActivityEvent in EventManager matches these screen keys; any other key is timed as
 * home.
 */
const val HOME_KEY = "home"
const val FAVORITES_KEY = "favorites"
const val PROFILE_KEY = "profile"
const val CONTINUE_WATCHING_KEY = "continue_watching"
const val TV_KEY = "tv"
const val VOD_KEY = "vod"
const val SPORT_KEY = "sport"
const val LOGIN_KEY = "login"
const val REGISTRATION_KEY = "registration"
const val PLAYER_KEY = "player"
const val SEARCH_KEY = "search"

const val MY_WATCHLIST = "MY WATCHLIST"
const val CONTINUE_WATCHING = "CONTINUE_WATCHING"
