/*
 * Robolectric tests of the agent's rules, each run against a fresh local monitoring server. Before
 * each test, Monitor is initialised with that server's address. The tests cover the hold-off retry
 * timing, answers that cannot be parsed, calls refused before any login, an event for a server
 * given without a port, and removing a sent chunk from the event database.
 */
package tv.qualelor.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.monitor.MonitoringServer;

/**
 * The rules the agent's jobs rest on: hold-off retries, refused input, the server's answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AgentRulesTest {
    private Application app;
    private MonitoringServer server;

    @Before
    public void setUp() throws Exception {
        app = AgentHost.start();
        server = new MonitoringServer();
        // The server must exist before init, because init is handed its url().
        Monitor.init(app, Collections.singletonMap("monitor_server", server.url()));
    }

    @After
    public void tearDown() {
        // setUp makes a new server for every test, so each one is stopped here.
        server.stop();
    }

    @Test
    public void holdOffWaitsGrowUpToTheLimitAndStopAtTheRetryCount() {
        Configuration configuration = MonitorAgent.getInstance().getCurrentConfig();
        final AtomicInteger performs = new AtomicInteger();
        // The wait starts at 1000 ms and doubles up to the 2500 ms limit, with 4 attempts in all:
        // waits of 1000, 2000, then min(4000, 2500) = 2500.
        HoldOffStrategy<Boolean> strategy = new HoldOffStrategy<>(app, configuration, "test", 1000, 2500, 4);
        long start = SystemClock.uptimeMillis();
        Boolean result = strategy.performAction(new HoldOffStrategy.RetryAction<Boolean>() {
            @Override
            public boolean shouldRetry(int attempt, Boolean result) {
                // Retry while perform answered false. Since perform always answers false, only the
                // attempt limit ends the loop.
                return !result;
            }

            @Override
            public Boolean perform() {
                performs.incrementAndGet();
                return false;
            }
        });

        assertFalse(result);
        assertEquals(4, performs.get());
        // There are three waits between the four attempts, 1000 + 2000 + 2500 = 5500 ms. The exact
        // equality holds only if nothing but the waits moves the uptime clock.
        assertEquals("waits of 1000, 2000 and 2500 ms", 5500, SystemClock.uptimeMillis() - start);
    }

    @Test
    public void serverAnswersThatCanNotBeReadAreFailedLogins() {
        // The closing </login> is missing, so the answer counts as a failed login even though it
        // holds success true.
        assertFalse(XmlParser.parseLoginResponse("<login><result>ok</result><success>true</success>").success);
        assertFalse(XmlParser.parseLoginResponse(null).success);
        XmlParser.LoginResponse refused = XmlParser.parseLoginResponse("<login><result>refused</result><success>false</success></login>");
        assertEquals("refused", refused.result);
        assertFalse(refused.success);
        // A config cut off mid-tag is rejected.
        assertFalse(MonitorAgent.getInstance().getCurrentConfig().parseConfig("<config><param", true, "http://a", "http://a"));
    }

    @Test
    public void profileGetWithoutLoginAnswersNullAndInvalidCallsAreRefused() throws Exception {
        final AtomicBoolean answered = new AtomicBoolean();
        // Seeded with a non-null object, so assertNull shows that the callback really handed back
        // null rather than never running.
        final Monitor.ProfileGetResponse[] response = {new Monitor.ProfileGetResponse()};
        Monitor.profileGet("language", r -> {
            response[0] = r;
            answered.set(true);
        });
        // Drives the host until the callback has fired.
        AgentHost.runUntil(answered::get);
        assertNull(response[0]);

        assertEquals(Monitor.Status.ERROR, Monitor.profileSet("language", "", Monitor.ProfileSetType.WRITE,
                Monitor.ProfileDataType.STRING, Monitor.ProfilePrivacyType.PRIVATE));
        assertEquals(Monitor.Status.ERROR, Monitor.profileSet("language", "uk", Monitor.ProfileSetType.WRITE,
                Monitor.ProfileDataType.STRING, Monitor.ProfilePrivacyType.PRIVATE));
        int stream = Monitor.createStream(Monitor.StreamFunction.PLAYBACK);
        assertEquals("an idle media type is no playback", Monitor.Status.ERROR, Monitor.playbackRequest(stream, 1,
                Monitor.IdentifiedType.REFERENCE, "channel-1", Monitor.DeliveryType.UNKNOWN, Monitor.MediaType.IDLE,
                Monitor.StreamType.VIDEO, Monitor.StartCause.UNKNOWN, null, null, null, null, 0));
        // None of the refused calls queued an event, and no login request reached the server.
        assertEquals(0, DatabaseManager.getInstance().getEventsCount());
        assertTrue(server.logins.isEmpty());
    }

    @Test
    public void aServerGivenWithoutAPortIsReported() {
        int stream = Monitor.createStream(Monitor.StreamFunction.PLAYBACK);
        // The call still returns OK and queues one event for the missing port.
        assertEquals(Monitor.Status.OK, Monitor.dataLoadServer(stream, "10.0.0.1", "10.0.0.2:8080", 0));
        assertEquals(1, DatabaseManager.getInstance().getEventsCount());
    }

    @Test
    public void eventsOfTheSameMillisecondLeftOutOfASentChunkStayQueued() {
        Configuration configuration = MonitorAgent.getInstance().getCurrentConfig();
        DatabaseManager database = DatabaseManager.getInstance();
        long now = System.currentTimeMillis();
        // Three events share one timestamp and differ only in code and sequence.
        long[][] events = {{83, 1}, {82, 2}, {82, 3}}; // code, sequence
        for (long[] event : events) {
            // The timestamp is split into seconds and leftover milliseconds, e.g. 1234567 gives
            // 1234 and 567.
            database.addEvent(new SendEvent(app, configuration, String.valueOf(event[0]), now, new HashMap<String, String>(),
                    event[0], 0, 0, now / 1000, now % 1000, 0, 0, 0, 0, -1, -1, -1, -1, 0, event[1], 0), 100);
        }
        // Fetching a chunk of 2 and deleting it must leave the third event of the same millisecond
        // queued: 3 - 2 = 1.
        database.deleteEvents(database.getEvents(app, configuration, 2));
        assertEquals(1, database.getEventsCount());
    }
}
