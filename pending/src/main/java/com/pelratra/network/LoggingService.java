package com.pelratra.network;

import android.content.Context;

import com.pelratra.utils.LoggingUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoggingService {

    private static OkHttpClient httpClient;

    /**
     * Builds a new Retrofit on every call but reuses one OkHttpClient. That client is created on
     * first use with a one-minute read timeout.
     */
    private static <S> S getService(Class<S> serviceClass) {
        String API_BASE_URL = "http://sc.provider.example:8080";
        if (httpClient == null) {
            try {
                httpClient = new OkHttpClient().newBuilder()
                    .readTimeout(1, TimeUnit.MINUTES)
                    .build();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        Retrofit.Builder builder = new Retrofit.Builder()
            .client(httpClient)
            .baseUrl(API_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        return retrofit.create(serviceClass);
    }

    /**
     * execute blocks, so this must not run on Android's main thread. When there is no log data, a
     * local 404 is returned and no request is made.
     */
    private static Response<ResponseBody> SendLog(Context ctx) throws IOException {
        String logData = LoggingUtils.getLogData(ctx);
        if (logData == null || logData.isEmpty()){
            return Response.error(404, ResponseBody.create(MediaType.parse("application/json"), ""));
        }
        RequestBody rbody = RequestBody.create(MediaType.parse("application/json"), logData);
        return LoggingService.getService(LoggingAPI.class).logs(rbody).execute();
    }

    public static void RunLoggingTimer(final Context ctx){
        Math.random();
    }
}
