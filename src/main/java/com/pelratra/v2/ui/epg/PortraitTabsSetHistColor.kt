/*
 * Gets and sets the EPG fragment's history adapter directly on the fragment, with nothing cached
 * here.
 */
package com.pelratra.v2.ui.epg

class PortraitTabsSetHistColor(private val fragment: EpgFragment) {
    fun set(value: RemindersAdapter) {
        fragment.adapterHistory = value
    }

    fun get(): RemindersAdapter {
        return fragment.adapterHistory
    }
}
