package com.pelratra.v2.ui.epg

import com.pelratra.v2.repository.content.requests.streamtracking.SbTakingError
import com.google.common.reflect.TypeToken

/**
 * Subclassing keeps SbTakingError as the generic type, which erasure would otherwise lose.
 */
class SbTakingErrorTypeToken : TypeToken<SbTakingError>()
