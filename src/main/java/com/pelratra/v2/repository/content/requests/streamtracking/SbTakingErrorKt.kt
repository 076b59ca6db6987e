/*
 * Top-level string constants for stream-tracking outcomes; JvmName makes Java see them in
 * SbTakingErrorKt instead of the default SbTakingErrorKtKt.
 */
@file:JvmName("SbTakingErrorKt")

package com.pelratra.v2.repository.content.requests.streamtracking

const val SUCCESS = "SUCCESS"
const val PURCHASABLE_STREAMS_EXCEEDED = "PURCHASABLE_STREAMS_EXCEEDED"
const val NO_STREAMS_PURCHASED = "NO_STREAMS_PURCHASED"
const val PURCHASED_STREAMS_EXCEEDED = "PURCHASED_STREAMS_EXCEEDED"
const val COMMON_403_ERROR = "HTTP 403 Forbidden"
