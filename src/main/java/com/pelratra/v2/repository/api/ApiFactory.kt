package com.pelratra.v2.repository.api

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.google.gson.GsonBuilder
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.BuildConfig
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Every base URL ends with '/', so relative paths resolve under the last segment instead of
 * replacing it.
 */
private const val CUBIC_PROD = "https://smart-tv.operator.example/smarttv-service/smarttv/"
private const val CUBIC_TEST = "http://10.10.16.248:8888/smarttv-service/smarttv/"
private const val LIFE_CUBIC_TEST = "https://test.tv-partner.example/smarttv-service/smarttv/"
/**
 * Same address as CUBIC_TEST, and TVOD_TEST equals LIFE_CUBIC_TEST.
 */
private const val SEO_STAT_TEST = "http://10.10.16.248:8888/smarttv-service/smarttv/"
private const val TVOD_TEST = "https://test.tv-partner.example/smarttv-service/smarttv/"
private const val WEISS_PROD = "https://mobile.ott.operator.example:8081/"
private const val WEISS_TEST = "http://203.0.113.1:8081/"
private const val WEISS_TEST_LAB = "https://lab.ott.operator.example:8081/"
private const val BOOSTER_LIFE_PROD = "http://booster.mobile-partner.example:8058/"
private const val BOOSTER_LIFE_TEST = "http://booster.mobile-partner.example:8258/"
private const val LIFE_TEST = "http://203.0.113.1:8082/"
private const val LIFE_PROD = "https://tv.mobile-partner.example:4446/"
/**
 * Only the two landing URLs are visible outside this file.
 */
const val LIFE_LANDING = "https://landing.operator.example/"
const val LIFE_TEST_LANDING = "https://landing-test.operator.example/"
private const val WA = "https://my-tv.operator.example/"
private const val LAB = "http://203.0.113.1:8083/"
private const val LAB_2 = "http://203.0.113.2:8081/"

private const val TAG = "ApiFactory"

/**
 * Builds the Retrofit services of every server the app talks to, at the hosts above unless the
 * pelratra.server setting (BaseUrls) points them elsewhere. Each service sends the session
 * cookie that PreferenceUtil keeps and stores the one a response sets, so a login made through one
 * service carries over to the next.
 */
object ApiFactory {

    /**
     * Image base address of the middleware; callers append image paths to it without its last '/'.
     */
    val weiss: String
        @JvmName("weissProperty") get() = getWeiss()

    fun getWeiss(): String = BaseUrls.of(WEISS_PROD)

    val cubicService: MoviesService by lazy { createCubicService() }

    /** The middleware ("sb/…" paths): login, channels, EPG, dashboards, favourites. */
    fun createLoginService(): MoviesService = create(WEISS_PROD, false)

    /** Credentials recovery goes to the middleware as well. */
    fun getRecoveryService(): MoviesService = create(WEISS_PROD, false)

    fun createCubicService(): MoviesService = create(CUBIC_PROD, false)

    fun createSeoStatService(): MoviesService = create(CUBIC_PROD, false)

    fun createStatService(): MoviesService = create(CUBIC_PROD, false)

    fun createWaService(): MoviesService = create(WA, false)

    fun createTvodTestService(): MoviesService = create(TVOD_TEST, false)

    fun createLifeService(): MoviesService = createLifeService(MoviesService::class.java)

    fun <T> createLifeService(service: Class<T>): T =
        retrofit(if (BuildConfig.isAlrarelTvPlusTest) LIFE_TEST else LIFE_PROD, true).create(service)

    fun createLifeBoosterService(): MoviesService =
        create(if (BuildConfig.isAlrarelTvPlusTest) BOOSTER_LIFE_TEST else BOOSTER_LIFE_PROD, true)

    /**
     * An image address with the session cookie, for Glide; null for a missing or empty url, which
     * Glide shows as its placeholder.
     */
    fun createGlideUrl(url: String?): GlideUrl? {
        if (url.isNullOrEmpty()) return null
        val headers = LazyHeaders.Builder()
        PreferenceUtil.getCookie()?.takeIf { it.isNotEmpty() }?.let { headers.addHeader("Cookie", it) }
        return GlideUrl(url, headers.build())
    }

    private fun create(baseUrl: String, life: Boolean): MoviesService =
        retrofit(baseUrl, life).create(MoviesService::class.java)

    private fun retrofit(baseUrl: String, life: Boolean): Retrofit =
        Retrofit.Builder()
            .baseUrl(BaseUrls.of(baseUrl))
            .client(client(life))
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .registerTypeAdapter(Date::class.java, UtcDateAdapter("yyyy-MM-dd'T'HH:mm:ss.SSS"))
                        .create()
                )
            )
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    /**
     * The LIFE servers keep their own session cookie; the others share one.
     */
    private fun client(life: Boolean): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(Interceptor { chain ->
                val cookie = if (life) PreferenceUtil.getLifeCookie() else PreferenceUtil.getCookie()
                val request = chain.request().newBuilder().apply {
                    if (!cookie.isNullOrEmpty()) header("Cookie", cookie)
                }.build()
                val response = chain.proceed(request)
                val setCookies = response.headers("Set-Cookie")
                if (setCookies.isNotEmpty()) {
                    // Only the name=value part of each cookie is sent back.
                    val stored = if (life) PreferenceUtil.getLifeCookie() else PreferenceUtil.getCookie()
                    val newCookie = mergeCookies(stored, setCookies)
                    if (life) PreferenceUtil.setLifeCookie(newCookie) else PreferenceUtil.setCookie(newCookie)
                }
                response
            })
            .build()

    private fun mergeCookies(stored: String?, setCookies: List<String>): String {
        val byName = LinkedHashMap<String, String>()
        stored?.split(';')?.map { it.trim() }?.filter { it.isNotEmpty() }
            ?.forEach { byName[it.substringBefore('=')] = it }
        setCookies.map { it.substringBefore(';').trim() }.filter { it.isNotEmpty() }
            .forEach { byName[it.substringBefore('=')] = it }
        return byName.values.joinToString("; ")
    }
}
