/*
 * Push token body; AuthRemoteDataSource sets sendPush to "1" on every call.
 */
package com.pelratra.v2.repository.alrarel

data class SetDeviceTokenForPushRequest(val customerId: String, val token: String, val sendPush: String)
