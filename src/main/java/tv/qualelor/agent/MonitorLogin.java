/*
 * Runs a login state machine for the monitoring agent across a stack of servers. Each request
 * (login, logout, retry, change of server, fallback) is a stimulus. getAction looks up both the
 * action and the next state in two tables indexed by current state and stimulus, and requestStatus
 * carries out that action with NetworkManager login or logout calls. A successful login response
 * pushes its server onto the synchronized `servers` list and starts config initialisation; the
 * config response then either finishes the login, relogs with encoded ids, moves to a server named
 * in the config, or falls back to an earlier server. login() and logout() post their steps to one
 * handler thread, so queued steps run in posting order, and logoutRequestedByUser turns any
 * pending step into a logout.
 */
package tv.qualelor.agent;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Manages login process. Supports fallback mechanism for several servers in case of failure on
 * login with previous ones. Supports relogin to set of servers handling a list of previously sent
 * logins. Resets if logout was called.
 */
public class MonitorLogin {
    private final static String TAG = MonitorLogin.class.getSimpleName();
    /**
     * Tag for the step-by-step trace of the algorithm, kept apart from TAG's general messages;
     * handleConfigResponse writes one trace line with this same text spelled out.
     */
    private final static String TAG_STEPS = TAG + "Steps";
    /**
     * Set only by setContext and passed to every NetworkManager call and to
     * startMonitoringServices, so it must be set before login() is called.
     */
    private Context mContext;
    /**
     * Used as a stack of servers that returned a successful login response: the last element is
     * the current server and the one below it is the previous. It is touched only through the
     * synchronized helpers below or inside synchronized (MonitorLogin.this).
     */
    private List<Server> servers;

    /**
     * Identity parameters cached by login() and reused by every later loginAction, including
     * retries, server changes and fallbacks, so each of those logins sends the same values.
     */
    private String mSubscriberId;
    private String mPlayerType;
    private String mPlayerVersion;
    private String mAppVersion;
    private String mUserId;
    /**
     * Both flags are unboxed in handleConfigResponse, so a null value there throws
     * NullPointerException.
     */
    private Boolean mEncodeUserId;
    private Boolean mEncodeSubscriberId;
    private String mAppId;
    private String mUserType;
    private String mDeviceId;
    private Long mOperatorCode;

    /**
     * Receives startMonitoringServices when the state machine reaches the DONE action.
     */
    private MonitorAgent agent;
    /**
     * Bound to a dedicated HandlerThread; login and logout post their steps here so they run one
     * at a time, in the order they were posted.
     */
    private Handler handler;
    /*
    Set when the user calls logout(). While it is set, every pending login step is processed as a
    logout request, and login and config responses are ignored.
     */
    private boolean logoutRequestedByUser = false;

