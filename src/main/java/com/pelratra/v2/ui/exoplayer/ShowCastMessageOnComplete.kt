/*
 * Completion action that does nothing.
 */
package com.pelratra.v2.ui.exoplayer

import io.reactivex.functions.Action

internal object ShowCastMessageOnComplete : Action {
  override fun run() {

  }
}
