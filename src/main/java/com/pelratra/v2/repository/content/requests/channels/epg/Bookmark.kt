/*
 * Holds a mutable position as a whole count of seconds.
 */
package com.pelratra.v2.repository.content.requests.channels.epg

data class Bookmark(
    var seconds: Int
)
