/*
 * Defines a fixed set of dashboard tabs. Each tab pairs a tag string, identical to the constant's
 * name, with a gray and a white drawable id. Only MY_WATCHLIST and CONTINUE_WATCHING have their
 * own white icon; every other white icon is ic_child_care_black_24dp, and RADIO and KIDS use that
 * drawable for gray as well.
 */
package com.pelratra.v2.repository

import com.pelratra.voliatv.R

enum class DbTabInfo(val tag: String, val iconGrayId: Int, val iconWhiteId: Int) {
    HOME("HOME", R.drawable.ic_home_gray, R.drawable.ic_child_care_black_24dp),
    LIVE_TV("LIVE_TV", R.drawable.ic_live_tv_gray, R.drawable.ic_child_care_black_24dp),
    MOVIES("MOVIES", R.drawable.ic_movies_gray, R.drawable.ic_child_care_black_24dp),
    SPORT("SPORT", R.drawable.ic_sport_gray, R.drawable.ic_child_care_black_24dp),
    SEARCH("SEARCH", R.drawable.ic_search_gray, R.drawable.ic_child_care_black_24dp),
    PROFILE("PROFILE", R.drawable.ic_profile_gray, R.drawable.ic_child_care_black_24dp),
    TV_SERIES("TV_SERIES", R.drawable.ic_tv_series_gray, R.drawable.ic_child_care_black_24dp),
    RADIO("RADIO", R.drawable.ic_child_care_black_24dp, R.drawable.ic_child_care_black_24dp),
    MY_WATCHLIST(
        "MY_WATCHLIST",
        R.drawable.ic_my_watchlist_gray,
        R.drawable.ic_my_watchlist_white
    ),
    KIDS("KIDS", R.drawable.ic_child_care_black_24dp, R.drawable.ic_child_care_black_24dp),
    CONTINUE_WATCHING(
        "CONTINUE_WATCHING",
        R.drawable.ic_continue_watching_gray,
        R.drawable.ic_continue_watching_white
    ),
    VOD(
        "VOD",
        R.drawable.ic_movies_gray,
        R.drawable.ic_child_care_black_24dp
    ),
    /**
     * UNDEFINED has the same two icons as VOD.
     */
    UNDEFINED(
        "UNDEFINED",
        R.drawable.ic_movies_gray,
        R.drawable.ic_child_care_black_24dp
    )
}
