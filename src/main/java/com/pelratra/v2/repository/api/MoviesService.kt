/*
 * Declares the HTTP endpoints for logins, assets, dashboards, carousels, channels, EPG, favorites,
 * search, PINs, push tokens and contract requests. Retrofit builds the implementation from these
 * annotations. Each method maps its arguments onto a path segment, query parameter, form field,
 * header or JSON body, and returns an RxJava Single, Observable or Completable, or the decoded
 * body itself for suspend methods. Paths starting with a slash resolve from the host root and drop
 * the base URL's own path, while paths without one are appended to it. Non-2xx replies surface as
 * errors, except where the return type wraps Response.
 */
package com.pelratra.v2.repository.api

import com.pelratra.network.PasswordBody
import com.pelratra.v2.repository.content.requests.addfavorites.FavoritesReq
import com.pelratra.v2.repository.content.requests.autoprovision.AutoprovisionRes
import com.pelratra.v2.repository.content.requests.autoprovision.LoginBody
import com.pelratra.v2.repository.content.requests.carelements.CarouselContent
import com.pelratra.v2.repository.content.requests.carelementssearch.CarouselContentSearch
import com.pelratra.v2.repository.content.requests.change_pass.RequestChangePassword
import com.pelratra.v2.repository.content.requests.change_pass.ResponseChangePassword
import com.pelratra.v2.repository.content.requests.channelcategories.ChannelCategoriesResponse
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.channels.FavoriteChannelsListReq
import com.pelratra.v2.repository.content.requests.channels.RemoveChannelReq
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgEventResponse
import com.pelratra.v2.repository.content.requests.channels.favorites.FavoriteChannelsResponse
import com.pelratra.v2.repository.content.requests.channels.notification.EpgAssetsResponse
import com.pelratra.v2.repository.content.requests.checkSubscription.CheckSubscriptionRes
import com.pelratra.v2.repository.content.requests.currentsubtminfo.CurrentSubTmInfoRes
import com.pelratra.v2.repository.content.requests.currenttminfo.CurrentTmInfoRes
import com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab
import com.pelratra.v2.repository.content.requests.dbelements.DashboardItem
import com.pelratra.v2.repository.content.requests.deactivatesubtm.DeactivateSubTmReq
import com.pelratra.v2.repository.content.requests.deactivatesubtm.DeactivateSubTmRes
import com.pelratra.v2.repository.content.requests.generalinfo.GeneralInfoReq
import com.pelratra.v2.repository.content.requests.generalinfo.GeneralInfoRes
import com.pelratra.v2.repository.content.requests.getfirebase.GetFirebaseReq
import com.pelratra.v2.repository.content.requests.getpassword.PasswordReq
import com.pelratra.v2.repository.content.requests.getpassword.PasswordRes
import com.pelratra.v2.repository.content.requests.lifefollow.LifeFollowReq
import com.pelratra.v2.repository.content.requests.lifefollow.LifeFollowRes
import com.pelratra.v2.repository.content.requests.login.LoginInfo
import com.pelratra.v2.repository.content.requests.login.LoginWithTokenReq
import com.pelratra.v2.repository.content.requests.pin.AddPinReq
import com.pelratra.v2.repository.content.requests.pin.ChangePinReq
import com.pelratra.v2.repository.content.requests.pin.CheckPinReq
import com.pelratra.v2.repository.content.requests.pin.DeletePinReq
import com.pelratra.v2.repository.content.requests.profile.GeneralInfoResponse
import com.pelratra.v2.repository.content.requests.profile.TokenRequest
import com.pelratra.v2.repository.content.requests.profile.WebViewTokenResponse
import com.pelratra.v2.repository.content.requests.promoCode.PromoCodeReq
import com.pelratra.v2.repository.content.requests.promoCode.PromoCodeRes
import com.pelratra.v2.repository.content.requests.recovery.RecoveryReq
import com.pelratra.v2.repository.content.requests.recovery.RecoveryRes
import com.pelratra.v2.repository.content.requests.registration.CreateSmartTVContractRequest
import com.pelratra.v2.repository.content.requests.registration.CreateSmartTVContractResponse
import com.pelratra.v2.repository.content.requests.registration.PasswordRecoveryRequest
import com.pelratra.v2.repository.content.requests.registration.PasswordRecoveryResponse
import com.pelratra.v2.repository.content.requests.registration.PhoneUniquenessRequest
import com.pelratra.v2.repository.content.requests.registration.PhoneUniquenessResponse
import com.pelratra.v2.repository.content.requests.seostat.SeoStatEventRequest
import com.pelratra.v2.repository.content.requests.seostat.SeoStatRes
import com.pelratra.v2.repository.content.requests.streamtracking.StreamTrackingBody
import com.pelratra.v2.repository.content.requests.streamtracking.StreamTrackingResponse
import com.pelratra.v2.repository.content.requests.subscribe.SubscribeReq
import com.pelratra.v2.repository.content.requests.token.SetDeviceTokenReq
import com.pelratra.v2.repository.content.requests.videoasset.TvodOrderRequest
import com.pelratra.v2.repository.content.requests.videoasset.TvodOrderResponse
import com.pelratra.v2.repository.content.requests.videoasset.VideoAssetResponse
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.VideoAssetTvSeriesResponse
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.season.TvSeasonResponse
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.TvSeriesResponse
import com.pelratra.v2.repository.alrarel.SetDeviceTokenForPushRequest
import com.pelratra.v2.ui.player.FavoritesBody
import com.pelratra.v2.ui.profile.personaldata.SocialAccountsResponse
import com.pelratra.v2.ui.profile.personaldata.model.AddSocialAccountRequest
import com.pelratra.v2.ui.profile.personaldata.model.AddSocialAccountResponse
import com.pelratra.v2.ui.profile.personaldata.model.SocialAccountsRequest

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface MoviesService {

    /**
     * Sends accountId and password as an application/x-www-form-urlencoded body and asks for HTML,
     * so the reply is left undecoded as a ResponseBody that the caller must read and close.
     */
    @Headers("Accept: text/html", "Accept-Charset: utf-8")
    @FormUrlEncoded
    @POST("/xtv-ws-client/api/login/auth")
    fun authenticate(
        @Field("accountId") accountId: String,
        @Field("password") password: String
    ): Single<ResponseBody>

    /**
     * Only the asset id varies per call; every other query parameter is fixed in the template, so
     * changing tenant or device type means editing this string.
     */
    @GET("/sb/asset/{assetId}?tenantId=1&deviceType=MOBILE&vf=dash3.0=")
    fun getAssetById(
        @Path("assetId") id: String
    ): Single<VideoAssetResponse>

    /**
     * Same lookup under the sb/public prefix, with visibilityRights=PREVIEW and details=true also
     * fixed in the query string.
     */
    @GET("/sb/public/asset/{assetId}?visibilityRights=PREVIEW&tenantId=1&details=true&deviceType=MOBILE&vf=dash3.0=")
    fun getAssetByIdPublic(
        @Path("assetId") id: String
    ): Single<VideoAssetResponse>

    /**
     * The Url argument replaces any template, so the caller's string must already carry every
     * query parameter; the Observable emits one decoded CarouselContent and then completes.
     */
    @GET
    fun getCarousellById(@Url url: String): Observable<CarouselContent>


    /**
     * The private and public EPG event lookups differ only by the sb/public prefix, and both
     * resolve from the host root.
     */
    @GET("/sb/epg/{epgEventId}?vf=dash&deviceType=MOBILE&3.0=")
    fun getEpgById(
        @Path("epgEventId") id: String
    ): Single<EpgEventResponse>

    @GET("/sb/public/epg/{epgEventId}?vf=dash&deviceType=MOBILE&3.0=")
    fun getEpgByIdPublic(
        @Path("epgEventId") id: String
    ): Single<EpgEventResponse>

    /**
     * The response must be a JSON array; each element decodes to an EpgEventResponse, and an empty
     * array yields an empty list.
     */
    @GET
    fun getEpgEventIfo(@Url url: String): Single<List<EpgEventResponse>>

    /**
     * The body is returned raw so the caller parses the text itself.
     */
    @GET
    fun getHlsInfo(@Url url: String): Single<ResponseBody>

    /**
     * Hits the same endpoint as getPasswordSingle, but with a PasswordBody request and an
     * Observable stream; both decode PasswordRes.
     */
    @Headers("Accept: application/json")
    @POST("/smarttv-service/smarttv/getCraftCredentials")
    fun getPassword(@Body body: PasswordBody): Observable<PasswordRes>

    @Headers("Accept: application/json")
    @POST("/smarttv-service/smarttv/getCraftCredentials")
    fun getPasswordSingle(@Body body: PasswordReq): Single<PasswordRes>

    @GET
    fun dashboardElements(@Url url: String): Single<List<DashboardItem>>

    /**
     * Has no leading slash, so the path is appended to the base URL's path; the public twin below
     * differs only by the sb/public prefix.
     */
    @GET("sb/dashboard/elements/{dashboardId}?tenantId=1&deviceType=MOBILE")
    fun dashboardElementsByIdPrivate(
        @Path("dashboardId") id: String
    ): Single<List<DashboardItem>>

    @GET("sb/public/dashboard/elements/{dashboardId}?tenantId=1&deviceType=MOBILE")
    fun dashboardElementsByIdPublic(
        @Path("dashboardId") id: String
    ): Single<List<DashboardItem>>

    /**
     * Unlike getDashboards, tenantId, deviceType and mdwVer are supplied per call here rather than
     * fixed in the path.
     */
    @GET("sb/dashboard/type/{dashboardType}")
    fun dashboardTypePrivate(
        @Path("dashboardType") type: String,
        @Query("tenantId") tenantId: Int,
        @Query("deviceType") deviceType: String,
        @Query("mdwVer") mdwVer: String
    ): Single<List<DashboardTab>>

    @GET("sb/public/dashboard/type/{dashboardType}")
    fun dashboardTypePublic(
        @Path("dashboardType") type: String,
        @Query("tenantId") tenantId: Int,
        @Query("deviceType") deviceType: String,
        @Query("mdwVer") mdwVer: String
    ): Single<List<DashboardTab>>

    // Requests the base URL itself
    @GET(".")
    fun checkWa(): Single<Any>

    /**
     * Shares the generalInfo endpoint and GeneralInfoReq with generalInfo but decodes into
     * GeneralInfoResponse, so both response classes have to match the same JSON.
     */
    @POST("generalInfo")
    fun getGeneralInfoFirst(@Body res: GeneralInfoReq): Observable<GeneralInfoResponse>

    /**
     * Completable ignores any body and completes only on a 2xx status; the absolute path skips the
     * base URL's path, unlike addAssetFavorites.
     */
    @POST("/sb/asset/favorites?deviceType=MOBILE&3.0=")
    fun addMovieToFavorites(@Body body: FavoritesBody): Completable

    /**
     * Resolved relative to the base URL, unlike the absolute add path above it.
     */
    @DELETE("sb/asset/favorites/{assetId}?deviceType=MOBILE&3.0=")
    fun removeMovieFromFavorites(@Path("assetId") assetId: String): Completable

    /**
     * action and StbModel go in the query string; the raw body is handed back unparsed.
     */
    @GET("/dataservices/servlet/clientQuery")
    fun clientQuery(
        @Query("action") action: String,
        @Query("StbModel") stbModel: String
    ): Single<ResponseBody>

    /**
     * Takes no arguments, so the request carries only the fixed Accept header.
     */
    @GET("/integration/alrarel/checkSubscription")
    @Headers("Accept: application/json")
    fun checkSubscription(): Single<CheckSubscriptionRes>

    @POST("generalInfo")
    fun generalInfo(@Body req: GeneralInfoReq): Observable<GeneralInfoRes>

    /**
     * getCurrentSubTmInfo and getCurrentTmInfo reuse GeneralInfoReq as their body, so changing
     * that class changes all four requests that send it.
     */
    @POST("getCurrentSubTmInfo")
    fun getCurrentSubTmInfo(@Body req: GeneralInfoReq): Observable<CurrentSubTmInfoRes>

    @POST("getCurrentTmInfo")
    fun getCurrentTmInfo(@Body req: GeneralInfoReq): Observable<CurrentTmInfoRes>

    @POST("deactivateSubTm")
    fun deactivateSubTm(@Body req: DeactivateSubTmReq): Observable<DeactivateSubTmRes>

    /**
     * Posts a LoginBody and decodes the reply into the same type; autoprovision posts the same
     * body type but decodes AutoprovisionRes.
     */
    @POST("/sb/follow")
    fun follow(@Body followBody: LoginBody): Observable<LoginBody>

    /**
     * lifeFollow and subscribe decode the same LifeFollowRes type from different paths.
     */
    @Headers("Accept: application/json")
    @POST("/xtv-ws-client/api/login/follow")
    fun lifeFollow(@Body followBody: LifeFollowReq): Single<LifeFollowRes>

    @Headers("Accept: application/json")
    @POST("/xtv-ws-client/api/user/device/subscribe")
    fun subscribe(@Body subscribeBody: SubscribeReq): Single<LifeFollowRes>

    /**
     * Completable discards the reply and only reports success or failure.
     */
    @POST("/api/misc/GetFirebase")
    fun getFirebase(@Body getFirebaseReq: GetFirebaseReq): Completable

    @POST("sb/recoverCredentials")
    fun recovery(@Body res: RecoveryReq): Observable<RecoveryRes>

    /**
     * As a suspend function it returns the decoded body directly and throws HttpException on a
     * non-2xx status, so callers need try/catch rather than an onError handler.
     */
    @POST("passWordRecovery")
    suspend fun passWordRecovery(@Body res: PasswordRecoveryRequest): PasswordRecoveryResponse

    /**
     * Credentials travel as form fields, while deviceType, mdwVer and external go in the query
     * string. Retrofit omits a null field or query value, so null passUser or partnersName drops
     * password or external from the request. The codeCountry argument is sent as deviceType. This
     * is identical to login apart from returning Single.
     */
    @FormUrlEncoded
    @POST("sb/login")
    fun lifeLogin(
        @Field("username") nameUser: String,
        @Field("password") passUser: String?,
        @Field("loginType") loginType: String,
        @Field("language") language: String,
        @Query("deviceType") codeCountry: String,
        @Query("mdwVer") mdwVer: String,
        @Query("external") partnersName: String?
    ): Single<LoginInfo>

    /**
     * Observable and Single forms of the same URL-driven asset lookup; pick by the stream type the
     * caller composes with.
     */
    @GET
    fun getVideoAssetInfo(@Url url: String): Observable<VideoAssetResponse>


    @GET
    fun getVideoAssetInfoSingle(@Url url: String): Single<VideoAssetResponse>

    @GET
    fun getVideoAssetTvSeriesInfo(@Url url: String): Observable<VideoAssetTvSeriesResponse>

    /**
     * getTvSeriesInfo and getTvSerialInfo have identical signatures and both decode
     * TvSeriesResponse.
     */
    @GET
    fun getTvSeriesInfo(@Url url: String): Observable<TvSeriesResponse>

    /**
     * The whole channel list arrives in one response with no paging parameters.
     */
    @GET("sb/channel/all?mdwVer=3.0&visibilityRights=PREVIEW")
    fun getAllChannels(): Observable<List<ChannelResponse>>

    /**
     * The public form adds a fixed tenantId=1 to the query string.
     */
    @GET("sb/public/channel/all?mdwVer=3.0&visibilityRights=PREVIEW&tenantId=1")
    fun getAllPublicChannels(): Observable<List<ChannelResponse>>

    /**
     * Decodes a JSON array here, while getTvSeasonInfoDesc decodes a single object, so the URL
     * passed must return the matching shape.
     */
    @GET
    fun getTvSeasonInfo(@Url url: String): Observable<List<TvSeasonResponse>>

    @GET
    fun getTvSeasonInfoDesc(@Url url: String): Observable<TvSeasonResponse>


    @GET
    fun getTvSerialInfo(@Url url: String): Observable<TvSeriesResponse>

    @GET
    fun getChannelInfo(@Url url: String): Observable<ChannelResponse>

    @GET
    fun getChannelInfoSingle(@Url url: String): Single<ChannelResponse>

    /**
     * geBookmarkEpgAssets and getFavoriteEpgAssets share a signature and response type; only the
     * caller's URL differs.
     */
    @GET
    fun geBookmarkEpgAssets(@Url url: String): Single<EpgAssetsResponse>

    @GET
    fun getFavoriteEpgAssets(@Url url: String): Single<EpgAssetsResponse>

    /**
     * Single and Observable carousel fetches decode CarouselContent; the search form decodes
     * CarouselContentSearch.
     */
    @GET
    fun carouselElements(@Url url: String): Single<CarouselContent>
    @GET
    fun carouselElementsSearch(@Url url: String): Single<CarouselContentSearch>

    @GET
    fun carouselElementsObservable(@Url url: String): Observable<CarouselContent>

    /**
     * The external query parameter is fixed in the URL and the external argument is also sent as a
     * form field, so the request carries both. All parameters are non-null, so none is dropped,
     * and code is sent as the text of an Int.
     */
    @FormUrlEncoded
    @POST("sb/login?deviceType=MOBILE&mdwVer=3.0&external=Volia")
    fun socialLogin(
        @Field("username") nameUser: String,
        @Field("password") passUser: String,
        @Field("language") language: String,
        @Field("callback") nameCallback: String,
        @Field("code") code: Int,
        @Field("loginType") loginType: String,
        @Field("state") nameState: String,
        @Field("external") external: String
    ): Single<LoginInfo>


    /**
     * Observable twin of lifeLogin, with the same field placement and null omission.
     */
    @FormUrlEncoded
    @POST("sb/login")
    fun login(
        @Field("username") nameUser: String,
        @Field("password") passUser: String?,
        @Field("loginType") loginType: String,
        @Field("language") language: String,
        @Query("deviceType") codeCountry: String,
        @Query("mdwVer") mdwVer: String,
        @Query("external") partnersName: String?
    ): Observable<LoginInfo>

    /**
     * Uses the same sb/login path but sends a JSON body instead of form fields, with deviceType
     * and mdwVer fixed in the URL.
     */
    @POST("sb/login?deviceType=MOBILE&mdwVer=3.0")
    fun loginWithToken(@Body loginWithTokenReq: LoginWithTokenReq): Observable<LoginInfo>

    /**
     * Relative to the base URL; the raw body is returned for the caller to parse.
     */
    @GET("ipgeo?apiKey=YOUR_API_KEY")
    fun getCountry(): Observable<ResponseBody>

    @GET("sb/channel/favorite?mdwVer=3.0")
    fun getAllChannelFavoriteList(): Observable<List<FavoriteChannelsResponse>>

    @GET("sb/public/channel/favorite?mdwVer=3.0&tenantId=1")
    fun getAllChannelPublicFavoriteList(): Observable<List<FavoriteChannelsResponse>>

    /**
     * Uses the same favorite path as getAllChannelFavoriteList plus type=ALL, and decodes into
     * ChannelCategoriesResponse instead.
     */
    @GET("sb/channel/favorite?mdwVer=3.0&type=ALL")
    fun getChannelCategoriesList(): Single<List<ChannelCategoriesResponse>>

    @GET("sb/public/channel/favorite?mdwVer=3.0&tenantId=1&type=ALL")
    fun getChannelCategoriesListPublic(): Single<List<ChannelCategoriesResponse>>

    @GET("sb/channel/favorite/{favoriteChannelListId}?mdwVer=3.0")
    fun getFavoriteChannelList(
        @Path("favoriteChannelListId") favoriteChannelListId: Int
    ): Observable<FavoriteChannelsResponse>

    /**
     * Both Int ids are inserted into the path; Completable completes only on a 2xx status.
     */
    @DELETE("sb/channel/favorite/{favoriteChannelListId}/channels/{channelId}?mdwVer=3.0")
    fun removeChannelFromFavoriteList(
        @Path("favoriteChannelListId") favoriteChannelListId: Int,
        @Path("channelId") channelId: Int
    ): Completable


    @POST("/sb/devices/autoprovision")
    fun autoprovision(@Body loginBody: LoginBody): Observable<AutoprovisionRes>

    /**
     * The parameter order puts endTime before startTime, so positional callers must pass the end
     * first; both are sent as whatever strings the caller formats.
     */
    @GET("sb/epg/channel/{channelId}")
    fun getEpgChannelInfo(
        @Path("channelId") id: Int,
        @Query("endTime") endTime: String,
        @Query("startTime") startTime: String
    ): Observable<List<EpgChannelResponse>>

    /**
     * The public form also takes tenantId as a parameter instead of fixing it.
     */
    @GET("sb/public/epg/channel/{channelId}")
    fun getEpgPublicChannelInfo(
        @Path("channelId") id: Int,
        @Query("endTime") endTime: String,
        @Query("startTime") startTime: String,
        @Query("tenantId") tenantId: Int
    ): Observable<List<EpgChannelResponse>>

    /**
     * channelIds takes one string, so any set of channel ids has to be packed into it by the
     * caller; showContentUrl=false is fixed.
     */
    @GET("sb/epg/channels?vf=dash&deviceType=MOBILE&mdwVer=3.0&showContentUrl=false")
    fun getEpgChannelsInfo(
        @Query("channelIds") id: String,
        @Query("endTime") endTime: String,
        @Query("startTime") startTime: String
    ): Single<List<EpgChannelResponse>>

    @GET("sb/public/epg/channels?vf=dash&tenantId=1&deviceType=MOBILE&mdwVer=3.0&showContentUrl=false")
    fun getEpgPublicChannelsInfo(
        @Query("channelIds") id: String,
        @Query("endTime") endTime: String,
        @Query("startTime") startTime: String
    ): Single<List<EpgChannelResponse>>

    @GET("sb/channel/{channelId}?vf=dash&deviceType=MOBILE&mdwVer=3.0&visibilityRights=PREVIEW")
    fun getChannelInfoById(@Path("channelId") id: String): Observable<ChannelResponse>

    @GET("sb/public/channel/{channelId}?vf=dash&tenantId=1&deviceType=MOBILE&mdwVer=3.0&visibilityRights=PREVIEW")
    fun getChannelPublicInfoById(@Path("channelId") id: String): Observable<ChannelResponse>

    @POST("sb/channel/favorite?mdwVer=3.0")
    fun createChannelFavoriteList(@Body favoriteChannelsListReq: FavoriteChannelsListReq): Completable

    /**
     * The list id goes in the path and the channel travels in a RemoveChannelReq body.
     */
    @POST("sb/channel/favorite/{favoriteChannelListId}/channels?mdwVer=3.0")
    fun addChannelToFavoriteList(
        @Path("favoriteChannelListId") favoriteChannelListId: Int,
        @Body removeChannelReq: RemoveChannelReq
    ): Completable

    /**
     * encoded = true stops Retrofit from percent-encoding the search text, so the caller must pass
     * it already encoded; the long parameter key is sent literally. All filters are fixed in the
     * template, including the not(PAST) event state, and page selects the result page.
     */
    @GET("sb/videoContent/search?type=VOD_ASSET&f_metadata.contentType=EPG_EVENT&f_epgEventState=not(PAST)&sort=videoContent&f_deviceType=MOBILE&f_tenants.id=1&detailed=true&searchMetadata=true")
    suspend fun searchBroadcasts(
        @Query("f_title.titleORtitle.titleBriefORtitle.summaryShortORtitle.summaryLong", encoded = true) fTitle: String,
        @Query("page") page: Int
    ): CarouselContentSearch

    @GET("sb/public/videoContent/search?type=VOD_ASSET&f_metadata.contentType=EPG_EVENT&f_epgEventState=not(PAST)&sort=videoContent&f_deviceType=MOBILE&f_tenants.id=1&detailed=true&searchMetadata=true")
    suspend fun searchBroadcastsPublic(
        @Query("f_title.titleORtitle.titleBriefORtitle.summaryShortORtitle.summaryLong", encoded = true) fTitle: String,
        @Query("page") page: Int
    ): CarouselContentSearch

    /**
     * The template repeats sort, sending sort=relevance and sort=videoContent as two values of one
     * key.
     */
    @GET("sb/videoContent/search?type=TV_SERIES&f_parent=isNull&f_metadata.contentType=not(EPISODE)&sort=relevance&sort=videoContent&f_deviceType=MOBILE&f_tenants.id=1&searchMetadata=true")
    suspend fun searchTvSeries(
        @Query("f_title.titleORtitle.titleBriefORtitle.summaryShortORtitle.summaryLong", encoded = true) fTitle: String,
        @Query("page") page: Int
    ): CarouselContentSearch

    @GET("sb/public/videoContent/search?type=TV_SERIES&f_parent=isNull&f_metadata.contentType=not(EPISODE)&sort=relevance&sort=videoContent&f_deviceType=MOBILE&f_tenants.id=1&searchMetadata=true")
    suspend fun searchTvSeriesPublic(
        @Query("f_title.titleORtitle.titleBriefORtitle.summaryShortORtitle.summaryLong", encoded = true) fTitle: String,
        @Query("page") page: Int
    ): CarouselContentSearch

    /**
     * Fixes the filters to parentless MOVIE items; the text and page behave as in
     * searchBroadcasts.
     */
    @GET("sb/videoContent/search?type=VOD_ASSET&f_parent=isNull&f_metadata.contentType=MOVIE&sort=relevance&sort=videoContent&f_deviceType=MOBILE&f_tenants.id=1&detailed=true&searchMetadata=true")
    suspend fun searchVodAssets(
        @Query("f_title.titleORtitle.titleBriefORtitle.summaryShortORtitle.summaryLong", encoded = true) query: String,
        @Query("page") page: Int
    ): CarouselContentSearch


    @GET("sb/public/videoContent/search?type=VOD_ASSET&f_parent=isNull&f_metadata.contentType=MOVIE&sort=relevance&sort=videoContent&f_deviceType=MOBILE&f_tenants.id=1&detailed=true&searchMetadata=true")
    suspend fun searchVodAssetsPublic(
        @Query("f_title.titleORtitle.titleBriefORtitle.summaryShortORtitle.summaryLong", encoded = true) query: String,
        @Query("page") page: Int
    ): CarouselContentSearch

    /**
     * mdwVer has a Kotlin default of 3.0, filled in at the call site when omitted; only f_title is
     * sent pre-encoded.
     */
    @GET("sb/channel/search?visibilityRights=PREVIEW&tenantId=1")
    suspend fun searchEpgChannels(
        @Query("f_title", encoded = true) fTitle: String,
        @Query("mdwVer") mdwVer: String = "3.0"
    ): CarouselContent

    @GET("sb/public/channel/search?visibilityRights=PREVIEW&tenantId=1")
    suspend fun searchEpgChannelsPublic(
        @Query("f_title", encoded = true) fTitle: String,
        @Query("mdwVer") mdwVer: String = "3.0"
    ): CarouselContent


    /**
     * HeaderMap adds each map entry as a header on this request only. sendLifeFcmToken posts to
     * the same path but returns the raw body instead of completing.
     */
    @POST("setDeviceTokenForPush")
    fun sendFcmToken(
        @HeaderMap headers: Map<String, String>,
        @Body req: SetDeviceTokenReq
    ): Completable

    @POST("setDeviceTokenForPush")
    fun sendLifeFcmToken(
        @HeaderMap headers: Map<String, String>,
        @Body req: SetDeviceTokenReq
    ): Single<ResponseBody>

    /**
     * Relative counterpart of addMovieToFavorites, sending FavoritesReq with mdwVer=3.0 in the
     * query.
     */
    @POST("sb/asset/favorites?deviceType=MOBILE&mdwVer=3.0")
    fun addAssetFavorites(@Body asset: FavoritesReq): Completable

    /**
     * Returns the raw DELETE response body rather than a Completable.
     */
    @DELETE("sb/asset/favorites/{assetId}?deviceType=MOBILE&mdwVer=3.0")
    fun removeAssetFavorites(@Path("assetId") assetId: String): Observable<ResponseBody>

    @DELETE("sb/asset/bookmark/{assetId}")
    fun removeBookmark(@Path("assetId") assetId: String): Observable<ResponseBody>

    /**
     * Wrapping the body in Response makes the Single succeed for any HTTP status, so callers must
     * inspect code() themselves instead of relying on HttpException.
     */
    @POST("/sb/user/pin/check?deviceType=MOBILE&mdwVer=3.0")
    fun pinCheck(@Body req: CheckPinReq): Single<Response<ResponseBody>>

    /**
     * pinAdd, pinChange and pinDelete all PUT the same URL and differ only in body type, so the
     * body is all that sets them apart on the wire.
     */
    @PUT("/sb/user/pin?deviceType=MOBILE&mdwVer=3.0")
    fun pinAdd(@Body req: AddPinReq): Single<Response<ResponseBody>>

    @PUT("/sb/user/pin?deviceType=MOBILE&mdwVer=3.0")
    fun pinChange(@Body req: ChangePinReq): Single<Response<ResponseBody>>

    @PUT("/sb/user/pin?deviceType=MOBILE&mdwVer=3.0")
    fun pinDelete(@Body req: DeletePinReq): Single<Response<ResponseBody>>

    /**
     * The language argument becomes the Accept-Language header, and the reply is decoded as a
     * String.
     */
    @POST("/smarttv-service/smarttv/setDeviceTokenForPush")
    fun setDeviceTokenForPush(@Header("Accept-Language") language: String, @Body request: SetDeviceTokenForPushRequest): Single<String>

    @POST("/smarttv-service/smarttv/setPromoCode")
    fun setPromoCode(@Body code: PromoCodeReq): Single<PromoCodeRes>

    /**
     * Suspend methods such as this one and checkUniqueness throw on failure instead of emitting an
     * error.
     */
    @POST("createSmartTvContract")
    suspend fun createSmartTvContract(@Body req: CreateSmartTVContractRequest): CreateSmartTVContractResponse

    @POST("checkUniqueness")
    suspend fun checkUniqueness(@Body req: PhoneUniquenessRequest): PhoneUniquenessResponse

    @POST("/sb/tracking?deviceType=MOBILE&mdwVer=3.0")
    fun getStreamAvailable(@Body streamTrackingBody: StreamTrackingBody): Observable<StreamTrackingResponse>

    /**
     * All parameters are fixed, and the Response wrapper leaves the status check and body parsing
     * to the caller.
     */
    @GET("/sb/dashboard/type/MOBILE?tenantId=1&deviceType=MOBILE&mdwVer=3.0")
    fun getDashboards(): Observable<Response<ResponseBody>>

    /**
     * Sends the whole event list as one JSON array in a single request.
     */
    @POST("putSeoStatLog")
    fun seoStat(@Body statEvents: List<SeoStatEventRequest>): Single<SeoStatRes>

    /**
     * Same getLoginToken endpoint as getSuspendWebViewToken, exposed as an Observable.
     */
    @POST("getLoginToken")
    fun getWebViewToken(@Body body: TokenRequest): Observable<WebViewTokenResponse>

    @POST("getLoginToken")
    suspend fun getSuspendWebViewToken(@Body body: TokenRequest): WebViewTokenResponse

    /**
     * Posts RequestChangePassword to setContractStatisticPwd and throws on a non-2xx reply.
     */
    @POST("setContractStatisticPwd")
    suspend fun requestChangePassword(@Body res: RequestChangePassword): ResponseChangePassword

    @POST("getSocialAccounts")
    suspend fun getSocialAccounts(@Body request: SocialAccountsRequest): SocialAccountsResponse

    @POST("addSocialAccount")
    suspend fun addSocialAccount(@Body addSocialAccountRequest: AddSocialAccountRequest): AddSocialAccountResponse

    /**
     * Returns the decoded TvodOrderResponse and throws HttpException if the status is not 2xx.
     */
    @POST("orderTVOD")
    suspend fun orderTVOD(@Body request: TvodOrderRequest): TvodOrderResponse
}
