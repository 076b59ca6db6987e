/*
 * Runs the newer DataRepository, built from ApiFactory's login service and the Room movies DAO,
 * against the backend of StandInTest with real HTTP and a real database. Hawk and DatabaseHolder
 * are initialised before each test, ahead of building the repository. Every test body runs through
 * io on a worker thread and blocks on its Rx or coroutine result. Expected failures are caught as
 * retrofit HttpException, and the JSON error body is parsed into LoginErrorBody to read the
 * server's error code. Content tests first call signIn, which also sets the private preference
 * flag.
 */
package com.pelratra.v2.repository

import android.app.Application
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import com.pelratra.StandInTest
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.requests.login.LoginErrorBody
import com.pelratra.v2.repository.content.requests.streamtracking.StreamTrackingBody
import com.pelratra.v2.repository.content.requests.videoasset.TvodOrderRequest
import com.pelratra.v2.repository.db.DatabaseHolder
import com.pelratra.v2.utils.EpgUtils
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

/**
 * The app's DataRepository over ApiFactory's services, answered by the backend stand-in that the pelratra.server
 * setting points them at: one test per area of the jobs (account, live TV and guide, VOD and search, favourites and
 * bookmarks, tracking and orders).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataRepositoryBackendTest : StandInTest() {

    private lateinit var repository: DataRepository

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        Hawk.init(context).build()
        DatabaseHolder.init(context)
        // A new repository per test, over the DAO of the database that DatabaseHolder holds.
        repository = DataRepository(ApiFactory.createLoginService(), DatabaseHolder.database().moviesDao())
    }

    private fun signIn() {
        repository.login("0671234567", "secret1", R.id.btnPhone).blockingFirst()
        // Set after login, so the content calls that follow run with the private flag on.
        PreferenceUtil.setPrivate(true)
    }

    /** Runs the calls off the main thread, where the app makes them (Room refuses the main thread). */
    private fun io(body: () -> Unit) {
        try {
            // A fresh single-thread executor per call; get blocks the test thread until the body
            // has finished.
            Executors.newSingleThreadExecutor().submit(body).get()
        } catch (e: ExecutionException) {
            // Rethrows the body's own exception, so AssertionError and HttpException reach JUnit
            // directly and not wrapped in ExecutionException.
            throw e.cause!!
        }
    }

    private fun errorCode(e: HttpException): String? =
        Gson().fromJson(e.response()?.errorBody()?.string(), LoginErrorBody::class.java).errorCode

    /**
     * Returns the HttpException for the caller to inspect. A call that succeeds becomes an
     * AssertionError, and any other exception passes through.
     */
    private fun failure(call: () -> Unit): HttpException =
        try {
            call()
            // Thrown inside the try but not caught there, because only HttpException is caught.
            throw AssertionError("the call succeeded")
        } catch (e: HttpException) {
            e
        }

    @Test
    fun loginChecksThePasswordAndRecoveryAsksForTheContractThenSendsANewOne() = io {
        val wrong = failure { repository.login("0501112233", "wrong", R.id.btnPhone).blockingFirst() }
        assertEquals(403, wrong.code())
        // A wrong password gives 403 with the login_error_2 code.
        assertEquals("login_error_2", errorCode(wrong))

        // This phone belongs to two contracts, so recovery with an empty contract number is
        // refused with a code asking for one. With the contract given, the backend records an SMS.
        val shared = failure { repository.recovery("0501112233", "", R.id.btnPhone).blockingFirst() }
        assertEquals("passwordrecovery_error_2", errorCode(shared))
        repository.recovery("0501112233", "100200301", R.id.btnPhone).blockingFirst()
        // The last recorded message: index 0 is the phone, and index 1 is the text, whose last
        // word is the new password used below.
        val sms = backend.sentMessages.last()
        assertEquals("0501112233", sms[0])

        val info = repository.login("0501112233", sms[1].substringAfterLast(' '), R.id.btnPhone).blockingFirst()
        assertEquals("100200301", info.contractNumber)
        // After the SMS password signs in, the stored cookie holds the SESSION cookie.
        assertTrue(PreferenceUtil.getCookie()!!.startsWith("SESSION="))
    }

    @Test
    fun channelsAndTheGuideAroundNow() = io {
        signIn()
        val channels = repository.getAllChannels().blockingFirst()
        // The channel titles must come in the server's order, not sorted.
        assertEquals(listOf("Kyiv News", "Sport Arena", "Kids Club", "Cinema Premium"), channels.map { it.title })

        // The guide for channel 2 over EpgUtils' time window must be non-empty, hold only that
        // channel, and have exactly one programme in the LIVE_CATCHUP state.
        val guide = repository.getEpgChannelsInfo(listOf("2"), EpgUtils.getEndTime(), EpgUtils.getStartTimeAllChannels()).blockingGet()
        assertTrue(guide.isNotEmpty() && guide.all { it.channelId == 2 })
        assertEquals(1, guide.count { it.state == "LIVE_CATCHUP" })
    }

    @Test
    fun searchFiltersTheCatalogueAndTheAssetPageShowsItsPrice() = io {
        signIn()
        // searchVodAssets is a suspend function on a service taken straight from ApiFactory, so it
        // is called inside runBlocking.
        val hits = runBlocking { ApiFactory.createLoginService().searchVodAssets("night", 0) }
        assertEquals(listOf("503"), hits.content.map { it.assetId })

        val asset = repository.getAssetById("503").blockingGet()
        // The asset is expected to be open only as a preview and to carry at least one price.
        assertEquals("PREVIEW", asset.visibilityRights)
        assertTrue(asset.prices!!.isNotEmpty())
    }

    @Test
    fun favouritesAndBookmarksArePerUser() = io {
        signIn()
        // A carousel query for the user's favourite VOD assets; the bookmark query below differs
        // only in f_userData.
        val favourites = "/sb/videoContent/search?type=VOD_ASSET&f_userData=favorites&detailed=true&page=0"
        repository.addAssetFavorites("502").blockingAwait()
        assertEquals(listOf("502"), repository.carouselElementsSearch(favourites).blockingGet().content.map { it.assetId })
        // After removal, the same favourites query must come back empty.
        repository.removeAssetFavorites("502").blockingFirst()
        assertTrue(repository.carouselElementsSearch(favourites).blockingGet().content.isEmpty())

        // START and then STOP at position 600 for asset 501 create the bookmark that the query
        // reads back as 600 seconds.
        repository.getStreamAvailable(StreamTrackingBody("device-1", "501", "0", "START", "VOD", null)).blockingFirst()
        repository.getStreamAvailable(StreamTrackingBody("device-1", "501", "600", "STOP", "VOD", null)).blockingFirst()
        val bookmarks = "/sb/videoContent/search?type=VOD_ASSET&f_userData=bookmarks&detailed=true&page=0"
        assertEquals(600, repository.carouselElementsSearch(bookmarks).blockingGet().content.single().bookmark!!.seconds)
        repository.removeBookmark("501").blockingFirst()
        assertTrue(repository.carouselElementsSearch(bookmarks).blockingGet().content.isEmpty())
    }

    @Test
    fun trackingCountsStreamsAndOrdersAnswerUnpaid() = io {
        signIn()
        // Channel 4 is refused for lack of purchase. Channels 1 and 2 then start on two devices,
        // and a third device exceeds the allowed streams.
        val notBought = failure { repository.getStreamAvailable(StreamTrackingBody("device-1", "4", "0", "START", "CHANNEL", null)).blockingFirst() }
        assertEquals("NO_STREAMS_PURCHASED", errorCode(notBought))
        repository.getStreamAvailable(StreamTrackingBody("device-1", "1", "0", "START", "CHANNEL", null)).blockingFirst()
        repository.getStreamAvailable(StreamTrackingBody("device-2", "2", "0", "START", "CHANNEL", null)).blockingFirst()
        val third = failure { repository.getStreamAvailable(StreamTrackingBody("device-3", "1", "0", "START", "CHANNEL", null)).blockingFirst() }
        assertEquals("PURCHASABLE_STREAMS_EXCEEDED", errorCode(third))

        val order = runBlocking {
            // The order's refusal comes as an error object inside a normal response, not as an
            // HTTP failure, so it is read from order.error.
            ApiFactory.createCubicService().orderTVOD(TvodOrderRequest("100200300", "UA", "TVOD-503", "TVOD", false, "503", "Night Train", "VOD", "MOBILE", null))
        }
        assertEquals("orderTvod_error_1", order.error!!.code)
    }
}
