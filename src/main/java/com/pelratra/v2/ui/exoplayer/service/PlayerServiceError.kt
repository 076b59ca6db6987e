/*
 * A closed set of error kinds that a player service can report.
 */
package com.pelratra.v2.ui.exoplayer.service

sealed class PlayerServiceError {
    object ConnectionLost : PlayerServiceError()
    object Common : PlayerServiceError()
    object DRM : PlayerServiceError()
}
