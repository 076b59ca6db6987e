/*
 * Carries the username, password, login type and language for a login request, as a plain class
 * with no data-class equality.
 */
package com.pelratra.v2.repository.content.requests.login

class LoginByNameReq(
    val username: String,
    val password: String,
    val loginType: String,
    val language: String
)
