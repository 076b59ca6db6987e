package com.pelratra.v2.repository.alrarel

/**
 * Failure reported by checkAlrarelPhone, with the code as a string.
 */
data class Error(val code: String, val message: String)
