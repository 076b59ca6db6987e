/*
 * Carries five non-null strings, among them a token and a social network name.
 */
package com.pelratra.v2.ui.profile.personaldata.model

data class AddSocialAccountRequest(
    val token: String,
    val language: String,
    val contractCode: String,
    val socialNetwork: String,
    val appName: String
)
