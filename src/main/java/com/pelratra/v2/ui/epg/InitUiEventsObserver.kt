/*
 * Drives the EPG fragment's progress indicator from loading events, using a handler that may hold
 * a queued update.
 */
package com.pelratra.v2.ui.epg

import android.os.Handler
import androidx.lifecycle.Observer

class InitUiEventsObserver(
    val epgFragment: EpgFragment,
    private val progressHandler: Handler
) : Observer<Boolean> {

    override fun onChanged(loading: Boolean) {
        // Clears every pending callback and message on this handler, so a true that arrives within
        // 1000 ms of a false cancels the queued hide.
        progressHandler.removeCallbacksAndMessages(null)
        // Hiding the progress is delayed, showing it is immediate
        if (!loading) {
            progressHandler.postDelayed(ShowProgressRunnable(this, loading), 1000)
            return
        }
        epgFragment.showProgress(loading)
    }
}
