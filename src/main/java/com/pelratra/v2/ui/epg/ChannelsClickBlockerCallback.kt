/*
 * A runnable that hides the channel list's click-blocker view when it runs; requireView throws if
 * the fragment's view no longer exists.
 */
package com.pelratra.v2.ui.epg

import android.view.View
import com.pelratra.voliatv.R

class ChannelsClickBlockerCallback(
    private val handler: EpgFragment.ClickBlockerHandler
) : Runnable {

    override fun run() {
        handler.fragment.apply {
            requireView().findViewById<View>(R.id.channelsListClickBlocker).visibility = View.GONE
        }
    }
}
