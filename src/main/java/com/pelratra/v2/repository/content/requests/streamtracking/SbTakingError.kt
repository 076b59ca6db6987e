/*
 * Mutable holder for an error reply; every field is nullable, so missing values stay null.
 */
package com.pelratra.v2.repository.content.requests.streamtracking

import java.util.Date

data class SbTakingError(
    var timestamp: Date?, var status: Int?, var error: String?, var exception: String?,
    var message: String?, var path: String?, var errorCode: String?
)
