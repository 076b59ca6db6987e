/*
 * Carries callback details in PascalCase properties; Key defaults to a fixed string and DeviceType
 * to "ANDROID" unless given.
 */
package com.pelratra.v2.repository.content.requests.getfirebase

data class GetFirebaseReq(

    val UserId: String,
    val TaskId: String,
    val DateCallback: String,
    val DeviceId: String,
    val ShortLink: String,
    val Event: String,
    val Key: String= "hello",
    val DeviceType: String = "ANDROID"

    )
