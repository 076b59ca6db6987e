/*
 * Pairs one integer height with one integer bitrate as a value.
 */
package com.pelratra.v2.repository.content.player

data class HeightsBitrates(
    val height: Int,
    val bitrate: Int,
)
