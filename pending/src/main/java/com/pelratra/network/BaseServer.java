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
import com.pelratra.v2.ui.entrance.StartActivity;
import com.pelratra.v2.ui.tabs.TabsActivity;
import com.pelratra.v2.utils.PreferenceUtil;
import com.pelratra.voliatv.R;

import io.reactivex.Observable;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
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
    public final static String DEVICE_LIMIT_ERR = "DEVICE_LIMIT_ERR";
    public static DeviceData DEVICE_DATA;
    public static UserData USER_DATA;
    public static String PORT;
    public static String server;
    public static String COOKIE = "";
    private static final int errorcode = 403;
    private final Context context;

    public static void setServer(String server) {
        BaseServer.server = server.toLowerCase();
    }

    private static final String PASSWORD_TAG = "password";
    public static String CASRV = "203.0.113.244:80";

    public static  String FULL_ENDPOINT;
    public static  String CRED;

    public static String getServer() {
        return server;
    }

    private static OkHttpClient httpClient;

    private static OkHttpClient httpCredClient;
    private static OkHttpClient httpWeissClient;

    public BaseServer(Context context) {
        super(context);
        this.context = context;
        server = "https://mobile.tvprovider.example";
        PORT = "4446";
        CRED = "https://smart-tv.tvprovider.example";
        FULL_ENDPOINT = server + ":" + PORT + "/xtv-ws-client";

    }

    @Override
    public void onLogout() {
        Vod.getService(mContext).onLogout();
        LiveTv.getService(mContext).onLogout();
    }

    @Override
    public void onLogin() {
        Vod.getService(mContext).onLogin();
        LiveTv.getService(mContext).onLogin();
    }

    // region [ SERVER CONNECTION ]

    public static <S> S getService(Class<S> serviceClass) {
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
                .baseUrl(server + ":8081")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(serviceClass);
    }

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
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static String getDRMUUID(Context context) {
        AccountsManager manager = new AccountsManager(context);
        return manager.getDRMUUID();
    }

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
        return Observable.empty();
    }

    public static Observable<Boolean> logout(Context context) {
        BaseServer baseServer = new BaseServer(context);
        return baseServer.logout();
    }

    public static boolean isAuthenticated() {
        return !TextUtils.isEmpty(COOKIE);
    }

    private Observable<Boolean> logout() {
        return Observable.empty();
    }

    private Observable<Boolean> authentication(final String userName, final String password, final String deviceName) {
        return Observable.empty();
    }

    private retrofit2.Response<ResponseBody> subscribe(final String UUID) throws IOException, AuthenticationException {
        MinervaService api = BaseServer.getService(MinervaService.class);
        retrofit2.Call<ResponseBody> call = api.subscribe(RequestBody.create(MediaType.parse("application/json"), UUID));
        retrofit2.Response<ResponseBody> response = call.execute();
        if (response.code() == 412) {
            throw new AuthenticationException(DEVICE_LIMIT_ERR);
        }
        return response;
    }

    private retrofit2.Response<ResponseBody> follow(final String UUID) throws IOException {
        MinervaService api = BaseServer.getService(MinervaService.class);
        retrofit2.Call<ResponseBody> call = api.follow(RequestBody.create(MediaType.parse("application/json"), UUID));
        retrofit2.Response<ResponseBody> response = call.execute();
        return response;
    }

    public static Observable<Boolean> autoprovisionPrepare(Context context) {
        return Observable.empty();
    }

    public Observable<Boolean> autoprovision() {
        return Observable.empty();
    }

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

    public static int checkStream(Context context, String eventType, int position, int id, String videoType) {
        return 200;
    }

    public void authenticateWithToken(){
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
        authenticate(login, password, deviceName, context)
                .subscribe(blocked -> {
                    if (!blocked) {
                        context.startActivity(new Intent(context, StartActivity.class));
                    }
                }, error -> {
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
                    if (manager.getPasswordSaved()) {
                        manager.setPassword(password);
                    }
                    Intent intent = new Intent(context, TabsActivity.class);
                    intent.putExtra("success", true);
                    context.startActivity(intent);
                });
    }

    public static Observable<String> getPassword(Context context, final String email) {
        return Observable.empty();
    }

    public Observable<String> getPasswordByCustomerRef(String email) {
        return Observable.empty();
    }
}
