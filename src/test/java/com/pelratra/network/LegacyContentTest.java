/*
 * Exercises the older Vod and LiveTv services against the backend inherited from StandInTest,
 * after a BaseServer login made before each test. The await helper subscribes to an observable and
 * records each emission, plus a terminal error, as plain list entries while it pumps the
 * Robolectric main looper until completion. Success and failure are therefore both asserted
 * through only. The tests cover catalogue browsing, paging, a bookmark that survives a cache
 * clear, and search. They also check that a session ended on the server shows up as
 * ForbiddenException, and that a refused guide day loads after signing in again.
 */
package com.pelratra.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.pelratra.managers.ForbiddenException;
import com.pelratra.models.ChannelSchedule;
import com.pelratra.models.VodItem;
import com.pelratra.StandInTest;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The legacy content calls (Vod, LiveTv search) after a legacy login, answered by the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LegacyContentTest extends StandInTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Everything the observable emits, then its error if it fails; the main looper runs meanwhile. */
    private static <T> List<Object> await(Observable<T> observable) throws InterruptedException {
        List<Object> events = new ArrayList<>();
        // A one-element array lets the lambdas set the flag, because a captured local cannot be
        // reassigned.
        boolean[] done = {false};
        observable.subscribe(events::add, e -> { events.add(e); done[0] = true; }, () -> done[0] = true);
        // Up to 1000 rounds of 10 ms, about ten seconds, idling the main looper each round so
        // results posted to it are delivered.
        for (int i = 0; i < 1000 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails here rather than returning a partial list when neither onError nor onComplete
        // arrived in time.
        assertTrue("no answer", done[0]);
        return events;
    }

    @SuppressWarnings("unchecked")
    private static <T> T only(List<Object> events) {
        // The whole event list is the failure message, so an extra emission or an error is visible
        // in the report. The cast is unchecked, and a wrong T fails where the caller uses the
        // value.
        assertEquals(events.toString(), 1, events.size());
        return (T) events.get(0);
    }

    private static List<String> titles(List<? extends com.pelratra.models.PlayableItem> items) {
        return items.stream().map(com.pelratra.models.PlayableItem::getTitle).collect(Collectors.toList());
    }

    @Before
    public void logIn() throws Exception {
        // The device gets a fixed Android ID before authenticating. The login must emit exactly
        // one true.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        assertEquals(List.of(true), await(BaseServer.authenticate("100200300", "secret1", "Tablet", app)));
    }

    @Test
    public void vodCatalogueLoadsSearchesAndKeepsABookmark() throws Exception {
        Vod vod = Vod.getService(app);
        await(vod.loadRoot());
        ArrayList<VodItem> root = only(await(vod.getChildren(null)));
        // Titles are sorted before comparing, so the order in which the server returns categories
        // does not matter.
        assertEquals(List.of("Movies", "Series", "Футбол+"), titles(root).stream().sorted().collect(Collectors.toList()));
        VodItem movies = root.stream().filter(c -> c.getTitle().equals("Movies")).findFirst().get();
        assertEquals(VodItem.VodItemTypes.Category, movies.getContentType());

        ArrayList<VodItem> page = only(await(vod.getChildren(movies.getContentId(), 2, 1, false)));
        assertEquals(List.of("Night Train", "Sky Painters"), titles(page));
        // The first item of this page is the one bookmarked and then reloaded by id below.
        VodItem movie = page.get(0);
        assertEquals("503", movie.getContentId());
        // The stream URL is built on the backend's own base URL, followed by the item's id.
        assertEquals(backend.url() + "/stream/503/index.m3u8", movie.getUrl());

        assertEquals(List.of(true), await(vod.setBookmark("503", 1200)));
        // The position is read from the cache by id, so this passes whichever cached copy of the
        // item is held.
        assertEquals(1200, Vod.getByContentId("503").getBookmarkPosition()); // the cached item (the root's preload of the category may have replaced the one of this page)
        vod.onLogout(); // the cache goes; the item comes back from the server with its bookmark
        VodItem again = only(await(vod.getById("503")));
        assertEquals(1200, again.getBookmarkPosition());

        // The search matches the single title containing the term, and LiveTv search returns only
        // programmes with this title on channel 2.
        ArrayList<VodItem> found = only(await(vod.search("harbour", 10, 0)));
        assertEquals(List.of("The Quiet Harbour"), titles(found));
        ArrayList<ChannelSchedule> programmes = only(await(LiveTv.getService(app).search("tennis", 10, 0)));
        assertFalse(programmes.isEmpty());
        assertTrue(programmes.stream().allMatch(p -> p.getTitle().equals("Tennis review") && p.getChannelId().equals("2")));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsFailsWithForbidden() throws Exception {
        // the session ends on the server (as when it expires) while the app still holds its cookie
        new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "/xtv-ws-client/api/login/logout")
                .header("Cookie", BaseServer.COOKIE).build()).execute().close();
        Vod vod = Vod.getService(app);
        // Clears Vod's cache so that loadRoot has to reach the server instead of answering from
        // memory.
        vod.onLogout();
        // The app still holds the cookie, so the refusal arrives as the only event, an error of
        // type ForbiddenException rather than an emission.
        assertTrue(only(await(vod.loadRoot())) instanceof ForbiddenException);
        assertTrue(only(await(LiveTv.getService(app).search("news", 10, 0))) instanceof ForbiddenException);
    }

    @Test
    public void aGuideDayTheServerRefusedLoadsAfterSigningInAgain() throws Exception {
        LiveTv live = LiveTv.getService(app);
        live.onLogout(); // no guide days cached by an earlier test
        boolean[] loaded = {false};
        // Subscribes directly instead of through await, since only the first channel list is
        // needed; an error is printed, and the loop below then fails on its timeout.
        live.loadChannels().subscribe(channels -> loaded[0] = true, Throwable::printStackTrace);
        for (int i = 0; i < 1000 && !loaded[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no channels", loaded[0]);
        // The first loaded channel's id; its guide for the current time is what the ended session
        // blocks.
        String id = LiveTv.getLoadedChannels().get(0).getContentId();
        ArrayList<String> ids = new ArrayList<>(List.of(id));
        long now = System.currentTimeMillis();

        // the session ends on the server, so today's programmes are refused; after signing in again they load
        new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "/xtv-ws-client/api/login/logout")
                .header("Cookie", BaseServer.COOKIE).build()).execute().close();
        assertTrue(only(await(live.loadChannelSchedules(now, ids))) instanceof ForbiddenException);
        // Calling the Before method again signs in anew with the same Android ID and credentials.
        logIn();
        await(live.loadChannelSchedules(now, ids));
        // isCurrent marks a programme running now, so at least one of today's programmes must have
        // arrived after the new sign-in.
        assertTrue("today's programmes did not load", live.getById(id).getChannelSchedules().stream().anyMatch(ChannelSchedule::isCurrent));
    }
}
