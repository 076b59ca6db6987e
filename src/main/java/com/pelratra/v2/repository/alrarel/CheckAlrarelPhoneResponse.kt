/*
 * Phone check reply; error is null when the body carries none.
 */
package com.pelratra.v2.repository.alrarel

data class CheckAlrarelPhoneResponse(val error: Error?)
