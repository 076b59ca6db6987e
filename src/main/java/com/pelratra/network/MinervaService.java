/*
 * Declares the Retrofit HTTP calls to the content and login backend: login and logout, channel and
 * video listings, searches, bookmarks, device and account info, bulk lookups, tracking and
 * provisioning. Each method only returns a Call, and nothing is sent until the caller runs execute
 * or enqueue, as LiveTv does with getLiveTv, getBulklist and searchEPG. The base URL comes from
 * whoever builds the Retrofit instance.
 */
package com.pelratra.network;

import com.pelratra.v2.repository.content.requests.autoprovision.LoginBody;
import com.pelratra.v2.repository.content.requests.streamtracking.StreamTrackingBody;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MinervaService {

    @FormUrlEncoded
    @POST("/xtv-ws-client/api/login/auth")
    @Headers({"Accept: text/html", "Accept-Charset: utf-8"})
    Call<ResponseBody> authenticate(@Field("accountId") String login, @Field("password") String password);

    /**
     * Unlike most paths here, this one has no leading slash, so Retrofit appends it to the base
     * URL's path instead of replacing that path. The query parameters written into the path string
     * are sent with every call.
     */
    @FormUrlEncoded
    @POST("sb/login?deviceType=MOBILE&mdwVer=3.0")
    Call<ResponseBody> authenticateByToken(@Field("username") String username, @Field("loginType") String loginType, @Field("language") String language);

    @GET("/xtv-ws-client/api/login/logout")
    Call<ResponseBody> logout();

    /**
     * The page size is the only query parameter; LiveTv.loadChannels asks for 1000 items.
     */
    @GET("/xtv-ws-client/api/content/list/live_tv/2")
    @Headers("Accept: application/json")
    Call<ResponseBody> getLiveTv(@Query("size")int size);

    @GET("/xtv-ws-client/api/content/list/category/1")
    Call<ResponseBody> getVOD();

    @GET("/xtv-ws-client/api/user/device/{deviceId}")
    @Headers("Accept: application/json")
    Call<ResponseBody> deviceInfo(@Path("deviceId") String deviceId);

    @GET("/xtv-ws-client/api/content/list/vod/{contentId}")
    Call<ResponseBody> getVODChildren(@Path("contentId") String vod);

    @GET
    Call<ResponseBody> getVODChildren(@Url String vod, @Query(value = "size")Integer size, @Query(value = "page")Integer page);

    @GET
    Call<ResponseBody> searchCatchup(@Url String enc, @Query(value = "SearchString")String search);

    @GET("/xtv-ws-client/api/content/search/tv_schedule")
    Call<ResponseBody> searchEPG(@Query(value = "searchText")String search, @Query(value = "size")Integer size, @Query(value = "page")Integer page);

    @GET("/xtv-ws-client/api/content/search/vod")
    Call<ResponseBody> searchVOD(@Query(value = "searchText")String search, @Query(value = "size")Integer size, @Query(value = "page")Integer page);

    @FormUrlEncoded
    @Headers("CarItem-Type: application/json")
    @POST("/xtv-ws-client/api/user/bookmark/{contentId}/{position}")
    Call<ResponseBody> setBookmark(@Field("AccountId")String login, @Path("contentId") String id, @Path("position") Integer offset);

    @Headers("Accept: application/json")
    @POST("/smarttv-service/smarttv/generalInfo")
    Call<ResponseBody> getGeneralInfo(@Body GeneralInfoBody body);

    @Headers("Accept: application/json")
    @POST("/smarttv-service/smarttv/getCraftCredentials")
    Call<ResponseBody> getPassword(@Body PasswordBody body);

    /**
     * LiveTv.loadSchedules posts a multibrowse JSON filter here and reads a nested contents tree
     * from the reply.
     */
    @Headers("Accept: application/json")
    @POST("/xtv-ws-client/api/content/bulklist")
    Call<ResponseBody> getBulklist(@Body RequestBody body);

    @Headers("Accept: application/json")
    @POST("/xtv-ws-client/api/content/bulkitems")
    Call<ResponseBody> getVodBulklist(@Body RequestBody body);

    @Headers("Accept: application/json")
    @POST("/xtv-ws-client/api/user/device/subscribe")
    Call<ResponseBody> subscribe(@Body RequestBody body);

    @Headers("Accept: application/json")
    @POST("/xtv-ws-client/api/login/follow")
    Call<ResponseBody> follow(@Body RequestBody body);

    @Headers("Accept: application/json")
    @GET
    Call<ResponseBody> getScheduleInfo(@Url String url);

    @GET("/dataservices/servlet/clientQuery")
    Call<ResponseBody> clientQuery(@Query(value = "action") String action, @Query(value = "StbModel") String model);

    @Headers("CarItem-Type: application/json")
    @POST("/sb/tracking?deviceType=MOBILE&mdwVer=3.0")
    Call<ResponseBody> tracking(@Body StreamTrackingBody body);

    @POST("/sb/devices/autoprovision")
    Call<ResponseBody> autoprovision(@Body LoginBody body);
}
