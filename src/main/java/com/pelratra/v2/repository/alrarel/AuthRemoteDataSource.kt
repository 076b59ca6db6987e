/*
 * Builds one Retrofit client over the given OkHttpClient and exposes thin wrappers that wrap plain
 * arguments into AuthApi request bodies. The build flag picks the test or production host once, at
 * construction. Methods returning Call do not run the request; callers must execute or enqueue it.
 */
package com.pelratra.v2.repository.alrarel

import com.pelratra.voliatv.BuildConfig
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.pelratra.v2.repository.api.BaseUrls
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Locale

private const val API_ENDPOINT = "https://smart-tv.example"
private const val LIFE_TEST_API_ENDPOINT = "https://test-tv.example"

class AuthRemoteDataSource(ok: OkHttpClient) {
    private val retrofit = Retrofit.Builder()
            .client(ok)
            .baseUrl(BaseUrls.of(if (BuildConfig.isAlrarelTvPlusTest) LIFE_TEST_API_ENDPOINT else API_ENDPOINT))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create())
            .build()

    private val api = retrofit.create(AuthApi::class.java)

    // Language code derived from the device's display language name
     val language: String by lazy {
        // Computed once on first access, so a later locale change is not picked up. For example,
        // "Русский" becomes "русский" and maps to RU; any unmatched name maps to EN.
        when (Locale.getDefault().displayLanguage.decapitalize()) {
            "українська" -> "UK"
            "русский" -> "RU"
            else -> "EN"
        }
    }

    fun step1Auth(phoneNumber: String) =
            api.checkAlrarelPhone(CheckAlrarelPhoneRequest(phoneNumber))

    fun setDeviceTokenForPush(customerId: String, token: String) =
            api.setDeviceTokenForPush(language, SetDeviceTokenForPushRequest(customerId, token, "1"))

    /**
     * The header uses this parameter, which shadows the language property.
     */
    fun setDeviceLanguage(customerId: String, language: String) =
            api.setDeviceLanguage(language, SetDeviceLanguageRequest(customerId))

    fun getCraftCredentials(customerId: String) =
            api.getCraftCredentials(CraftData(customerId))

}
