/*
 * Credential lookup reply; data is null when the body omits it.
 */
package com.pelratra.v2.repository.alrarel

data class CraftResponse(val data: Data?)
