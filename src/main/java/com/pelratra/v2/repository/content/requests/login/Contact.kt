/*
 * Holds one last name, with data-class equality, copy and toString.
 */
package com.pelratra.v2.repository.content.requests.login

data class Contact(
    val lastName: String
)
