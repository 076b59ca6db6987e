/*
 * Account details from a login; id, customerRef, users and contractNumber are the only
 * non-nullable fields.
 */
package com.pelratra.v2.repository.content.requests.login

data class LoginInfo(
    val id: Int,
    val customerRef: String,
    val tenant: Tenant?,
    val status: String?,
    val contact: Contact?,
    val users: List<User>,
    val subscriptions: List<Subscription>?,
    val lannebexId: String?,
    val contractNumber: String
)
