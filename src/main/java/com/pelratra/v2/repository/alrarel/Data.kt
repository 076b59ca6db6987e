/*
 * Payload of the credential lookup reply, holding only the password.
 */
package com.pelratra.v2.repository.alrarel

data class Data(val password: String)
