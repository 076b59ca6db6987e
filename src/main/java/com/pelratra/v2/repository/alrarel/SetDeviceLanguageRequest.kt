/*
 * Device language body; the language itself travels as a header.
 */
package com.pelratra.v2.repository.alrarel

data class SetDeviceLanguageRequest(val customerId: String)
