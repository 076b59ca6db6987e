/*
 * A runnable that calls the fragment's unableClickable and then hides the main click-blocker view;
 * requireView throws if the fragment's view is gone.
 */
package com.pelratra.v2.ui.epg

import android.view.View
import com.pelratra.voliatv.R

class ClickBlockerCallback(private val handler: EpgFragment.ClickBlockerHandler) : Runnable {
    override fun run() {
        handler.fragment.unableClickable()
        handler.fragment.apply {
            requireView().findViewById<View>(R.id.clickBlocker).visibility = View.GONE
        }
    }
}
