/*
 * Declares the Retrofit POST endpoints for the phone check, the credential lookup, the device
 * language and the push token. Only the phone check returns a Deferred. The language and push
 * calls send the language as an Accept-Language header rather than in the body.
 */
package com.pelratra.v2.repository.alrarel

import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Retrofit Interface with API methods
 */

interface AuthApi {
    /**
     * Returns a Deferred, which depends on the coroutine call adapter registered by
     * AuthRemoteDataSource.
     */
    @POST("/smarttv-service/smarttv/checkAlrarelPhone")
    fun checkAlrarelPhone(@Body request: CheckAlrarelPhoneRequest): Deferred<CheckAlrarelPhoneResponse>

    @Headers("Accept: application/json")
    @POST("/smarttv-service/smarttv/getCraftCredentials")
    fun getCraftCredentials(@Body request: CraftData): Call<CraftResponse>

    @POST("/smarttv-service/smarttv/setDeviceLanguage")
    fun setDeviceLanguage(@Header("Accept-Language") language: String, @Body request: SetDeviceLanguageRequest): Call<String>

    @POST("/smarttv-service/smarttv/setDeviceTokenForPush")
    fun setDeviceTokenForPush(@Header("Accept-Language") language: String, @Body request: SetDeviceTokenForPushRequest): Call<String>
}
