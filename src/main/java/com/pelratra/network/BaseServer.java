/*
 * Builds Retrofit services against three bases held in static fields: server:PORT,
 * server:WEISS_PORT (marked W) and CRED (marked C). On them it runs the account calls: login
 * followed by device subscribe or follow, logout, token autoprovision and token login, stream
 * tracking, and password lookup. Each constructor call resets the bases and reapplies the stored
 * server setting and the BaseUrls override, so the static getters use whatever the last BaseServer
 * computed. The three OkHttp clients are built lazily and shared. Login replaces the main and W
 * clients with copies that send the session cookie and stores the session in COOKIE, USER_DATA and
 * DEVICE_DATA, which logout clears. The Observable methods run the blocking calls on the io
 * scheduler and deliver on the Android main thread.
 */
package com.pelratra.network;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.pelratra.managers.AccountsManager;
import com.pelratra.models.DeviceData;
import com.pelratra.models.UserData;
import com.pelratra.utils.Utils;
import com.pelratra.v2.repository.api.BaseUrls;
import com.pelratra.v2.ui.entrance.StartActivity;
import com.pelratra.v2.ui.tabs.TabsActivity;
import com.pelratra.v2.utils.PreferenceUtil;
import com.pelratra.voliatv.R;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelratra.v2.repository.content.requests.autoprovision.LoginBody;
import com.pelratra.v2.repository.content.requests.streamtracking.StreamTrackingBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseServer extends BaseService {

    private static final String AUTHENTICATION_TAG = "authentication";
    private static final String AUTOPROVISION_TAG = "autoprovision";
    private static final String LOGOUT_TAG = "logout";
    public static final String LAB_SERVER = "203.0.113.246";
    public static final String PRODUCTION_SERVER = "mobile.tvprovider.example";
    /**
     * Message that subscribe throws on a 412 answer; prepareAuth compares error messages with it
     * to show the device-limit text instead.
     */
    public final static String DEVICE_LIMIT_ERR = "DEVICE_LIMIT_ERR";
    /**
     * Both are read from the followUp object of the subscribe or follow answer in authentication;
     * logout sets both back to null.
     */
    public static DeviceData DEVICE_DATA;
    public static UserData USER_DATA;
    /**
     * These are defaults only: every constructor call resets PORT and server and may override
     * them, so their values depend on the last BaseServer built.
     */
    public static String PORT = "4446";
    public static String server = "https://mobile.tvprovider.example";
    /**
     * Session cookie as a "name=value; name=value" string. isAuthenticated treats empty as logged
     * out. authentication empties it first and sets it only after every login step succeeded, and
     * the getAuthorisationClient interceptor reads it again on each request.
     */
    public static String COOKIE = "";
    private static final int errorcode = 403;
    /**
     * The same context as mContext; authenticateWithToken starts StartActivity with it.
     */
    private final Context context;

    /**
     * Lowercases the address; FULL_ENDPOINT and CRED are not rebuilt here, and the next
     * constructor call overwrites it. A null argument throws NullPointerException from
     * toLowerCase.
     */
    public static void setServer(String server) {
        BaseServer.server = server.toLowerCase();
    }

    private static final String PASSWORD_TAG = "password";
    public static String CASRV = "203.0.113.244:80";

    /**
     * Computed once at class load from the default server and PORT, then recomputed at the end of
     * every constructor call.
     */
    public static  String FULL_ENDPOINT = server + ":" + PORT + "/xtv-ws-client";
    /**
     * Base URL that getCredService hands to Retrofit.
     */
    public static  String CRED = "https://smart-tv.tvprovider.example";
    private static String WEISS_PORT = "8081";

    public static String getServer() {
        return server;
    }

    /**
     * Built on first use by getService. setCookie replaces it with a copy that carries a Cookie
     * interceptor, and logout sets it to null so the next call builds a plain client.
     */
    private static OkHttpClient httpClient;
    /**
     * One worker thread, so checkStream reports reach the server one at a time in submission
     * order.
     */
    private static final ExecutorService sTracking = Executors.newSingleThreadExecutor();

    private static OkHttpClient httpCredClient;
    /**
     * Built on first use by getWeissService; setCookie(..., true) adds the cookie to it, and
     * logout sets it to null.
     */
    private static OkHttpClient httpWeissClient;

    /**
     * Static state is reset to its defaults before the stored setting is applied, so each new
     * BaseServer recomputes the shared bases from current preferences. Clients that are already
     * built are kept, but every Retrofit created afterwards uses the new bases.
     */
    public BaseServer(Context context) {
        super(context);
        this.context = context;
        server = "https://mobile.tvprovider.example";
        PORT = "4446";
        CRED = "https://smart-tv.tvprovider.example";
        WEISS_PORT = "8081";
        // The server settings screens store the address and port; a stored address without a
        // scheme is taken as https. A stored setting serves all three bases (B, W and C).
        AccountsManager accounts = new AccountsManager(context);
        if (accounts.hasServerConfig()) {
            String address = accounts.getServerIp();
            server = address.contains("://") ? address : "https://" + address;
            PORT = accounts.getServerPort();
            WEISS_PORT = PORT;
            CRED = server + ":" + PORT;
        }
        // The run setting (BaseUrls) points them all at another server, e.g. a local stand-in.
        String base = BaseUrls.of(server + ":" + PORT);
        if (!base.equals(server + ":" + PORT)) {
            server = base.substring(0, base.lastIndexOf(':'));
            PORT = base.substring(base.lastIndexOf(':') + 1);
            WEISS_PORT = PORT;
            CRED = base;
        }
        // Rebuilt last so it reflects whichever source set server and PORT.
        FULL_ENDPOINT = server + ":" + PORT + "/xtv-ws-client";

    }

    /**
     * Called by logout after the session state is cleared; it forwards to the Vod and LiveTv
     * services for mContext.
     */
    @Override
    public void onLogout() {
        Vod.getService(mContext).onLogout();
        LiveTv.getService(mContext).onLogout();
    }

    /**
     * Called by authentication once COOKIE is set; it forwards to the Vod and LiveTv services for
     * mContext.
     */
    @Override
    public void onLogin() {
        Vod.getService(mContext).onLogin();
        LiveTv.getService(mContext).onLogin();
    }

    // region [ SERVER CONNECTION ]

    public static <S> S getService(Class<S> serviceClass) {
        // Builds the shared main client once: basic request logging, a one-minute read timeout,
        // and the connection specs listed below. It then creates a new Retrofit on every call
        // against the current server:PORT. A changed base therefore takes effect on the next call,
        // while the client and any cookie interceptor on it are reused.
        if (httpClient == null) {
            try {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

                List<ConnectionSpec> specs = Arrays.asList(ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT);


                OkHttpClient.Builder builder =
                        new OkHttpClient()
                                .newBuilder()
                                .readTimeout(1, TimeUnit.MINUTES)
                                .addInterceptor(logging)
                                .connectionSpecs(specs)
                                ;

                httpClient = builder.build();
            } catch (Exception e) {
                // Any failure while building the client is rethrown unchecked, so callers never
                // get a service backed by a null client.
                throw new RuntimeException(e);
            }
        }
        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(server + ":" + PORT)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(serviceClass);
    }

    /**
     * Same pattern as getService, with its own client and the base server:WEISS_PORT.
     * autoprovision, authenticateWithToken, checkStream and setCookie(..., true) go through it.
     */
    public static <S> S getWeissService(Class<S> serviceClass) {
        if (httpWeissClient == null) {
            try {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

                List<ConnectionSpec> specs = Arrays.asList(ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT);


                OkHttpClient.Builder builder =
                        new OkHttpClient()
                                .newBuilder()
                                .readTimeout(1, TimeUnit.MINUTES)
                                .addInterceptor(logging)
                                .connectionSpecs(specs)
                                ;

                httpWeissClient = builder.build();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        Retrofit retrofit = new Retrofit.Builder()
                .client(httpWeissClient)
                .baseUrl(server + ":" + WEISS_PORT)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(serviceClass);
    }

    /**
     * Same pattern with a third client whose base is CRED. When the server sends an authentication
     * challenge, the client adds a Basic Authorization header.
     */
    public static <S> S getCredService(Class<S> serviceClass) {
        if (httpCredClient == null) {
            try {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

                List<ConnectionSpec> specs = Arrays.asList(ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT);


                OkHttpClient.Builder builder =
                        new OkHttpClient()
                                .newBuilder()
                                .authenticator((route, response) -> {
                                    // A request that already carried Authorization was refused
                                    // with those credentials, so returning null makes OkHttp give
                                    // up rather than retry the same header repeatedly.
                                    if (response.request().header("Authorization") != null) {
                                        return null;
                                    }
                                    String credential = Credentials.basic("<USERNAME>", "<PASSWORD>");
                                    return response.request().newBuilder()
                                            .header("Authorization", credential)
                                            .build();
                                })
                                .readTimeout(1, TimeUnit.MINUTES)
                                .addInterceptor(logging)
                                .connectionSpecs(specs)
                        ;

                httpCredClient = builder.build();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        Retrofit retrofit = new Retrofit.Builder()
                .client(httpCredClient)
                .baseUrl(CRED)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(serviceClass);
    }

    /**
     * Returns a copy of the main client that sets Cookie to COOKIE on every request. The field is
     * read per request, so a later login changes the cookie without rebuilding the copy.
     * httpClient must already exist (built by getService), because it is dereferenced here.
     */
    public static OkHttpClient getAuthorisationClient() {
        return httpClient.newBuilder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                request = request.newBuilder()
                        .header("Cookie", COOKIE)
                        .method(request.method(), request.body())
                        .build();
                return chain.proceed(request);
            }
        }).build();
    }

    // endregion

    // region [ SETTINGS ]

    private static String getDeviceInfo(Context context, String deviceName) {
        // Builds the subscribe payload: the Android ID, the DRM id stored by AccountsManager, the
        // chosen device name, model, brand, OS release, a fixed version string and "tablet" or
        // "phone". A JSONException is only logged, so the payload is sent without the remaining
        // fields instead of failing.
        JSONObject data = new JSONObject();
        try {

            data.put("IPAddress", "" );
            data.put("MACAddress", "" );
            data.put("uuid", getUUID(context));
            data.put("clientCasId", getDRMUUID(context));
            data.put("dhcp", true);
            data.put("deviceName", deviceName);

            data.put("deviceModel", Build.MODEL);
            data.put("deviceBrand", Build.BRAND);

            data.put("devicePlatform", "Android");
            data.put("platformVersion", Build.VERSION.RELEASE);

            data.put("version", "72.3.14");

            data.put("deviceType", Utils.isTablet(context) ? "tablet" : "phone");
            data.put("externalPort", "");
            data.put("adminUserId", 1);
        } catch (JSONException e) {
            Log.e("JSONERR", e.getMessage());
        }

        return getDeviceJSON(data);
    }

    public static String getUUID(Context context) {
        // The ANDROID_ID setting identifies the device in subscribe, follow, autoprovision and
        // stream tracking.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static String getDRMUUID(Context context) {
        // The DRM id is read from the account preferences, not generated here.
        AccountsManager manager = new AccountsManager(context);
        return manager.getDRMUUID();
    }

    /**
     * Follow needs only the two ids, wrapped the same way:
     * {"device":{"uuid":...,"clientCasId":...}}.
     */
    private static String getFollowInfo(Context context) {
        JSONObject data = new JSONObject();
        try {
            data.put("uuid", getUUID(context));
            data.put("clientCasId", getDRMUUID(context));
        } catch (JSONException e) {
            Log.e("JSONERR", e.getMessage());
        }

        return getDeviceJSON(data);
    }

    /**
     * Wraps data under a single "device" key and returns the JSON text that is sent as the request
     * body.
     */
    private static String getDeviceJSON(JSONObject data) {
        JSONObject root = new JSONObject();
        try {
            root.put("device", data);
        } catch (JSONException e) {
            Log.e("JSONERR", e.getMessage());
        }

        return root.toString();
    }


    // endregion

    public static Observable<Boolean> authenticate(final String userName,
                                                   final String password,
                                                   String deviceName,
                                                   Context context) {
        // Each static entry point builds a new BaseServer, which also refreshes the static bases
        // from preferences before the request.
        return new BaseServer(context).authentication(userName, password, deviceName);
    }

    public static Observable<Boolean> logout(Context context) {
        BaseServer baseServer = new BaseServer(context);
        return baseServer.logout();
    }

    public static boolean isAuthenticated() {
        // True only between a completed authentication and the next logout or login attempt. It
        // reflects the local COOKIE, not whether the server still accepts the session.
        return !TextUtils.isEmpty(COOKIE);
    }

    /**
     * Ends the session on the server, then forgets the cookie, the account data and the cached
     * content.
     */
    private Observable<Boolean> logout() {
        // An IOException from the server call is only logged, so local state is cleared and true
        // is emitted even when the server cannot be reached; the answer's HTTP code is not read.
        return Observable.fromCallable(() -> {
            try {
                getService(MinervaService.class).logout().execute();
            } catch (IOException e) {
                Log.e(LOGOUT_TAG, String.valueOf(e.getMessage()));
            }
            COOKIE = "";
            USER_DATA = null;
            DEVICE_DATA = null;
            // Setting the clients to null drops the cookie interceptors that setCookie added; the
            // next getService or getWeissService call builds plain clients.
            httpClient = null;
            httpWeissClient = null;
            onLogout();
            return true;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Logs in, keeps the session cookie of the answer, then registers this device (subscribe) the
     * first time and follows it afterwards; the answer fills USER_DATA and DEVICE_DATA. Emits true.
     */
    private Observable<Boolean> authentication(final String userName, final String password, final String deviceName) {
        return Observable.fromCallable(() -> {
            // Clearing COOKIE first keeps isAuthenticated false for the whole attempt, and any
            // failure leaves it empty.
            COOKIE = "";
            retrofit2.Response<ResponseBody> response = getService(MinervaService.class).authenticate(userName, password).execute();
            if (!response.isSuccessful()) {
                throw new AuthenticationException(mContext.getString(R.string.error_login));
            }
            StringBuilder cookie = new StringBuilder();
            // Keeps only the name=value part of each Set-Cookie header. For example, "a=1; Path=/"
            // and "b=2; HttpOnly" become "a=1; b=2".
            for (String header : response.headers().values("Set-Cookie")) {
                cookie.append(cookie.length() == 0 ? "" : "; ").append(header.split(";")[0]);
            }
            // Both the main and W clients get the cookie before subscribe or follow, which run on
            // the main client in the same session. COOKIE itself, used by getAuthorisationClient,
            // is set only at the end.
            setCookie(cookie.toString(), false);
            setCookie(cookie.toString(), true);

            AccountsManager accounts = new AccountsManager(mContext);
            // An empty stored device id means this device has not registered yet, so it subscribes
            // with the full device info; otherwise it follows with only the two ids.
            retrofit2.Response<ResponseBody> device = TextUtils.isEmpty(accounts.getDeviceId())
                    ? subscribe(getDeviceInfo(mContext, deviceName))
                    : follow(getFollowInfo(mContext));
            // A 412 answer from subscribe has already thrown DEVICE_LIMIT_ERR; any other non-2xx
            // answer from subscribe or follow fails with the generic login message.
            if (!device.isSuccessful()) {
                throw new AuthenticationException(mContext.getString(R.string.error_login));
            }
            JsonElement answer = Utils.parseString(Utils.getResponseAsString(device));
            // USER_DATA and DEVICE_DATA change only when the answer is a JSON object with
            // followUp; otherwise they keep their previous values (null after logout) and login
            // still succeeds.
            if (answer != null && answer.isJsonObject() && answer.getAsJsonObject().has("followUp")) {
                JsonObject followUp = answer.getAsJsonObject().getAsJsonObject("followUp");
                USER_DATA = sGson.fromJson(followUp.get("userData"), UserData.class);
                DEVICE_DATA = sGson.fromJson(followUp.get("device"), DeviceData.class);
            }
            accounts.setUsername(userName);
            accounts.setDeviceName(deviceName);
            // The device id is stored only when the answer carried one, which switches the next
            // login from subscribe to follow.
            if (DEVICE_DATA != null && DEVICE_DATA.getDeviceId() != null) {
                accounts.setDeviceId(DEVICE_DATA.getDeviceId());
            }
            // COOKIE is set only after every step has succeeded, and only then are the content
            // services notified.
            COOKIE = cookie.toString();
            onLogin();
            return true;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The UUID parameter holds the whole device JSON. Code 412 becomes
     * AuthenticationException(DEVICE_LIMIT_ERR), and any other answer is returned for the caller
     * to check.
     */
    private retrofit2.Response<ResponseBody> subscribe(final String UUID) throws IOException, AuthenticationException {
        MinervaService api = BaseServer.getService(MinervaService.class);
        retrofit2.Call<ResponseBody> call = api.subscribe(RequestBody.create(MediaType.parse("application/json"), UUID));
        retrofit2.Response<ResponseBody> response = call.execute();
        if (response.code() == 412) {
            throw new AuthenticationException(DEVICE_LIMIT_ERR);
        }
        return response;
    }

    /**
     * Returns the answer unchecked; authentication tests isSuccessful. The UUID parameter holds
     * the JSON built by getFollowInfo.
     */
    private retrofit2.Response<ResponseBody> follow(final String UUID) throws IOException {
        MinervaService api = BaseServer.getService(MinervaService.class);
        retrofit2.Call<ResponseBody> call = api.follow(RequestBody.create(MediaType.parse("application/json"), UUID));
        retrofit2.Response<ResponseBody> response = call.execute();
        return response;
    }

    public static Observable<Boolean> autoprovisionPrepare(Context context) {
        // A fresh BaseServer makes sure the W base is current before registering.
        return new BaseServer(context).autoprovision();
    }

    /**
     * Registers this device with the middleware (W) and keeps the token of its answer for
     * authenticateWithToken.
     */
    public Observable<Boolean> autoprovision() {
        return Observable.fromCallable(() -> {
            String uuid = getUUID(mContext);
            // The device is identified by its Android ID; one field combines Build.MODEL with that
            // id, and the version fields are fixed strings.
            LoginBody body = new LoginBody(uuid, "MOBILE", Build.MODEL + uuid, Build.MODEL, "72", "3.14",
                    "My STB", Build.BRAND, "Android", Build.VERSION.RELEASE, true);
            retrofit2.Response<ResponseBody> response = getWeissService(MinervaService.class).autoprovision(body).execute();
            JsonElement answer = Utils.parseString(Utils.getResponseAsString(response));
            // Fails with the login message on a non-2xx answer, a body that is not a JSON object,
            // or an answer without a token. The token is saved only after all of these checks
            // pass, so a failed attempt keeps any older token.
            if (!response.isSuccessful() || answer == null || !answer.isJsonObject() || !answer.getAsJsonObject().has("token")) {
                throw new AuthenticationException(mContext.getString(R.string.error_login));
            }
            PreferenceUtil.INSTANCE.setToken(answer.getAsJsonObject().get("token").getAsString());
            return true;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Replaces the shared main client (weiss false) or W client (weiss true) with a copy that sets
     * Cookie on each request. The cookie value is captured here, so later changes to COOKIE do not
     * reach it. If the client does not exist yet, calling its getter builds it first.
     */
    private void setCookie(final String cookie, boolean weiss) {
        if (weiss) {
            if (httpWeissClient == null) {
                BaseServer.getWeissService(MinervaService.class);
            }

            httpWeissClient = httpWeissClient.newBuilder().addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    request = request.newBuilder()
                            .header("Cookie", cookie)
                            .method(request.method(), request.body())
                            .build();
                    return chain.proceed(request);
                }
            }).build();
        } else {
            if (httpClient == null) {
                BaseServer.getService(MinervaService.class);
            }

            httpClient = httpClient.newBuilder().addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    request = request.newBuilder()
                            .header("Cookie", cookie)
                            .method(request.method(), request.body())
                            .build();
                    return chain.proceed(request);
                }
            }).build();
        }
    }

    /**
     * Reports a play event to the stream tracking of the middleware (W) and returns its HTTP code:
     * 200 lets the stream play, any other code (0 when there is no answer) stops it.
     */
    public static int checkStream(Context context, String eventType, int position, int id, String videoType) {
        StreamTrackingBody body = new StreamTrackingBody(getUUID(context), String.valueOf(id),
                String.valueOf(position), eventType, videoType, null);
        try {
            // Runs the blocking call on sTracking and waits for it with get(). The caller still
            // blocks until the answer arrives, but calls from different threads are queued one
            // after another. Any exception, whether from the network, an interruption or a failed
            // task, is logged and turned into 0.
            return sTracking.submit(
                    () -> getWeissService(MinervaService.class).tracking(body).execute().code()).get();
        } catch (Exception e) {
            Log.e("checkStream", String.valueOf(e.getMessage()));
            return 0;
        }
    }

    public void authenticateWithToken(){
        // On a background thread, logs in on the W base with the saved token. Codes 500 and 401
        // clear the token and open StartActivity, 403 only clears the token, and any other code
        // changes nothing. The AuthenticationException thrown and any IOException are caught and
        // printed inside the thread, so the caller gets no result.
        Thread background = new Thread() {
            public void run() {
                try {
                    retrofit2.Response<ResponseBody> responseBodyResponse  = getWeissService(MinervaService.class).authenticateByToken(PreferenceUtil.INSTANCE.getToken(), "token", "UA").execute();
                    int code = responseBodyResponse.code();
                    if(code == 500){
                        PreferenceUtil.INSTANCE.setToken("");
                        Intent i = new Intent(context, StartActivity.class);
                        context.startActivity(i);
                        throw new AuthenticationException(mContext.getResources().getString(R.string.error_login));

                    } else if (code == 401){
                        PreferenceUtil.INSTANCE.setToken("");
                        Intent i = new Intent(context, StartActivity.class);
                        context.startActivity(i);
                        throw new AuthenticationException(mContext.getResources().getString(R.string.error_login));
                    }else if(code == 403){
                        PreferenceUtil.INSTANCE.setToken("");
                    }
                    responseBodyResponse.code();

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (AuthenticationException e) {
                    e.printStackTrace();
                }
            }
        };

        background.start();
    }

    public static void prepareAuth(String login,
                                   String password,
                                   String deviceName,
                                   Context context) {
        // authenticate delivers on the main thread. A true item followed by completion ends in
        // TabsActivity with success=true, while a false item opens StartActivity.
        authenticate(login, password, deviceName, context)
                .subscribe(blocked -> {
                    if (!blocked) {
                        context.startActivity(new Intent(context, StartActivity.class));
                    }
                }, error -> {
                    // The error becomes a dialog. UnknownHostException shows the no-network text.
                    // An AuthenticationException shows its own message, with DEVICE_LIMIT_ERR
                    // replaced by the device-limit string. Anything else shows the generic login
                    // message.
                    try {
                        String message = context.getResources().getString(R.string.error_login);
                        if (error instanceof AuthenticationException) {
                            message = error.getMessage();
                            if (message.equals(DEVICE_LIMIT_ERR)) {
                                message = context.getString(R.string.error_device_limit);
                                context.getString(R.string.error_device_link);
                            }
                        }

                        if (error instanceof UnknownHostException) {
                            String mes = context.getString(R.string.error_no_network);
                            Utils.showDefaultAlertDialog(context, context.getString(R.string.error_no_network_title),
                                    mes, null, null, null);
                        } else {
                            Utils.showDefaultAlertDialog(context, null, message, null, "my.tvprovider.example", context.getString(R.string.error_device_link));
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }, () -> {
                    AccountsManager manager = new AccountsManager(context);
                    // The password is stored only when the user chose to save it.
                    if (manager.getPasswordSaved()) {
                        manager.setPassword(password);
                    }
                    Intent intent = new Intent(context, TabsActivity.class);
                    intent.putExtra("success", true);
                    context.startActivity(intent);
                });
    }

    public static Observable<String> getPassword(Context context, final String email) {
        // A fresh BaseServer makes sure CRED reflects current preferences before the call.
        return new BaseServer(context).getPasswordByCustomerRef(email);
    }

    /**
     * Asks the credentials service (C) for the password of the customer; an answer without
     * data fails with the message of its error.
     */
    public Observable<String> getPasswordByCustomerRef(String email) {
        return Observable.fromCallable(() -> {
            retrofit2.Response<ResponseBody> response = getCredService(MinervaService.class).getPassword(new PasswordBody(email)).execute();
            JsonElement answer = Utils.parseString(Utils.getResponseAsString(response));
            // A body that is empty or not a JSON object becomes an empty object, so the checks
            // below take the error path instead of throwing.
            JsonObject root = answer != null && answer.isJsonObject() ? answer.getAsJsonObject() : new JsonObject();
            if (!response.isSuccessful() || !root.has("data") || !root.get("data").isJsonObject()) {
                String message = mContext.getString(R.string.error_login);
                // For example, {"error":{"message":"Unknown customer"}} fails with "Unknown
                // customer"; without such a message the generic login text is used.
                if (root.has("error") && root.get("error").isJsonObject() && root.getAsJsonObject("error").has("message")) {
                    message = root.getAsJsonObject("error").get("message").getAsString();
                }
                throw new AuthenticationException(message);
            }
            // data.password must be present and a string. A missing field throws inside the
            // callable, and the Observable reports that as an error.
            return root.getAsJsonObject("data").get("password").getAsString();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
