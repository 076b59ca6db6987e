/*
 * Response wrapper whose data field holds the returned Data message.
 */
package com.pelratra.v2.repository.content.requests.deactivatesubtm

data class DeactivateSubTmRes(
	val data: Data
)
