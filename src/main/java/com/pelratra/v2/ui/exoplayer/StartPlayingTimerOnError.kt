/*
 * Logs the error message of the PLAYING timer; the error ends that timer's stream, so reports stop
 * until a new timer starts.
 */
package com.pelratra.v2.ui.exoplayer

import android.util.Log
import io.reactivex.functions.Consumer

internal object StartPlayingTimerOnError : Consumer<Throwable> {
  override fun accept(t: Throwable) {
    Log.d("PlayerFragment", "startPlayingTimer error: ${t.message}")
  }
}
