/*
 * Click listener for the crop checkbox that drives the shared
 * PlayerFragment.VideoCropFactorController. Checked turns cropping off (fit), and unchecked
 * records a PLAYER_RESIZE event and turns cropping on (zoom). The view must be a CheckBox, or the
 * cast throws.
 */
package com.pelratra.v2.ui.exoplayer

import android.view.View
import android.widget.CheckBox
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.seostat.Event

/**
 * Слушатель кнопки отключения кропа
 */
internal object CropCheckBoxClickListener : View.OnClickListener {
  override fun onClick(v: View) {
    if ((v as CheckBox).isChecked) {
      PlayerFragment.VideoCropFactorController.setCropFactorDisabled()
    } else {
      EventManager.saveEvent(Event.PLAYER_RESIZE)
      PlayerFragment.VideoCropFactorController.setCropFactorEnabled()
    }
  }
}
