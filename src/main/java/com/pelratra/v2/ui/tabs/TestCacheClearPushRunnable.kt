/*
 * Triggers the messaging service's test cache-clear push on the thread that runs it.
 */
package com.pelratra.v2.ui.tabs

import com.pelratra.services.VoliaTvMessagingService

internal object TestCacheClearPushRunnable : Runnable {
        override fun run() {
            VoliaTvMessagingService.TestPush.testClearCachePush()
        }
    }
