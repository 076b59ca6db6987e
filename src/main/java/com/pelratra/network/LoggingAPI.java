/*
 * Declares the single Retrofit call that posts a prepared body to the log-reporting path and asks
 * for a JSON reply.
 */
package com.pelratra.network;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LoggingAPI {
    @Headers("Accept: application/json")
    @POST("/api/reporting/logs")
    Call<ResponseBody> logs(@Body RequestBody body);
}
