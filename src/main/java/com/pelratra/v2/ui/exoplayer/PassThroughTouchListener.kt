/*
 * Touch listener that reports no event as handled, so touches pass through; PlayerFragment
 * restores it when the click blocker hides.
 */
package com.pelratra.v2.ui.exoplayer

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

internal object PassThroughTouchListener : View.OnTouchListener {
  @SuppressLint("ClickableViewAccessibility")
  override fun onTouch(v: View, event: MotionEvent): Boolean {
    return false
  }
}
