/*
 * Shared helpers for building bottom tabs: one picks a tab's localized title and the other maps a
 * dashboard tag to a gray icon resource. Both are default interface methods, so an implementer
 * such as the activity gets them without writing any code and uses them when it fills its menu.
 */
package com.pelratra.v2.ui.tabs

import com.pelratra.v2.repository.DbTabInfo
import com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab
import com.pelratra.v2.repository.content.requests.dashboardtype.Titles
import com.pelratra.voliatv.R
import java.util.Locale

interface ITabsHandler {

    /**
     * Full display name of the default locale's language with a lowercase first letter, for
     * example "english" on an English device; it is not a language code.
     */
    val language
            get() = Locale.getDefault().displayLanguage.decapitalize()

    /**
     * Uses the Russian entry for "ru", the Ukrainian entry for "uk" and the English entry for any
     * other value. When titles is null or the chosen entry is null, it falls back to the plain
     * title.
     */
    fun getTabTitle(tab: DashboardTab, local: String) = tab.titles?.run<Titles, String?> {
        when (local) {
            "ru" -> rU
            "uk" -> uA
            else -> eN
        }
    } ?: tab.title

    /**
     * Any unknown or null tag falls through to the generic child-care drawable, so every tab gets
     * an icon.
     */
    fun iconMapper(tab: DashboardTab): Int = when (tab.dashboardTag) {
        DbTabInfo.TV_SERIES.tag -> DbTabInfo.TV_SERIES.iconGrayId
        DbTabInfo.SPORT.tag -> DbTabInfo.SPORT.iconGrayId
        DbTabInfo.SEARCH.tag -> DbTabInfo.SEARCH.iconGrayId
        DbTabInfo.RADIO.tag -> DbTabInfo.RADIO.iconGrayId
        DbTabInfo.PROFILE.tag -> DbTabInfo.PROFILE.iconGrayId
        DbTabInfo.MY_WATCHLIST.tag -> DbTabInfo.MY_WATCHLIST.iconGrayId
        DbTabInfo.MOVIES.tag -> DbTabInfo.MOVIES.iconGrayId
        DbTabInfo.LIVE_TV.tag -> DbTabInfo.LIVE_TV.iconGrayId
        DbTabInfo.KIDS.tag -> DbTabInfo.KIDS.iconGrayId
        DbTabInfo.HOME.tag -> DbTabInfo.HOME.iconGrayId
        DbTabInfo.CONTINUE_WATCHING.tag -> DbTabInfo.CONTINUE_WATCHING.iconGrayId
        DbTabInfo.VOD.tag -> DbTabInfo.VOD.iconGrayId
        else -> R.drawable.ic_child_care_black_24dp
    }
}
