/*
 * Holds one track's titles, front cover image URL and media URL.
 */
package com.pelratra.v2.ui.exoplayer.service

data class TrackData (
    val trackTitle: String,
    val albumTitle: String,
    val frontCoverUrl: String,
    val url: String
    )
