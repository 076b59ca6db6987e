/*
 * Does nothing with ticks; the PLAYING report happens in doOnNext before this consumer runs.
 */
package com.pelratra.v2.ui.exoplayer

import io.reactivex.functions.Consumer

internal object StartPlayingTimerOnNext : Consumer<Long> {
  override fun accept(t: Long) {
  }
}
