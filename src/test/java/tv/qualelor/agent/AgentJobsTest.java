/*
 * Exercises the monitoring agent's jobs through its Monitor entry points: login and its fallback,
 * heartbeat uploads, a playback session, profile set and get, resending after the network returns,
 * and dropping events when the configuration version changes. Each test starts with fresh agent
 * singletons from AgentHost.start and a server whose configuration map is what the agent receives
 * at login. init points the agent at a server, and login waits until the agent is logged in and
 * its first upload is over. Alarms and broadcasts are delivered by hand, and every wait runs the
 * agent's services and main looper through AgentHost.runUntil.
 */
package tv.qualelor.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubs.monitor.MonitoringServer;

/**
 * The agent's jobs, through its entry class Monitor, against the monitoring-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AgentJobsTest {
    /**
     * The default server: setUp gives it a 30 s heartbeat, configuration version 1.0.0 and itself
     * as the profile server, and tests change these before logging in.
     */
    private MonitoringServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // start runs before the agent is initialised, so no singleton left over from an earlier
        // test survives.
        app = AgentHost.start();
        server = new MonitoringServer();
        server.config.put("heartbeat_interval", "30000");
        server.config.put("configuration_version", "1.0.0");
        server.config.put("set_get_server", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The settings go to Monitor.init; the fallback test relies on the login-attempt limit of 2,
     * and a settle delay of 0 lets the connectivity receiver send without waiting.
     */
    private void init(MonitoringServer first) {
        Map<String, String> settings = new HashMap<>();
        settings.put("monitor_server", first.url());
        settings.put("holdoff", "10");
        settings.put("holdoff_limit", "20");
        settings.put("attempts_max_login", "2");
        settings.put("delay_playback_settle", "0");
        Monitor.init(app, settings);
    }

    private void login() throws Exception {
        Monitor.login("subscriber-1", "exo", "2.14", "5.0", "user-1", false, false, "voliatv", "viewer", "device-1", 7);
        AgentHost.runUntil(Monitor::isLoggedIn);
        // the login thread then queues the configuration-loaded event; the first upload follows
        Thread.sleep(300);
        // The 300 ms pause gives the login thread time to begin its first upload, so this wait
        // does not pass on an idle state from before that upload started.
        AgentHost.runUntil(() -> !Preferences.getInstance(app).isSendingInProgress());
    }

    @Test
    public void loginTakesTheServerConfigurationAndSchedulesTheHeartbeat() throws Exception {
        init(server);
        login();

        Map<String, String> query = server.logins.get(0);
        assertEquals("subscriber-1", query.get("sid"));
        assertEquals("user-1", query.get("user_id"));
        // ME1 comes from the server's configuration; other tests see it again in the logout that a
        // redirect or a second login causes.
        assertEquals("ME1", MonitorAgent.getInstance().getCurrentConfig().getMeId());
        long interval = AgentHost.scheduledInterval(MonitoringService.class);
        // scheduledInterval subtracts the current time from a trigger time set a moment earlier,
        // so the 30000 ms interval reads slightly under 30000, and anything above 29000 is
        // accepted.
        assertTrue("heartbeat every 30 s from the server configuration, was " + interval, interval > 29000 && interval <= 30000);
    }

    @Test
    public void loginFallsBackToTheFirstServerWhenTheRedirectRefuses() throws Exception {
        MonitoringServer refusing = new MonitoringServer();
        try {
            // The second server refuses every login, and the first server's configuration
            // redirects the agent to it.
            refusing.refuseLogins(true);
            server.config.put("monitor_server", refusing.url());
            server.config.put("monitor_server_ip", refusing.url());
            init(server);
            Monitor.login("subscriber-1", "exo", "2.14", "5.0", "user-1", false, false, "voliatv", "viewer", "device-1", 7);
            // With attempts_max_login at 2, the refusing server sees exactly two logins before the
            // agent gives it up.
            AgentHost.runUntil(() -> refusing.logins.size() == 2);
            // the refused server is given up after attempts_max_login; the first server is asked again
            server.config.remove("monitor_server");
            server.config.remove("monitor_server_ip");
            AgentHost.runUntil(Monitor::isLoggedIn);

            // The first server sees two logins, the one that redirected and the fallback.
            assertEquals(2, server.logins.size());
            assertEquals(2, refusing.logins.size());
            assertEquals("the redirect logs out from the first server", "ME1", server.logouts.get(0));
        } finally {
            refusing.stop();
        }
    }

    @Test
    public void heartbeatAlarmSendsDeviceEvents() throws Exception {
        init(server);
        login();

        // Firing the heartbeat alarm makes the agent collect its device events and upload them
        // along with what the login queued.
        AgentHost.fireAlarm(MonitoringService.class);
        AgentHost.runUntil(() -> server.eventCodes().contains(80L));

        assertTrue(server.eventCodes().contains(83L));  // configuration loaded
        assertTrue(server.eventCodes().contains(82L));  // heartbeat with uptime and address
        assertTrue(server.eventCodes().contains(419L)); // device status
        assertTrue(server.eventCodes().contains(116L)); // memory
        // After the upload the SQLite queue is empty, so sent events are removed from it.
        assertEquals(0, DatabaseManager.getInstance().getEventsCount());
    }

    @Test
    public void audioAndVideoSessionIsQueuedAndUploadedWithItsTimePlayed() throws Exception {
        init(server);
        login();
        int stream = Monitor.createStream(Monitor.StreamFunction.PLAYBACK);
        long t = System.currentTimeMillis();
        // The handle from createStream identifies the session in every later playback call.
        assertEquals(Monitor.Status.OK, Monitor.playbackRequest(stream, t, Monitor.IdentifiedType.REFERENCE, "channel-1",
                Monitor.DeliveryType.UNKNOWN, Monitor.MediaType.LINEAR_CHANNEL, Monitor.StreamType.AUDIO_VIDEO,
                Monitor.StartCause.UNKNOWN, null, null, null, null, 0));
        Monitor.playbackStartedAudio(stream, t + 400, 0, "uk", 0);
        Monitor.playbackStartedVideo(stream, t + 500, 0, 1280, 720, 0); // playing once both have started
        // Both progress reports carry 3000 in the same place, so the average reported by the
        // bitrate event is 3000.
        Monitor.playbackProgress(stream, t + 2000, 1500, 0, true, 128, 128, 3000, 2000, Monitor.StreamType.AUDIO_VIDEO, 25, 25, 0);
        Monitor.playbackProgress(stream, t + 4000, 3500, 0, true, 128, 128, 3000, 4000, Monitor.StreamType.AUDIO_VIDEO, 25, 25, 0);
        // The count of 2 passed here is what the session's error event is expected to report
        // below.
        Monitor.playbackErrorReport(stream, 3, Monitor.StreamType.AUDIO_VIDEO, Monitor.PlaybackErrorType.NETWORK, 2, 3500);
        AgentHost.fireAlarm(MonitoringService.class);
        // The first alarm uploads what is queued so far; waiting for 326 puts the bitrate event on
        // the server before the stop is reported.
        AgentHost.runUntil(() -> server.eventCodes().contains(326L));
        assertEquals(Monitor.Status.OK, Monitor.playbackStopped(stream, t + 6000, 5500, Monitor.EndCause.STOPPED, 0));
        // The stop's events stay queued in SQLite until the next alarm sends them.
        assertTrue("events wait in SQLite", DatabaseManager.getInstance().getEventsCount() > 0);
        AgentHost.fireAlarm(MonitoringService.class);
        AgentHost.runUntil(() -> server.eventCodes().contains(161L));

        assertTrue(server.eventCodes().contains(160L)); // linear channel requested
        assertTrue(server.eventCodes().contains(128L)); // audio started
        assertTrue(server.eventCodes().contains(127L)); // video started
        long[] stopped = null;
        for (long[] event : server.events) if (event[0] == 161) stopped = event;
        // Video started at t + 500 and the stop came at t + 6000, a span of 5500 ms that is
        // reported as 6 s.
        assertEquals("seconds played, from the video's start (the later one) to the stop", 6, stopped[5]);
        long[] bitrate = null;
        for (long[] event : server.events) if (event[0] == 326) bitrate = event;
        assertNotNull(bitrate);
        assertEquals("average observed video bitrate", 3000, bitrate[8]);
        long[] errors = null;
        for (long[] event : server.events) if (event[0] == 165) errors = event;
        assertEquals("errors counted for the session", 2, errors[5]);
    }

    @Test
    public void profileValueIsSetAndGot() throws Exception {
        init(server);
        login();

        assertEquals(Monitor.Status.OK, Monitor.profileSet("language", "uk", Monitor.ProfileSetType.WRITE_ONCE,
                Monitor.ProfileDataType.STRING, Monitor.ProfilePrivacyType.PRIVATE));
        // The first write must reach the server before the second set is made, so that the second
        // set is judged against a stored value.
        AgentHost.runUntil(() -> server.profiles.size() == 1);
        Monitor.profileSet("language", "en", Monitor.ProfileSetType.WRITE_ONCE,
                Monitor.ProfileDataType.STRING, Monitor.ProfilePrivacyType.PRIVATE);
        AtomicReference<Monitor.ProfileGetResponse> got = new AtomicReference<>();
        Monitor.profileGet("language", got::set);
        AgentHost.runUntil(() -> got.get() != null);

        assertTrue(got.get().success);
        assertEquals("written once keeps the first value", "uk", got.get().getValue());
        assertEquals("voliatv", got.get().getAppId());
    }

    @Test
    public void profileSetTypesReachTheServerUnderATurkishLocale() throws Exception {
        Locale locale = Locale.getDefault();
        try {
            Locale.setDefault(new Locale("tr", "TR"));
            init(server);
            login();
            Monitor.profileSet("language", "uk", Monitor.ProfileSetType.WRITE_ONCE,
                    Monitor.ProfileDataType.STRING, Monitor.ProfilePrivacyType.PRIVATE);
            AgentHost.runUntil(() -> server.profiles.size() == 1);

            String[] stored = server.profiles.values().iterator().next();
            assertEquals("write_once", stored[2]);
            assertEquals("private", stored[3]);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void queuedEventsAreResentWhenTheNetworkReturns() throws Exception {
        init(server);
        // the receiver waits this long for the network to settle before it sends
        MonitorAgent.getInstance().getCurrentConfig().set("delay_playback_settle", "3000");
        // While the server refuses events nothing gets through, so after the alarm the events
        // remain queued.
        server.refuseEvents(true);
        login();
        AgentHost.fireAlarm(MonitoringService.class);
        AgentHost.runUntil(() -> !Preferences.getInstance(app).isSendingInProgress());
        assertTrue(server.events.isEmpty());
        int queued = DatabaseManager.getInstance().getEventsCount();
        assertTrue(queued > 0);

        server.refuseEvents(false);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        // The shadow connectivity manager now reports a connected Wi-Fi network; the broadcast
        // then makes the connectivity receiver schedule its own alarm, which is awaited and fired.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AgentHost.runUntil(() -> AgentHost.scheduledInterval(ConnectivityChangeReceiver.class) > 0);
        AgentHost.fireAlarm(ConnectivityChangeReceiver.class);
        // Every event queued earlier must be resent; the server may get more than that, since new
        // events can be queued along the way.
        AgentHost.runUntil(() -> server.events.size() >= queued);

        assertEquals(0, DatabaseManager.getInstance().getEventsCount());
        assertFalse(Preferences.getInstance(app).isSendingInProgress());
    }
    @Test
    public void aNewConfigurationVersionDropsTheQueuedEvents() throws Exception {
        init(server);
        server.refuseEvents(true);
        login();
        AgentHost.fireAlarm(MonitoringService.class);
        AgentHost.runUntil(() -> !Preferences.getInstance(app).isSendingInProgress());
        assertTrue(DatabaseManager.getInstance().getEventsCount() > 0);

        // Raising the configuration version before a second login makes the agent discard events
        // queued under the old version, so event 82, the heartbeat, queued under 1.0.0, must not
        // remain.
        server.config.put("configuration_version", "2.0.0");
        Monitor.login("subscriber-1", "exo", "2.14", "5.0", "user-1", false, false, "voliatv", "viewer", "device-1", 7);
        AgentHost.runUntil(() -> server.logins.size() == 2 && Monitor.isLoggedIn());
        // As in login(), the pause lets the upload after login begin before the wait for it to
        // finish.
        Thread.sleep(300);
        AgentHost.runUntil(() -> !Preferences.getInstance(app).isSendingInProgress());

        assertEquals("a new login logs out from the server first", "ME1", server.logouts.get(0));
        for (SendEvent event : DatabaseManager.getInstance().getEvents(app, MonitorAgent.getInstance().getCurrentConfig())) {
            assertTrue("only events of the new configuration are left", event.getEventId() != 82);
        }
    }
}
