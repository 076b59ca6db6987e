/*
 * Error consumer that ignores every error.
 */
package com.pelratra.v2.ui.exoplayer

import io.reactivex.functions.Consumer

internal object ShowCastMessageOnError : Consumer<Throwable> {
  override fun accept(t: Throwable?) {

  }
}
