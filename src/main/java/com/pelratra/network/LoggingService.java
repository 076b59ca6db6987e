/*
 * Sends collected log text to a fixed reporting server on a repeating timer. Each timed run calls
 * SendLog, which reads the log through LoggingUtils and posts it through a LoggingAPI proxy built
 * by getService. The HTTP client is created once and kept in a static field, while a new Retrofit
 * instance is built on every send.
 */
package com.pelratra.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelratra.utils.LoggingUtils;
import com.pelratra.v2.repository.api.BaseUrls;

import io.reactivex.schedulers.Schedulers;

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

    /**
     * 15 × 60 × 1000 = 900000 ms, which is fifteen minutes between sends.
     */
    private static final long LOGGING_PERIOD_MS = 15 * 60 * 1000;
    private static OkHttpClient httpClient;

    private static <S> S getService(Class<S> serviceClass) {
        String API_BASE_URL = "http://sc.provider.example:8080";
        // The client, with a one-minute read timeout, is created on first use and reused for every
        // later send.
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
            .baseUrl(BaseUrls.of(API_BASE_URL))
            .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        return retrofit.create(serviceClass);
    }

    private static Response<ResponseBody> SendLog(Context ctx) throws IOException {
        String logData = LoggingUtils.getLogData(ctx);
        if (logData == null || logData.isEmpty()){
            // With no log text no request is made. A locally built 404 response makes isSuccessful
            // false, so RunLoggingTimer leaves the log in place.
            return Response.error(404, ResponseBody.create(MediaType.parse("application/json"), ""));
        }
        RequestBody rbody = RequestBody.create(MediaType.parse("application/json"), logData);
        // execute runs synchronously, so this call must stay off the main thread; RunLoggingTimer
        // keeps it there by calling it from Schedulers.io().
        return LoggingService.getService(LoggingAPI.class).logs(rbody).execute();
    }

    /**
     * Sends the collected logs every LOGGING_PERIOD_MS, the first time after a random part of a
     * minute so that devices started together do not send at once; a log that the server took is
     * cleared. The timer runs on the main looper, the sending on a background thread.
     */
    public static void RunLoggingTimer(final Context ctx){
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Schedulers.io().scheduleDirect(() -> {
                    try {
                        if (SendLog(ctx).isSuccessful()) {
                            LoggingUtils.clearLog(ctx);
                        }
                    } catch (IOException e) {
                        Log.e("LoggingService", String.valueOf(e.getMessage()));
                    }
                });
                // The next run is posted right after the background task is queued, not after it
                // finishes, so runs follow every fifteen minutes however long a send takes. The
                // loop has no stop, and each call to RunLoggingTimer starts another loop.
                handler.postDelayed(this, LOGGING_PERIOD_MS);
            }
        }, (long) (Math.random() * 60000));
    }
}