    /**
     * Starts LOGGED_OUT with an empty server stack and starts the background thread whose looper
     * backs the handler.
     */
    public MonitorLogin(MonitorAgent agent) {
        currentState = LoginState.LOGGED_OUT;
        this.agent = agent;
        servers = new ArrayList<>();
        HandlerThread handlerThread = new HandlerThread("HandlerThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Volatile because isLoggedIn and isLoginInProgress may read it from other threads; it is
     * written only in getAction.
     */
    private volatile LoginState currentState;

    /**
     * Row is the current state's value, column is the stimulus value. LOGOUT_REQ always leads to
     * LOGGED_OUT and LOGIN_SUCCESS always leads to LOGGED_IN. LOGIN_FAILURE leads to LOGGED_OUT
     * except while ATTEMPTING_LOGON, where the state stays put. Every other stimulus leads to
     * ATTEMPTING_LOGON.
     */
    private static final LoginState[][] transition = new LoginState[][]{
            // STATE                    [LOGIN_REQ,       LOGOUT_REQ,     LOGIN_SUCCESS,  LOGIN_FAILURE,     RELOGIN_REQ,       CHANGE_SERVER_REQ, FALLBACK_SERVER_REQ]
            {LoginState.ATTEMPTING_LOGON, LoginState.LOGGED_OUT,   LoginState.LOGGED_IN,   LoginState.LOGGED_OUT,      LoginState.ATTEMPTING_LOGON, LoginState.ATTEMPTING_LOGON,
                    LoginState.ATTEMPTING_LOGON},   // LOGGED_OUT
            {LoginState.ATTEMPTING_LOGON, LoginState.LOGGED_OUT,   LoginState.LOGGED_IN,   LoginState.ATTEMPTING_LOGON, LoginState.ATTEMPTING_LOGON, LoginState.ATTEMPTING_LOGON,
                    LoginState.ATTEMPTING_LOGON},   // ATTEMPTING_LOGON
            {LoginState.ATTEMPTING_LOGON, LoginState.LOGGED_OUT,   LoginState.LOGGED_IN,   LoginState.LOGGED_OUT,      LoginState.ATTEMPTING_LOGON, LoginState.ATTEMPTING_LOGON,
                    LoginState.ATTEMPTING_LOGON},   // LOGGED_IN
    };


    /**
     * Each value is a column index into both tables, so the order here must match their column
     * comments.
     */
    private enum LoginStimuli {
        LOGIN_REQ(0),
        LOGOUT_REQ(1),
        LOGIN_SUCCESS(2),
        LOGIN_FAILURE(3),
        RELOGIN_REQ(4),
        CHANGE_SERVER_REQ(5),
        FALLBACK_SERVER_REQ(6);

        private final int value;

        private LoginStimuli(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The step requestStatus performs, read from the action table for the state before the
     * stimulus.
     */
    private enum LoginAction {
        LOGIN(0),
        LOGOUT(1),
        NONE(2),
        ERROR(3),
        DELAY(4),
        DONE(5),
        RELOGIN(6),
        FALLBACK(7);

        private final int value;

        private LoginAction(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Same indexing as the transition table. For example, LOGIN_SUCCESS while ATTEMPTING_LOGON
     * gives DONE, but while LOGGED_IN it gives ERROR. CHANGE_SERVER_REQ gives a plain LOGIN from
     * LOGGED_OUT and a RELOGIN from the other two states. A LOGIN_REQ arriving mid-attempt gives
     * DELAY, which requestStatus handles the same way as LOGIN.
     */
    private static final LoginAction[][] action = new LoginAction[][]{
            // STATE                [LOGIN_REQ,     LOGOUT_REQ,  LOGIN_SUCCESS,  LOGIN_FAILURE,  RELOGIN_REQ,  CHANGE_SERVER_REQ, FALLBACK_SERVER_REQ]
            {LoginAction.LOGIN, LoginAction.NONE, LoginAction.NONE, LoginAction.NONE, LoginAction.RELOGIN, LoginAction.LOGIN, LoginAction.FALLBACK},    // LOGGED_OUT
            {LoginAction.DELAY, LoginAction.LOGOUT, LoginAction.DONE, LoginAction.DELAY, LoginAction.RELOGIN, LoginAction.RELOGIN, LoginAction.FALLBACK},    // ATTEMPTING_LOGON
            {LoginAction.RELOGIN, LoginAction.LOGOUT, LoginAction.ERROR, LoginAction.NONE, LoginAction.RELOGIN, LoginAction.RELOGIN, LoginAction.FALLBACK},  // LOGGED_IN
    };

    /**
     * The action is read with the old state before the state is replaced, since the action depends
     * on where the machine was. For example, LOGGED_OUT with LOGIN_REQ returns LOGIN and leaves
     * ATTEMPTING_LOGON.
     */
    private LoginAction getAction(LoginStimuli stimuli) {
        Log.d(TAG, "STATE was " + currentState + " LoginStimuli " + stimuli);
        LoginAction loginAction = action[currentState.getValue()][stimuli.getValue()];
        currentState = transition[currentState.getValue()][stimuli.getValue()];
        Log.d(TAG, "STATE is " + currentState + " LoginAction " + loginAction);
        return loginAction;
    }

    /**
     * Central dispatcher: advances the state machine and then performs the chosen action. The
     * meaning of server depends on the stimulus: it is the login target for login, retry and
     * change requests, and the fallback target for FALLBACK_SERVER_REQ.
     */
    private void requestStatus(LoginStimuli stimuli, final Server server) {
        LoginAction loginAction;
        // While a logout is pending, the real stimulus is replaced by LOGOUT_REQ. From
        // ATTEMPTING_LOGON or LOGGED_IN this pops and logs out the top server; from LOGGED_OUT it
        // does nothing. The state ends LOGGED_OUT either way.
        if (logoutRequestedByUser) {
            loginAction = getAction(LoginStimuli.LOGOUT_REQ);
            Log.d(TAG_STEPS, "requestStatus(stimuli=" + stimuli + ", state=" + currentState +
                    ", action=" + loginAction + ") ignored because user calls logout");
        } else {
            loginAction = getAction(stimuli);
            Log.d(TAG_STEPS, "requestStatus(stimuli=" + stimuli + ", state=" + currentState +
                    ", action=" + loginAction + ")");
        }
        switch (loginAction) {
            // Sends a login to the given server without touching the stack.
            case LOGIN:
            case DELAY:
                // login with server
            {
                Log.d(TAG_STEPS, "start login " + server.toString());
                loginAction(loginAction, server);
            }
            break;

            // For CHANGE_SERVER_REQ the current server is only peeked and stays on the stack, so
            // the new login goes out with isMultipleServers true and the old server remains a
            // fallback target. For other stimuli the top is popped. For example, with stack [A]
            // and a config naming B: A is logged out but kept, B is logged in, and on success the
            // stack becomes [A, B].
            case RELOGIN: {
                // logout from current server
                // login to server
                Server currentServer;
                switch (stimuli) {
                    case CHANGE_SERVER_REQ:
                        currentServer = getCurrentServer();
                        break;
                    case FALLBACK_SERVER_REQ:
                    case RELOGIN_REQ:
                        currentServer = removeCurrentServer();
                        break;
                    default:
                        currentServer = removeCurrentServer();
                        break;
                }
                // logout with an old server if it is not empty
                if (!(currentServer.isEmpty())) {
                    Log.d(TAG_STEPS, "logout " + currentServer.toString());
                    logoutAction(currentServer.url, currentServer.ip);
                }
                Log.d(TAG_STEPS, "start login " + server.toString());
                loginAction(loginAction, server);
            }
            break;

            // Pops the top server, logs out from it unless it is the fallback target, then logs in
            // to the target. For example, with stack [A, B] and a config error on B, the target is
            // A. B is popped and logged out, A now on top equals the target and is popped too, and
            // A is logged in with an empty stack.
            case FALLBACK: {
                Server previous = removeCurrentServer();
                // logout from server if it is no previous
                if (!previous.equals(server)) {
                    Log.d(TAG_STEPS, "logout " + previous.toString());
                    logoutAction(previous.url, previous.ip);
                }
                // An empty target happens when the stack held only one server. For example, if
                // stack [A] gets a config error, A is popped, logged out, and then logged in
                // again.
                if (server.isEmpty()) {
                    // try to fallback with the previous server
                    Log.d(TAG_STEPS, "start login " + previous.toString());
                    loginAction(loginAction, previous);
                } else {
                    // remove current server if it same with new one
                    if (server.equals(getCurrentServer())) {
                        removeCurrentServer();
                    }
                    Log.d(TAG_STEPS, "start login " + server.toString());
                    loginAction(loginAction, server);
                }
            }
            break;

            // Pops only the top server and sends one logout to it; any servers below it stay on
            // the stack.
            case LOGOUT: {
                Server currentServer = removeCurrentServer();
                if (!currentServer.isEmpty()) {
                    Log.d(TAG_STEPS, "logout " + currentServer.toString());
                    logoutAction(currentServer.url, currentServer.ip);
                }
            }
            break;

            // Reached, for example, by LOGIN_SUCCESS while already LOGGED_IN. It is only logged,
            // and the state stays LOGGED_IN.
            case ERROR: {
                Log.d(TAG_STEPS, "error");
                Log.e(TAG, "Invalid state/action in login processing: State = " + currentState + "LoginStimuli = " + stimuli);
            }
            break;

            // Only ATTEMPTING_LOGON with LOGIN_SUCCESS leads here.
            case DONE: {
                Log.d(TAG_STEPS, "startMonitoringServices");
                // Login was Succesfull
                agent.startMonitoringServices(mContext);
            }
            break;

            case NONE: {
                Log.d(TAG_STEPS, "none");
            }
            break;
        }
    }

    /**
     * Starts login algorithm based on current configuration
     *
     * @param configuration current configuration
     */
    public void login(final Configuration configuration, String mSubscriberId, String
            mPlayerType, String mPlayerVersion, String mAppVersion,
                      String mUserId, Boolean mEncodeUserId, Boolean mEncodeSubscriberId, String
                              mAppId, String mUserType, String mDeviceId, Long mOperatorCode) {
        // A new login while logged in first posts a logout for the stack top. The logout step is
        // queued before the login step below, so it runs first on the handler thread.
        if (isLoggedIn()) {
            final Server loggedInServer = getCurrentServer();
            // When the top has no url, logout gets the caller's configuration unchanged. Otherwise
            // it gets configuration1, which carries the logged-in server's address for the logout
            // log record and has its protocol cleared.
            if (TextUtils.isEmpty(loggedInServer.url)) { // there is no valid login response
                logout(configuration);
            } else {
                Configuration configuration1 = new Configuration(configuration);
                configuration1.set("monitor_server", loggedInServer.url);
                configuration1.set("monitor_server_ip", loggedInServer.ip);
                logout(configuration1);
            }
        } else {
            // When not logged in, no logout is posted and only pending requests are dropped. An
            // attempt already in progress then meets the new LOGIN_REQ as a DELAY.
            RequestQueue.getInstance().clean();
        }
        // logout() above set the flag; clearing it here means the queued logout step is processed
        // as a normal LOGOUT_REQ, and responses to the new login are no longer ignored.
        logoutRequestedByUser = false;

        // Stored before the login step is posted, so that step and every later loginAction read
        // these values.
        this.mSubscriberId = mSubscriberId;
        this.mPlayerType = mPlayerType;
        this.mPlayerVersion = mPlayerVersion;
        this.mAppVersion = mAppVersion;
        this.mUserId = mUserId;
        this.mEncodeUserId = mEncodeUserId;
        this.mEncodeSubscriberId = mEncodeSubscriberId;
        this.mAppId = mAppId;
        this.mUserType = mUserType;
        this.mDeviceId = mDeviceId;
        this.mOperatorCode = mOperatorCode;

        Log.d(TAG_STEPS, "*********************** Login request ***********************");

        // The server stack restarts empty, so the first login is sent with isMultipleServers
        // false. It is emptied on the handler thread, after the queued logout has taken the server
        // it logs out from.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Locks the same monitor as the synchronized stack helpers.
                synchronized (MonitorLogin.this) {
                    servers.clear();
                }
                // requestLogin fills in a missing ip from the url before the state machine sees
                // this server.
                requestLogin(new Server(configuration.get("monitor_server"),
                        configuration.get("monitor_server_ip")));
            }
        });
    }

    /**
     * isMultipleServers is true only when another server is already on the stack, as during a
     * server change. The nested handlers carry on the algorithm: login response, then config
     * initialisation, then handleConfigResponse.
     */
    private void loginAction(final LoginAction loginAction, final Server server) {
        boolean isMultipleServers = !getCurrentServer().isEmpty();
        NetworkManager.login(mContext, server.url, server.ip, mSubscriberId, mPlayerType,
                mPlayerVersion, mAppVersion, mUserId, mEncodeUserId, mEncodeSubscriberId, mAppId,
                mUserType, mDeviceId, mOperatorCode, isMultipleServers, new Messenger(new
                        MonitorLogin.ResponseHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                // The handler holds this object only weakly; once it has been collected, the
                // response is dropped.
                MonitorLogin reference = this.reference.get();
                if (reference == null) {
                    return;
                }
                if (msg.obj != null && msg.obj instanceof XmlParser.LoginResponse) {
                    XmlParser.LoginResponse loginResponse = (XmlParser.LoginResponse) msg.obj;
                    // Failures count only while ATTEMPTING_LOGON. With an empty stack the same
                    // server is retried (RELOGIN_REQ pops nothing, so no logout is sent).
                    // Otherwise login falls back to the server on top of the stack.
                    if (!loginResponse.success || loginResponse.config == null) {
                        if (isLoginInProgress()) {
                            if (getCurrentServer().isEmpty()) {
                                Log.d(TAG_STEPS, "login request error, retry " + server.toString());
                                requestRetryLogin(server);
                            } else {
                                Log.d(TAG_STEPS, "login request error, back to the previous server " + getCurrentServer().toString());
                                requestFallbackServer(getCurrentServer());
                            }
                        } else {
                            Log.d(TAG_STEPS, "'login response ignored because logout was requested: skip'");
                        }
                        return;
                    }

                    // A server is pushed only after a successful login response and before its
                    // config arrives, so handleConfigResponse and requestLoginSuccess find it on
                    // top.
                    final Server currentServer = new Server(server.url, server.ip);
                    addCurrentServer(currentServer);
                    // Config is initialised with debug true for LOGIN, DELAY and FALLBACK actions,
                    // and false only for RELOGIN.
                    boolean debug = !loginAction.equals(LoginAction.RELOGIN);
                    // Initialise Configuration
                    final Configuration configuration = getConfig();
                    // Built from the configuration as it stands before initConfig is called.
                    // handleConfigResponse reads its monitor_server and configuration_version as
                    // the values from before this config.
                    final Configuration previousConfiguration = new Configuration(configuration);
                    NetworkManager.initConfig(mContext, currentServer.url, currentServer.ip,
                            loginResponse.config, debug, new Messenger(new ResponseHandler(MonitorLogin.this) {
                        @Override
                        public void handleMessage(Message msg) {
                            MonitorLogin reference = this.reference.get();
                            if (reference == null) {
                                return;
                            }
                            // The config response is acted on only while ATTEMPTING_LOGON; after a
                            // logout or any other state change it is dropped.
                            if (isLoginInProgress()) {
                                handleConfigResponse(msg, currentServer, previousConfiguration);
                            } else {
                                Log.d(TAG_STEPS, "'config response ignored because logout was requested: skip'");
                            }
                        }
                    }));

                    Preferences preferences = Preferences.getInstance(mContext);

                    // The crash flag is cleared after its log entry and event are queued, so only
                    // the next successful login response reports it.
                    if (preferences.isFinishedWithCrash()) {
                        MonitorLog.info(mContext, configuration, "crash_reset", "finished_with_crash=true");
                        EventQueue.getInstance().add(EventsFactory.create(mContext, configuration, 25, null, null));
                        preferences.setFinishedWithCrash(false);
                    }
                } else {
                    // Any other message leaves the state at ATTEMPTING_LOGON with no further step.
                    Log.e(TAG_STEPS, "Login messenger receive incorrect message");
                }
            }
        }));
    }

    /**
     * Decides how a login ends from the config response. Code 200 either finishes the login,
     * relogs with encoded ids, or moves to the server the config names. Any other code falls back
     * to the server below the top.
     */
    private void handleConfigResponse(final Message msg, final Server server, final
    Configuration previousConfiguration) {
        // A message without an Integer gives -2, so it takes the error branch.
        int configError = getConfigResponseCode(msg);
        if (configError == 200) { // OK
            // config set
            final Configuration currentConfiguration = getConfig();
            Log.d("MonitorLoginSteps", "config set " + server.toString() + ", new monitor server " + currentConfiguration.get("monitor_server"));

            // force to set server to config if it was not specified in server response
            if ((currentConfiguration.is("monitor_server_active")) && TextUtils.isEmpty(currentConfiguration.get("monitor_server"))) {
                currentConfiguration.set("monitor_server", previousConfiguration.get("monitor_server"));
                currentConfiguration.set("monitor_server_ip", previousConfiguration.get("monitor_server_ip"));
            }
            // protocol is taken from the login server and set to current configuration
            String loginProtocol = NetworkUtils.getProtocol(server.url);
            if (TextUtils.isEmpty(loginProtocol)) {//server not contain protocol
                loginProtocol = NetworkUtils.getProtocol(server.ip);
            }
            currentConfiguration.setLoginProtocol(loginProtocol);
            // set full urls with protocol to current configuration
            if (!TextUtils.isEmpty(loginProtocol)) {
                String monitorServer = currentConfiguration.get("monitor_server");
                if (!NetworkUtils.containsProtocol(monitorServer)) {
                    currentConfiguration.set("monitor_server", loginProtocol + "://" + monitorServer);
                }
                String monitorServerIP = currentConfiguration.get("monitor_server_ip");
                if (!NetworkUtils.containsProtocol(monitorServerIP)) {
                    currentConfiguration.set("monitor_server_ip", loginProtocol + "://" + monitorServerIP);
                }
            }
            // A match means the config keeps the agent on the server it just logged into.
            if (NetworkUtils.sameAddress(server.url, server.ip,
                    currentConfiguration.get("monitor_server"), currentConfiguration.get("monitor_server_ip")) == true) {

                boolean configurationVersionReset = false;

                // Check if new configuration version is same as older one
                if (!TextUtils.isEmpty(currentConfiguration.get("configuration_version")) &&
                        !TextUtils.isEmpty(previousConfiguration.get("configuration_version"))) {
                    if (!previousConfiguration.get("configuration_version").equals(currentConfiguration
                            .get("configuration_version"))) {
                        // delete database table Events, means reset
                        configurationVersionReset = true;
                    }
                }

                if (configurationVersionReset) {
                    try {
                        DatabaseManager.getInstance().deleteAllEvents();
                    } catch (IllegalStateException ise) {
                        Log.e(TAG, "Call MonitorAgent.init() method before use library", ise);
                    }
                }

                // Check for userId encode condition
                boolean encodeUserId = mEncodeUserId && TextUtils.isEmpty(currentConfiguration.getUserIdEncoded());
                // Check for subscriberId encode condition
                boolean encodeSubscriberId = mEncodeSubscriberId && TextUtils.isEmpty(currentConfiguration.getSubscriberIdEncoded());
                // Server Match
                if (!encodeUserId && !encodeSubscriberId) {
                    // Login was Successful
                    // Request Login Success for appropriate state transition
                    requestLoginSuccess(server);
                    // send event ConfigLoaded after start of services
                    sendConfigLoadedEvent(currentConfiguration.get("configuration_version"),
                            currentConfiguration.get("settings_configuration_version"));
                } else {//encode userId or subscriberId
                    if (encodeUserId) {
                        String encodedUserId = "";
                        if (!TextUtils.isEmpty(mUserId)) {
                            // Key and iv are read from the config as hex strings.
                            byte[] keyBytes = AESCryptoUtils.hexStringToByteArray(currentConfiguration.get("encrypt_key"));
                            byte[] ivBytes = AESCryptoUtils.hexStringToByteArray(currentConfiguration.get("encrypt_iv"));
                            AESCryptoUtils aesCryptoUtils = new AESCryptoUtils(keyBytes, ivBytes);
                            encodedUserId = aesCryptoUtils.encode(mUserId);
                        }
                        // replace removes every newline in the encoded string, not just the
                        // trailing one.
                        if (encodedUserId.endsWith("\n")) {
                            encodedUserId = encodedUserId.replace("\n", "");
                        }
                        currentConfiguration.setUserIdEncoded(encodedUserId);
                        Log.d(TAG_STEPS, "'relogin with encoded user id'");
                    }
                    if (encodeSubscriberId) {
                        String encodedSubscriberId = "";
                        if (!TextUtils.isEmpty(mSubscriberId)) {
                            byte[] keyBytes = AESCryptoUtils.hexStringToByteArray(currentConfiguration.get("encrypt_key"));
                            byte[] ivBytes = AESCryptoUtils.hexStringToByteArray(currentConfiguration.get("encrypt_iv"));
                            AESCryptoUtils aesCryptoUtils = new AESCryptoUtils(keyBytes, ivBytes);
                            encodedSubscriberId = aesCryptoUtils.encode(mSubscriberId);
                        }
                        if (encodedSubscriberId.endsWith("\n")) {
                            encodedSubscriberId = encodedSubscriberId.replace("\n", "");
                        }
                        currentConfiguration.setSubscriberIdEncoded(encodedSubscriberId);
                        Log.d(TAG_STEPS, "'relogin with encoded subscriber id'");
                    }
                    // RELOGIN_REQ pops the top server, logs out from it, and logs in to it again
                    // with the encoded values. The new login response pushes it back.
                    requestRetryLogin(getCurrentServer());
                }
            } else {
                // The config names a different server. The config-loaded event is sent now, and
                // CHANGE_SERVER_REQ keeps the current server on the stack as the fallback target.
                Log.d(TAG, "No Server Match : Relogin RESP " + currentConfiguration.get("monitor_server") + " PREF : "
                        + currentConfiguration.get("monitor_server_ip"));
                // send event ConfigLoaded after start of services
                sendConfigLoadedEvent(currentConfiguration.get("configuration_version"),
                        currentConfiguration.get("settings_configuration_version"));
                Log.d(TAG_STEPS, "'relogin with new server from config'");
                requestChangeServer(new Server(currentConfiguration.get("monitor_server"), currentConfiguration.get("monitor_server_ip")));
            }
        } else {
            Log.d(TAG_STEPS, "config error " + configError + ", back to the previous server " + getPreviousServer().toString());
            // With only one server on the stack the previous server is empty, and the FALLBACK
            // action then logs in to the popped top again.
            requestFallbackServer(getPreviousServer());
        }
    }

    /**
     * -2 is returned for a null message or a non-Integer payload; it is never 200.
     */
    private int getConfigResponseCode(Message msg) {
        if (msg != null && msg.obj != null && msg.obj instanceof Integer) {
            return (Integer) msg.obj;
        }
        return -2;
    }

    /**
     * Only login and change requests resolve a missing ip; retry and fallback targets already came
     * from the stack or a login attempt.
     */
    private void requestLogin(Server server) {
        initServerIp(server);
        requestStatus(LoginStimuli.LOGIN_REQ, server);
    }

    private void requestLoginSuccess(final Server server) {
        // Reports the stack top, which loginAction pushed when the login response succeeded.
        requestStatus(LoginStimuli.LOGIN_SUCCESS, getCurrentServer());
    }

    private void requestRetryLogin(final Server server) {
        requestStatus(LoginStimuli.RELOGIN_REQ, server);
    }

    private void requestChangeServer(Server server) {
        initServerIp(server);
        requestStatus(LoginStimuli.CHANGE_SERVER_REQ, server);
    }

    private void requestFallbackServer(final Server server) {
        requestStatus(LoginStimuli.FALLBACK_SERVER_REQ, server);
    }

    private void requestLoginFailure() {
        requestStatus(LoginStimuli.LOGIN_FAILURE, getCurrentServer());
    }

    /**
     * Initializes server ip if it is not specified.
     */
    private Server initServerIp(Server server) {
        // check if ip is empty and url is not empty
        if (!TextUtils.isEmpty(server.url) && TextUtils.isEmpty(server.ip)) {
            server.ip = NetworkUtils.convertUrlToIp(server.url);
        }
        return server;
    }

    /**
     * Only LOGGED_IN counts; an attempt in progress returns false.
     */
    public boolean isLoggedIn() {
        return (currentState != null) && (currentState == LoginState.LOGGED_IN);
    }

    boolean isLoginInProgress() {
        return (currentState != null) && (currentState == LoginState.ATTEMPTING_LOGON);
    }

    /**
     * An empty or "0" settings version is replaced by the configuration version, so both logged
     * values are filled when the config has at least that one.
     */
    private void sendConfigLoadedEvent(String configurationVersion, String settingsConfigurationVersion) {
        if (TextUtils.isEmpty(settingsConfigurationVersion) || settingsConfigurationVersion.equals("0")) {
            settingsConfigurationVersion = configurationVersion;
        }
        Configuration configuration = getConfig();
        MonitorLog.info(mContext, configuration, "config_loaded",
                "configurationVersion=" + configurationVersion,
                "settingsConfigurationVersion=" + settingsConfigurationVersion,
                "agentVersion=" + MonitorUtils.getAgentVersion(),
                "operatorCode=" + mOperatorCode);
        // Write Config Loaded
        long[] iValues = new long[4];
        // Order of values: configuration version, settings version, agent version, then operator
        // code. Assigning mOperatorCode unboxes it, so a null code throws NullPointerException.
        iValues[0] = MonitorUtils.configurationVersionToLong(configurationVersion);
        iValues[1] = MonitorUtils.configurationVersionToLong(settingsConfigurationVersion);
        iValues[2] = MonitorUtils.getAgentVersionLong();
        iValues[3] = mOperatorCode;
        EventQueue.getInstance().add(EventsFactory.create(mContext, configuration, 83, iValues, null));
    }

    /**
     * Starts process of logout.
     *
     * @param configuration current configuration
     */
    public Monitor.Status logout(Configuration configuration) {
        // Returns OK without waiting. The LOGOUT_REQ step runs later on the handler thread;
        // whether or not the flag is already set by then, it is processed as LOGOUT_REQ. The flag
        // turns steps and responses already queued into logouts.
        Log.d(TAG_STEPS, "*********************** Logout request **********************");

        MonitorLog.info(mContext, configuration, "Logout");

        handler.post(new Runnable() {
            @Override
            public void run() {
                requestStatus(LoginStimuli.LOGOUT_REQ, getCurrentServer());
            }
        });
        logoutRequestedByUser = true;
        // Pending requests are dropped at once, and the login protocol is cleared on the
        // configuration passed in.
        RequestQueue.getInstance().clean();
        configuration.setLoginProtocol(null);
        return Monitor.Status.OK;
    }

    private void logoutAction(String url, String ip) {
        NetworkManager.logout(mContext, url, ip);
    }

    /**
     * Base for the response handlers. The no-argument Handler constructor binds to the calling
     * thread's looper, which is the handler thread when the caller is a posted step or a handler
     * already on it.
     */
    private static class ResponseHandler extends Handler {
        final WeakReference<MonitorLogin> reference;

        public ResponseHandler(MonitorLogin reference) {
            super();
            this.reference = new WeakReference<>(reference);
        }
    }

    /**
     * Recreates the list if it is null before pushing onto the top.
     */
    private synchronized void addCurrentServer(final Server server) {
        if (servers == null) {
            servers = new ArrayList<>();
        }
        servers.add(server);
        Log.d(TAG_STEPS, "add server to stack: " + server.toString() + " (size=" + servers.size() + ")");
    }

    /**
     * Returns a new empty Server rather than null when the stack is empty, so callers test
     * isEmpty.
     */
    private synchronized Server getCurrentServer() {
        if (servers.size() > 0) {
            return servers.get(servers.size() - 1);
        } else {
            return new Server("", "");
        }
    }

    /**
     * Pops the top server; an empty stack yields an empty Server and is left unchanged.
     */
    private synchronized Server removeCurrentServer() {
        if (servers.size() > 0) {
            Server server = servers.get(servers.size() - 1);
            servers.remove(servers.size() - 1);
            Log.d(TAG_STEPS, "remove server from stack: " + server.toString());
            return server;
        } else {
            return new Server("", "");
        }
    }

    /**
     * Second from the top; with fewer than two servers it returns an empty Server.
     */
    private synchronized Server getPreviousServer() {
        if (servers.size() >= 2) {
            return servers.get(servers.size() - 2);
        } else {
            return new Server("", "");
        }
    }

    /**
     * ip is mutable so initServerIp can fill it in.
     */
    private class Server {
        String url;
        String ip;

        public Server(String url, String ip) {
            this.url = url;
            this.ip = ip;
        }

        /**
         * True only when both url and ip are null or empty.
         */
        public boolean isEmpty() {
            return TextUtils.isEmpty(url) && TextUtils.isEmpty(ip);
        }

        /**
         * Overloads rather than overrides Object.equals, so it applies only where a Server is
         * passed statically. TextUtils.equals treats two nulls as equal.
         */
        public boolean equals(Server server) {
            return TextUtils.equals(url, server.url) && TextUtils.equals(ip, server.ip);
        }

        @Override
        public String toString() {
            return url + "(" + ip + ")";
        }
    }

    private Configuration getConfig() {
        // Fetched fresh from the agent on each call, so it reflects whatever config initConfig
        // last applied.
        Configuration configuration = MonitorAgent.getInstance().getCurrentConfig();
        return configuration;
    }

    /**
     * Each value is a row index into both tables.
     */
    private enum LoginState {
        LOGGED_OUT(0),
        ATTEMPTING_LOGON(1),
        LOGGED_IN(2),
        ATTEMPTING_LOGOUT(3);

        private final int value;

        private LoginState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
