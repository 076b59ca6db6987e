/*
 * Has the same fields as AddSocialAccountRequest, minus token and socialNetwork.
 */
package com.pelratra.v2.ui.profile.personaldata.model

data class SocialAccountsRequest(
    val appName: String,
    val contractCode: String,
    val language: String,
)
