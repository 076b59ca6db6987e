/*
 * Logs when the timeline's interval stream completes.
 */
package com.pelratra.v2.ui.exoplayer

import android.util.Log
import io.reactivex.functions.Action

internal object UpdateTimeLineOnComplete : Action {
  override fun run() {
    Log.d("PlayerFragment", "updateTimeLine onCompete")
  }
}
