/*
 * Drives BaseServer's login, stream checks, logout and password lookup, and LoggingService's log
 * upload, against the backend from StandInTest. The same await helper as in the content tests
 * turns an Observable into its emissions plus any error while the main looper is pumped. After
 * login, the username and device id stored through AccountsManager are compared with BaseServer's
 * static fields. A raw OkHttp request finds a channel id for the stream checks.
 */
package com.pelratra.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.pelratra.managers.AccountsManager;
import com.pelratra.StandInTest;
import com.pelratra.utils.LoggingUtils;
import com.pelratra.voliatv.R;

import io.reactivex.Observable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The legacy server calls (BaseServer, LoggingService) as the app makes them, answered by the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LegacyServerTest extends StandInTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Everything the observable emits, then its error if it fails; the main looper runs meanwhile. */
    private static <T> List<Object> await(Observable<T> observable) throws InterruptedException {
        List<Object> events = new ArrayList<>();
        boolean[] done = {false};
        // Errors become list entries instead of thrown exceptions, so a failing call is checked by
        // its single entry's type.
        observable.subscribe(events::add, e -> { events.add(e); done[0] = true; }, () -> done[0] = true);
        for (int i = 0; i < 1000 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer", done[0]);
        return events;
    }

    @Test
    public void logsInWithTheSessionCookieAndLogsOut() throws Exception {
        // Set before authenticating. The assertions below need the stored device id only to be
        // non-empty and equal in AccountsManager and DEVICE_DATA.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        assertEquals(List.of(true), await(BaseServer.authenticate("100200300", "secret1", "Tablet", app)));
        assertTrue(BaseServer.isAuthenticated());
        assertNotNull(BaseServer.USER_DATA);
        assertEquals("100200300", new AccountsManager(app).getUsername());
        assertFalse(new AccountsManager(app).getDeviceId().isEmpty());
        assertEquals(BaseServer.DEVICE_DATA.getDeviceId(), new AccountsManager(app).getDeviceId());

        // the session reaches the middleware: a known channel may be played, an unknown video not
        String channels = new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "/sb/channel/all").build())
                .execute().body().string();
        int channelId = ((JsonArray) JsonParser.parseString(channels)).get(0).getAsJsonObject().get("id").getAsInt();
        // checkStream returns the HTTP status: 200 for the known channel, 404 for an id no channel
        // has (999999), and 200 again for STOP on the channel that was started.
        assertEquals(200, BaseServer.checkStream(app, "START", 0, channelId, "CHANNEL"));
        assertEquals(404, BaseServer.checkStream(app, "START", 0, 999999, "CHANNEL"));
        assertEquals(200, BaseServer.checkStream(app, "STOP", 0, channelId, "CHANNEL"));

        assertEquals(List.of(true), await(BaseServer.logout(app)));
        assertFalse(BaseServer.isAuthenticated());
    }

    @Test
    public void aWrongPasswordOrAnUnknownCustomerFailsWithTheServersReason() throws Exception {
        // A wrong password yields exactly one event, an AuthenticationException whose message is
        // the app's own login error string.
        List<Object> login = await(BaseServer.authenticate("100200300", "wrong", "Tablet", app));
        assertEquals(1, login.size());
        assertTrue(login.get(0) instanceof AuthenticationException);
        assertEquals(app.getString(R.string.error_login), ((Throwable) login.get(0)).getMessage());
        // A refused login must leave BaseServer unauthenticated.
        assertFalse(BaseServer.isAuthenticated());

        // A known contract reference answers with its password as the single emission.
        assertEquals(List.of("secret1"), await(BaseServer.getPassword(app, "CR1")));
        List<Object> unknown = await(BaseServer.getPassword(app, "CR999"));
        // For an unknown contract reference, the error message is the server's text.
        assertEquals("Contract not found", ((Throwable) unknown.get(0)).getMessage());
    }

    @Test
    public void theCollectedLogsAreSentAndThenCleared() throws Exception {
        LoggingUtils.logUI(app, "LiveTvActivity");
        LoggingUtils.logPower(app);
        LoggingUtils.logSettings(app, "locale", "en");
        // Counted first so that uploads from earlier work do not break the before + 1 check.
        int before = backend.logUploads.size();

        LoggingService.RunLoggingTimer(app);
        // A minute of main-looper time is meant to cover the logging timer. The upload happens off
        // that looper, so the loop below waits in real time for it to reach the backend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        for (int i = 0; i < 500 && backend.logUploads.size() == before; i++) {
            Thread.sleep(10);
        }
        assertEquals(before + 1, backend.logUploads.size());
        // The upload just made sits at index before, and its logs object groups entries by kind:
        // ui, power and settings, one for each LoggingUtils call above.
        com.google.gson.JsonObject logs = backend.logUploads.get(before).getAsJsonObject().getAsJsonObject("logs");
        assertEquals("LiveTvActivity", logs.getAsJsonArray("ui").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(1, logs.getAsJsonArray("power").size());
        assertEquals("en", logs.getAsJsonArray("settings").get(0).getAsJsonObject().get("value").getAsString());
        // The stored logs are cleared after the upload and not within this thread, so the test
        // polls until the stored log text is empty.
        for (int i = 0; i < 500 && !LoggingUtils.getLogData(app).isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals("", LoggingUtils.getLogData(app));
    }
}
