/*
 * When run, passes the loading flag captured at creation to the fragment's showProgress, reaching
 * the fragment through the observer.
 */
package com.pelratra.v2.ui.epg

class ShowProgressRunnable(
    private val observer: InitUiEventsObserver,
    private val loading: Boolean
) : Runnable {

    override fun run() {
        observer.epgFragment.showProgress(loading)
    }
}
