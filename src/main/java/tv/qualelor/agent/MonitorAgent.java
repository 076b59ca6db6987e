/*
 * Holds the single agent state of the process and passes each call on to the login manager, the
 * player streams or the device stream. init must run first: it keeps the application context,
 * loads the settings, prepares the database, preferences and profile, and creates the device
 * stream with handle 0; until then login and logout return ERROR. After a login,
 * startMonitoringServices schedules the alarms that later drive heartbeatUpdate and the cpu,
 * memory, network and location updates, which all go to the device stream's heartbeat. Player
 * streams get handles from 1 upward and sit in a map guarded by the instance lock.
 */
package tv.qualelor.agent;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The agent's state: its configuration, login manager, profile and open streams. Handle 0 is the
 * stream that carries the device heartbeats.
 */
final class MonitorAgent {
    private static final String TAG = MonitorAgent.class.getSimpleName();
    /**
     * Created lazily by getInstance, so every caller in the process shares one agent.
     */
    private static MonitorAgent instance;

    private final Configuration configuration = new Configuration();
    private final MonitorLogin loginManager = new MonitorLogin(this);
    private final Map<Integer, Stream> streams = new HashMap<>();
    private int lastHandle = 0;
    private Context context;
    private Profile profile;
    private Stream deviceStream;

    /**
     * Synchronized so that two threads calling it first cannot each create an agent.
     */
    static synchronized MonitorAgent getInstance() {
        if (instance == null) {
            instance = new MonitorAgent();
        }
        return instance;
    }

    /**
     * Also notes a crash of the app, reported after the next login, and listens for the network
     * coming back to resend queued events.
     */
    void init(Context context, Map<String, String> settings) {
        // Keeps the application context rather than the caller's, so an activity passed in is not
        // held for the agent's whole lifetime.
        this.context = context.getApplicationContext();
        configuration.setAll(settings);
        DatabaseManager.init(this.context);
        // A sending flag left on by an earlier process is cleared here, so it is not still set
        // when this process starts.
        Preferences.getInstance(this.context).setSendingInProgress(false);
        if (this.context instanceof Application) {
            Foreground.init((Application) this.context);
        }
        loginManager.setContext(this.context);
        profile = new Profile(this.context, configuration);
        // Handle 0 with no function; createStream starts counting at 1, so no player stream gets
        // this handle.
        deviceStream = new Stream(this.context, 0, null, configuration, profile);
        this.context.registerReceiver(new ConnectivityChangeReceiver(),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // The handler already installed is captured before it is replaced, so the crash is still
        // passed on to it after the crash flag has been saved.
        final Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                Preferences.getInstance(MonitorAgent.this.context).setFinishedWithCrash(true);
                // With no earlier handler, the exception goes no further than setting the flag.
                if (appHandler != null) appHandler.uncaughtException(thread, throwable);
            }
        });
    }

    Configuration getCurrentConfig() {
        return configuration;
    }

    MonitorLogin getLoginManager() {
        return loginManager;
    }

    Profile getProfile() {
        return profile;
    }

    Monitor.Status login(String subscriberId, String playerType, String playerVersion, String appVersion,
                         String userId, boolean encodeUserId, boolean encodeSubscriberId, String appId,
                         String userType, String deviceId, long operatorCode) {
        if (context == null) {
            Log.e(TAG, "Call Monitor.init() method before use library");
            return Monitor.Status.ERROR;
        }
        // The ids are stored in the configuration before loginManager.login, which receives that
        // same configuration.
        configuration.setUserId(userId);
        configuration.setSubscriberId(subscriberId);
        configuration.set("app_id", appId);
        loginManager.login(configuration, subscriberId, playerType, playerVersion, appVersion, userId, encodeUserId,
                encodeSubscriberId, appId, userType, deviceId, operatorCode);
        return Monitor.Status.OK;
    }

    Monitor.Status logout() {
        if (context == null) {
            return Monitor.Status.ERROR;
        }
        // The heartbeat and location alarms are cancelled before logging out, so no scheduled
        // update runs after logout.
        MonitoringService.cancel(context);
        LocationService.cancel(context);
        return loginManager.logout(configuration);
    }

    /**
     * Called when a login is done: schedules the heartbeat and location alarms, sends the debug
     * lines held during the login and the events queued meanwhile.
     */
    void startMonitoringServices(Context context) {
        MonitoringService.start(context, configuration.getLong("heartbeat_interval"));
        LocationService.start(context, configuration.getLong("location_interval"));
        RequestQueue.getInstance().sendAll(context, configuration);
        NetworkManager.sendCollectedData(context);
    }

    /**
     * Each call adds one to the handle: 1, then 2, and so on. A freed handle is never handed out
     * again, and after Integer.MAX_VALUE calls the counter wraps to negative values.
     */
    synchronized int createStream(Monitor.StreamFunction function) {
        lastHandle++;
        streams.put(lastHandle, new Stream(context, lastHandle, function, configuration, profile));
        return lastHandle;
    }

    synchronized Stream getStream(int handle) {
        return streams.get(handle);
    }

    /**
     * Removing an unknown handle does nothing, and getStream returns null for a freed handle.
     */
    synchronized void freeStreamHandle(int handle) {
        streams.remove(handle);
    }

    /**
     * The device heartbeat, one for each stream in a session, then the upload of what is queued.
     */
    void heartbeatUpdate(Context context) {
        deviceStream.heartbeatUpdate();
        // The open streams are copied under the lock. Their heartbeats then run without it, and
        // createStream or freeStreamHandle may run during the loop without disturbing it.
        Stream[] open;
        synchronized (this) {
            open = streams.values().toArray(new Stream[0]);
        }
        for (Stream stream : open) {
            stream.heartbeatUpdate();
        }
        // The upload comes after every heartbeat is queued, so one send carries the whole round.
        NetworkManager.sendCollectedData(context);
    }

    /**
     * This and the update methods below go straight to the device stream's heartbeat, so they need
     * init to have run.
     */
    void cpuLoadUpdate(Context context) {
        deviceStream.heartbeat.cpuLoadUpdate(context);
    }

    void memoryUsageUpdate(Context context) {
        deviceStream.heartbeat.memoryUsageUpdate(context);
    }

    void networkStatsUpdate(Context context) {
        deviceStream.heartbeat.networkStatsUpdate(context);
    }

    void locationUpdate(Context context) {
        deviceStream.heartbeat.locationUpdate(context);
    }

    void addDeviceStatusEvent(Context context, boolean force) {
        deviceStream.heartbeat.addDeviceStatusEvent(context, force);
    }
}
