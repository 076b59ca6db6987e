/*
 * System UI visibility listener that ignores every change; PlayerFragment sets it on its view in
 * onViewCreated.
 */
package com.pelratra.v2.ui.exoplayer

import android.view.View

internal object OpenViewUiListener : View.OnSystemUiVisibilityChangeListener {
  override fun onSystemUiVisibilityChange(visibility: Int) {

  }
}
