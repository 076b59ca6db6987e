/*
 * Bound mutable property reference to a PlayerFragment's content: get reads the IContent of the
 * fragment given as receiver and set replaces it. Set casts its argument, so anything but an
 * IContent, null included, throws.
 */
package com.pelratra.v2.ui.exoplayer

import com.pelratra.v2.repository.content.requests.exoplayer.IContent
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class OnDetachContentProperty(fragment: PlayerFragment) :
  MutablePropertyReference0Impl(fragment, PlayerFragment::class.java, "content",
  "getContent()Lcom/pelratra/v2/repository/content/requests/exoplayer/IContent;", 0
  ) {
  override fun get() = (receiver as PlayerFragment).content
  override fun set(value: Any?) {
    (receiver as PlayerFragment).content = value as IContent
  }
}
