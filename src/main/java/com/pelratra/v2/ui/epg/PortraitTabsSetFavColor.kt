/*
 * Gets and sets the EPG fragment's favourite-reminders adapter, passing each call straight through
 * to the fragment's field.
 */
package com.pelratra.v2.ui.epg

class PortraitTabsSetFavColor(private val fragment: EpgFragment) {
    fun get(): RemindersAdapter {
        return fragment.adapterFavoriteReminders
    }

    fun set(value: RemindersAdapter) {
        fragment.adapterFavoriteReminders = value
    }

}
