/*
 * Toggles the activity's system bars by writing visibility flags to the window's decor view. Hide
 * and show run after 100 ms on one handler shared by all instances. The activity is held weakly,
 * so a queued change does nothing once it has been collected.
 */
package com.pelratra.v2.ui.epg

import android.app.Activity
import android.os.Handler
import android.view.View

import java.lang.ref.WeakReference

/**
 * Helper to manage showing/hiding the system UI.
 */
class SystemUiController(activity: Activity) {

    companion object {
        /**
         * Shared by every instance, so delayed posts from any controller queue on this one
         * handler.
         */
        private val systemUiHandler = Handler()
    }

    /**
     * Hides the system bars after a short delay.
     */
    fun hideSystemUI() {    systemUiHandler.postDelayed({
        activityWrapper.get()?.let {
            it.window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_IMMERSIVE or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }, 100)
    }

    fun showSystemUI() {    systemUiHandler.postDelayed({
        activityWrapper.get()?.let {
            it.window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }, 100)

    }

    fun showImmediately() {
        // Cancels every pending delayed hide or show on the shared handler, including posts from
        // other instances, so no queued change overrides this one.
        systemUiHandler.removeCallbacksAndMessages(null)
        activityWrapper.get()?.let {
            it.window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    /**
     * Use a weak reference to avoid leaking the activity context.
     */
    private val activityWrapper = WeakReference(activity)

}
