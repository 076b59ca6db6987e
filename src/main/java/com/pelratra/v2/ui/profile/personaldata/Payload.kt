/*
 * Per-account fields: email and social network are required, while the names and photo may be
 * null.
 */
package com.pelratra.v2.ui.profile.personaldata

data class Payload(
    val email: String,
    val fname: String?,
    val lname: String?,
    val photo: String?,
    val socialNetwork: String
)
