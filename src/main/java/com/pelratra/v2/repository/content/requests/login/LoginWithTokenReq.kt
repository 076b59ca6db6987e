/*
 * Like LoginByNameReq but with no password: only username, login type and language.
 */
package com.pelratra.v2.repository.content.requests.login

class LoginWithTokenReq(
    val username: String,
    val loginType: String,
    val language: String
)
