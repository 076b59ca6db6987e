/*
 * Bound mutable property reference to a PlayerFragment's fullscreenIv: get reads the fragment's
 * fullscreen button and set replaces it. Set casts its argument, so anything but an ImageView,
 * null included, throws.
 */
package com.pelratra.v2.ui.exoplayer

import android.widget.ImageView
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class FullScreenDisableFullscreenIvProperty(fragment: PlayerFragment) :
  MutablePropertyReference0Impl(fragment, PlayerFragment::class.java, "fullscreenIv",
    "getFullscreenIv()Landroid/widget/ImageView;", 0
  ) {
  override fun get() = (receiver as PlayerFragment).fullscreenIv
  override fun set(value: Any?) {
    (receiver as PlayerFragment).fullscreenIv = value as ImageView
  }
}
