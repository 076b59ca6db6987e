/*
 * Runs the test cache-clear push on a new background thread.
 */
package com.pelratra.v2.ui.tabs

internal object TestCacheResetRunnable : Runnable {
    override fun run() {
        Thread(TestCacheClearPushRunnable).start()
    }
}
