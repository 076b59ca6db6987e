/*
 * Fills in each carousel item's visibility details, visibility rights and play status from
 * follow-up repository lookups. It writes the results straight into the CarouselContent it was
 * given. The PreferenceUtil flags and whether the dashboard item is a banner decide which items
 * get lookups and which calls are made. Every subscription, including nested ones, is added to the
 * caller's CompositeDisposable, so disposing it cancels lookups still pending. The method does not
 * wait for any request, so the item fields may change after it has returned the same object.
 */
package com.pelratra.v2.utils

import android.util.Log
import com.pelratra.v2.repository.DataRepository
import com.pelratra.v2.repository.content.requests.carelements.CarouselContent
import com.pelratra.v2.repository.content.requests.dbelements.DashboardItem
import io.reactivex.disposables.CompositeDisposable

/**
 * Holds no state besides the log tag; all per-call state lives in the arguments and the callbacks
 * that capture them.
 */
object OrderExtraQueriesUtil {
    /**
     * Shared by every error callback below, so all lookup failures from this helper can be
     * filtered under one tag.
     */
    const val TAG = "EXTRA_QUERIES"

    /**
     * Starts one or more lookups per item that needs them and returns it unchanged at once. A
     * failed lookup is only logged and leaves that item with its existing values. Callbacks write
     * by index into it.content, so the caller must not reorder or shorten that list while requests
     * are pending. Otherwise a result can land on the wrong item or index past the end.
     */
    fun makeExtraRequests(
        dashboardItem: DashboardItem,
        it: CarouselContent,
        cd: CompositeDisposable,
        loginRepository: DataRepository
    ): CarouselContent {
        // There are three cases. If private and not Wa, banners are handled by link type and other
        // carousels by TV series. If not, only banner asset links get lookups. Non-banner
        // carousels in that second case get no requests at all.
        if (PreferenceUtil.isPrivate && !PreferenceUtil.isWa) {
            // In a banner, the path segment in detailsUrl picks the lookup. The checks run in
            // order, so a URL holding both "/sb/channel/" and "/sb/asset/" is handled as a
            // channel. An item matching none of the three segments is skipped.
            if (dashboardItem.contentSize == CarouselType.BANNER.type) {
                //-----------------------------GET VISIBILITY DETAILS FROM A DETAIL LINK-----------------------------
                //--------------FOR CHANNELS--------------
                it.content.forEachIndexed { index, model ->
                    if (model.detailsUrl.contains("/sb/channel/")) {
                        // The channel lookup fills the same three fields as the asset lookups.
                        // Only this channel path passes visibility details and rights through
                        // toString().
                        cd.add(
                            loginRepository.getChannelInfoSingle("${model.detailsUrl}&detailed=true")
                                .subscribe(
                                    { channelResponse ->
                                        it.content[index].visibilityDetails =
                                            channelResponse.visibilityDetails.toString()
                                        // The index comes from forEachIndexed at subscription
                                        // time, not from the response, which is why the list order
                                        // must stay fixed until the callback runs.
                                        it.content[index].visibilityRights =
                                            channelResponse.visibilityRights.toString()
                                        it.content[index].playStatus = channelResponse.playStatus
                                    },
                                    {
                                        // Inside this error lambda, it is the Throwable, which
                                        // shadows the carousel parameter of the same name.
                                        Log.d(TAG, "getChannelInfoSingle error", it)
                                    }
                                ))
                    } else if (model.detailsUrl.contains("/sb/asset/")) {
                        cd.add(
                            loginRepository.getVideoAssetInfoSingle(
                                "${model.detailsUrl}&detailed=true"
                            )
                                .subscribe(
                                    { videoAssetResponse ->
                                        it.content[index].visibilityDetails =
                                            videoAssetResponse.visibilityDetails
                                        it.content[index].visibilityRights =
                                            videoAssetResponse.visibilityRights
                                        it.content[index].playStatus = videoAssetResponse.playStatus
                                        //-------------FOR CHANNELS THAT ARE LOOSING THEIR TYPE-------------
                                        if (videoAssetResponse.epgEvent != null) {
                                            // An asset response that carries an EPG event is
                                            // treated as a channel programme. The item is turned
                                            // back into a channel entry pointing at that channel
                                            // and event, so later handling sees it as a channel.
                                            videoAssetResponse.epgEvent.let { epgEventInfoModel ->
                                                val channelId = epgEventInfoModel.channel?.id
                                                val eventId = epgEventInfoModel.id
                                                // An event without a channel, channel id or id
                                                // leaves the item as it is.
                                                if (channelId != null && eventId != null) {
                                                    // Type, id and epgEventId are set together only
                                                    // after both ids are known, so the item is never
                                                    // left half converted.
                                                    it.content[index].type = "CHANNEL"
                                                    it.content[index].id = channelId
                                                    it.content[index].epgEventId = eventId
                                                }
                                            }
                                        }
                                    },
                                    {
                                        Log.d(TAG, "getVideoAssetInfoSingle error", it)
                                    }
                                ))

                    } else if (model.detailsUrl.contains("/sb/tvSeries/")) {
                        // A series banner may need three chained requests: the series asset, then
                        // a search of its asset list, then the details of the first asset found.
                        // Each step is started only from the success callback of the step before.
                        cd.add(
                            loginRepository.getVideoAssetInfoSingle(
                                "${model.detailsUrl}&detailed=true"
                            )
                                .subscribe(
                                    { videoAssetResponse ->
                                        // Series details come from the first of its assets
                                        if (videoAssetResponse.vodAssetsUrl != null) {
                                            // vodAssetsUrl takes precedence over userVodAssetUrl.
                                            // If the series response has neither, the item keeps
                                            // its current values.
                                            cd.add(
                                                loginRepository.carouselElementsSearch(
                                                    "${videoAssetResponse.vodAssetsUrl}&detailed=true"
                                                ).subscribe(
                                                    { searchResponse ->
                                                        if (searchResponse.content.isNotEmpty()) {
                                                            // This inner subscription is added to the same
                                                            // disposable from inside a callback. Disposing cd
                                                            // also cancels it if it has already been added by
                                                            // then.
                                                            cd.add(loginRepository.getVideoAssetInfoSingle(
                                                                "${searchResponse.content[0].detailsUrl}&detailed=true"
                                                            )
                                                                .subscribe(
                                                                    { videoAssetResponse ->
                                                                        it.content[index].visibilityDetails =
                                                                            videoAssetResponse.visibilityDetails
                                                                        it.content[index]
                                                                            .visibilityRights =
                                                                            videoAssetResponse.visibilityRights
                                                                        it.content[index].playStatus =
                                                                            videoAssetResponse.playStatus
                                                                    },
                                                                    {
                                                                        Log.d(
                                                                            TAG,
                                                                            "getVideoAssetInfoSingle error",
                                                                            it
                                                                        )
                                                                    }
                                                                ))
                                                        }
                                                    },
                                                    {
                                                        // This handles failure of the search step. The item
                                                        // stays as it was, and no detail request follows.
                                                        Log.d(
                                                            TAG,
                                                            "getVideoAssetInfoSingle error",
                                                            it
                                                        )
                                                    }
                                                ))
                                        } else if (videoAssetResponse.userVodAssetUrl != null) {
                                            // With no asset list, the single asset at
                                            // userVodAssetUrl supplies the fields in one extra
                                            // request instead of two.
                                            cd.add(
                                                loginRepository.getVideoAssetInfoSingle(
                                                    "${videoAssetResponse.userVodAssetUrl}&detailed=true"
                                                ).subscribe(
                                                    { videoAssetResponse ->
                                                        it.content[index].visibilityDetails =
                                                            videoAssetResponse.visibilityDetails
                                                        it.content[index].visibilityRights =
                                                            videoAssetResponse.visibilityRights
                                                        it.content[index].playStatus =
                                                            videoAssetResponse.playStatus
                                                    },
                                                    {
                                                        Log.d(
                                                            TAG,
                                                            "getVideoAssetInfoSingle error",
                                                            it
                                                        )
                                                    }
                                                ))
                                        }
                                    },
                                    {
                                        // This handles failure of the first series lookup, so
                                        // neither of the nested requests is started.
                                        Log.d(TAG, "getVideoAssetInfoSingle error", it)
                                    }
                                ))

                    }
                }
            } else {
                // Outside banners, only items of type "TV_SERIES" are enriched, and every other
                // item is left untouched. The search result's first element supplies the fields
                // directly, with no further detail request, unlike the banner series path.
                it.content.forEachIndexed { index, model ->
                    if (model.type == "TV_SERIES") {
                        // Same precedence as in banners: the asset list is used if present, then
                        // the user asset URL, and otherwise no request is made.
                        if (model.vodAssetsUrl != null) {
                            cd.add(
                                loginRepository.carouselElementsSearch("${model.vodAssetsUrl}&detailed=true")
                                    .subscribe(
                                        { searchResponse ->
                                            if (searchResponse.content.isNotEmpty()) {
                                                it.content[index].visibilityDetails =
                                                    searchResponse.content[0].visibilityDetails
                                                it.content[index].visibilityRights =
                                                    searchResponse.content[0].visibilityRights
                                                it.content[index].playStatus =
                                                    searchResponse.content[0].playStatus
                                            }
                                        },
                                        {
                                            Log.d(TAG, "getVideoAssetInfoSingle error", it)
                                        }
                                    ))
                        } else if (model.userVodAssetUrl != null) {
                            // One request per series item; the response's own fields are copied
                            // without any search step.
                            cd.add(
                                loginRepository.getVideoAssetInfoSingle("${model.userVodAssetUrl}&detailed=true")
                                    .subscribe(
                                        { videoAssetResponse ->
                                            it.content[index].visibilityDetails =
                                                videoAssetResponse.visibilityDetails
                                            it.content[index].visibilityRights =
                                                videoAssetResponse.visibilityRights
                                            it.content[index].playStatus = videoAssetResponse.playStatus
                                        },
                                        {
                                            Log.d(TAG, "getVideoAssetInfoSingle error", it)
                                        }
                                    ))
                        }
                    }
                }
            }
        } else if (dashboardItem.contentSize == CarouselType.BANNER.type) {
            // Without the private, non-Wa flags, only banner items linking to "/sb/asset/" get a
            // lookup. Channel and series links here keep the values they arrived with.
            it.content.forEachIndexed { index, model ->
                if (model.detailsUrl.contains("/sb/asset/")) {
                    cd.add(
                        loginRepository.getVideoAssetInfoSingle(
                            "${model.detailsUrl}&detailed=true"
                        )
                            .subscribe(
                                { videoAssetResponse ->
                                    it.content[index].visibilityDetails =
                                        videoAssetResponse.visibilityDetails
                                    it.content[index].visibilityRights =
                                        videoAssetResponse.visibilityRights
                                    // These three fields are written before the EPG check, so they
                                    // are set even when the channel conversion below does not
                                    // happen.
                                    it.content[index].playStatus = videoAssetResponse.playStatus
                                    // This is the same channel restore as in the private banner
                                    // branch, so the same rule for missing ids applies.
                                    if (videoAssetResponse.epgEvent != null) {
                                        videoAssetResponse.epgEvent.let { epgEventInfoModel ->
                                            val channelId = epgEventInfoModel.channel?.id
                                            val eventId = epgEventInfoModel.id
                                            // When either id is null, the item keeps its asset
                                            // type and id, and only the three fields above have
                                            // changed.
                                            if (channelId != null && eventId != null) {
                                                it.content[index].type = "CHANNEL"
                                                it.content[index].id = channelId
                                                it.content[index].epgEventId = eventId
                                            }
                                        }
                                    }
                                },
                                {
                                    Log.d(TAG, "getVideoAssetInfoSingle error", it)
                                }))
                }
            }
        }
        // The returned object is the one passed in, not a copy. Callbacks that finish after this
        // point still change what the caller holds.
        return it

    }
}
