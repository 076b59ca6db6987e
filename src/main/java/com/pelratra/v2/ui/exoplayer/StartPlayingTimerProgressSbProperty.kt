/*
 * Bound mutable property reference to a PlayerFragment's progressSb: get reads the seek bar of the
 * fragment given as receiver and set replaces it. Set casts, so a non-SeekBar value throws.
 */
package com.pelratra.v2.ui.exoplayer

import android.widget.SeekBar
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class StartPlayingTimerProgressSbProperty(fragment: PlayerFragment) :
  MutablePropertyReference0Impl(fragment, PlayerFragment::class.java, "progressSb",
    "getProgressSb()Landroid/widget/SeekBar;", 0
  ) {
  override fun get() = (receiver as PlayerFragment).progressSb
  override fun set(value: Any?) {
    (receiver as PlayerFragment).progressSb = value as SeekBar
  }
}
