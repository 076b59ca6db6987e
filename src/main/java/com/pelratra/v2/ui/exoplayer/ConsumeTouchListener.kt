/*
 * Touch listener that reports every event as handled, so the view it is set on swallows touches;
 * PlayerFragment puts it on its click blocker.
 */
package com.pelratra.v2.ui.exoplayer

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

internal object ConsumeTouchListener : View.OnTouchListener {
  @SuppressLint("ClickableViewAccessibility")
  override fun onTouch(v: View, event: MotionEvent): Boolean {
    return true
  }
}
