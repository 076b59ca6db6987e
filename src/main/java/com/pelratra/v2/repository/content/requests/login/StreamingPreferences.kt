/*
 * Playback and download settings: language choices and quality levels as strings, plus three flags
 * for Wi-Fi and mobile data.
 */
package com.pelratra.v2.repository.content.requests.login

data class StreamingPreferences(
    val subtitlesLanguage: String,
    val audioLanguage: String,
    val streamingQuality: String,
    val downloadQuality: String,
    val wifiOnly: Boolean,
    val notifyWhenUsingMobileData: Boolean,
    val downloadOnWifiOnly: Boolean
)
