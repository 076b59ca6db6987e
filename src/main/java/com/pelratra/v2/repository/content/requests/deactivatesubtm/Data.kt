/*
 * Holds the message text carried inside a DeactivateSubTmRes reply.
 */
package com.pelratra.v2.repository.content.requests.deactivatesubtm

data class Data(
	val message: String
)
