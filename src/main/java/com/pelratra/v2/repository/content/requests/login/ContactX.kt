/*
 * Has the same one-field shape as Contact but is a separate type that cannot stand in for it.
 */
package com.pelratra.v2.repository.content.requests.login

data class ContactX(
    val lastName: String
)
