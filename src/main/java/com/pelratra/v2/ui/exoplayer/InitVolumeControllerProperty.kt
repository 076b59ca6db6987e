/*
 * Bound mutable property reference to a PlayerFragment's volumeController: get reads the field of
 * the fragment given as receiver and set writes it. Set casts its argument, so anything but a
 * VolumeController, null included, throws.
 */
package com.pelratra.v2.ui.exoplayer

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class InitVolumeControllerProperty(fragment: PlayerFragment) :
  MutablePropertyReference0Impl(fragment, PlayerFragment::class.java, "volumeController",
    "getVolumeController()Lcom/pelratra/v2/ui/exoplayer/VolumeController;", 0
  ) {
  override fun get() = (receiver as PlayerFragment).volumeController
  override fun set(value: Any?) {
    (receiver as PlayerFragment).volumeController = value as VolumeController
  }
}
