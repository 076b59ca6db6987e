/*
 * Runs the monitoring agent through one whole session and prints what the server received. After
 * init and login it reports a linear channel's audio-and-video playback with two progress reports,
 * an error and a stop, writes and reads one profile value, forces uploads with the heartbeat
 * alarm, and then logs out. Every wait goes through AgentHost.runUntil, which runs the agent's
 * started services and the main looper until the awaited result shows.
 */
package tv.qualelor.agent;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubs.monitor.MonitoringServer;

/**
 * Example use of the monitoring agent (not a test; run it with mvn -B test -Dtest=AgentExample):
 * starts monitoring against the monitoring-server stand-in, reports one audio-and-video session (audio
 * and video start, a bitrate change, an error, stop) and a profile value, and prints what the server received.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AgentExample {

    @Test
    public void run() throws Exception {
        Application app = AgentHost.start();
        MonitoringServer server = new MonitoringServer();
        // Points the agent's profile set and get at this same server, through the configuration
        // the server returns at login.
        server.config.put("set_get_server", server.url());
        try {
            Map<String, String> settings = new HashMap<>();
            settings.put("monitor_server", server.url());
            // The connectivity receiver waits this many milliseconds for the network to settle
            // before sending, so 0 means no wait.
            settings.put("delay_playback_settle", "0");
            Monitor.init(app, settings);
            Monitor.login("subscriber-1", "exo", "2.14", "5.0", "user-1", false, false, "voliatv", "viewer", "device-1", 7);
            AgentHost.runUntil(Monitor::isLoggedIn);

            int stream = Monitor.createStream(Monitor.StreamFunction.PLAYBACK);
            // All event times are offsets from t: audio starts at +400 ms, video at +500 ms, the
            // progress reports come at +2 s and +4 s, and the stop comes at +6 s.
            long t = System.currentTimeMillis();
            Monitor.playbackRequest(stream, t, Monitor.IdentifiedType.REFERENCE, "channel-1", Monitor.DeliveryType.UNKNOWN,
                    Monitor.MediaType.LINEAR_CHANNEL, Monitor.StreamType.AUDIO_VIDEO, Monitor.StartCause.UNKNOWN, null, null,
                    null, null, 0);
            Monitor.playbackStartedAudio(stream, t + 400, 0, "uk", 0);
            Monitor.playbackStartedVideo(stream, t + 500, 0, 1280, 720, 0);
            Monitor.playbackProgress(stream, t + 2000, 1500, 0, true, 128, 128, 3000, 2500, Monitor.StreamType.AUDIO_VIDEO, 25, 25, 0);
            Monitor.playbackProgress(stream, t + 4000, 3500, 0, true, 128, 128, 1500, 1200, Monitor.StreamType.AUDIO_VIDEO, 25, 25, 0);
            Monitor.playbackErrorReport(stream, 3, Monitor.StreamType.AUDIO_VIDEO, Monitor.PlaybackErrorType.NETWORK, 1, 3500);
            // Nothing else fires the heartbeat alarm here, so it is delivered by hand to make the
            // agent upload what it has queued so far.
            AgentHost.fireAlarm(MonitoringService.class);
            Monitor.playbackStopped(stream, t + 6000, 5500, Monitor.EndCause.STOPPED, 0);
            Monitor.profileSet("language", "uk", Monitor.ProfileSetType.WRITE, Monitor.ProfileDataType.STRING,
                    Monitor.ProfilePrivacyType.PRIVATE);
            AtomicReference<Monitor.ProfileGetResponse> got = new AtomicReference<>();
            // The answer arrives on another thread's path, so the callback stores it in an
            // AtomicReference that runUntil polls.
            Monitor.profileGet("language", got::set);
            AgentHost.runUntil(() -> got.get() != null);
            AgentHost.fireAlarm(MonitoringService.class);
            // 161 is the event that carries the stop, so waiting for it ensures the second upload
            // has reached the server before the logout.
            AgentHost.runUntil(() -> server.eventCodes().contains(161L));
            Monitor.logout();
            AgentHost.runUntil(() -> !server.logouts.isEmpty());

            System.out.println("SERVER: logins " + server.logins);
            for (long[] event : server.events) {
                System.out.println("SERVER: event " + java.util.Arrays.toString(event));
            }
            System.out.println("SERVER: profiles " + server.profiles.keySet() + " -> agent got value " + got.get().getValue());
            System.out.println("SERVER: logouts " + server.logouts);
        } finally {
            // The server is stopped in finally, so it is shut down even when a wait throws.
            server.stop();
        }
    }
}
