/*
 * Converts a SeoStatEvent into a flat request object meant for Gson serialization. Most fields are
 * copied unchanged, the event time becomes a UTC timestamp string, and addInfo, when the source
 * has none, is built as a semicolon-separated key=value string. Three properties carry explicit
 * snake_case JSON names; all others are serialized under the naming policy of whichever Gson
 * instance is used.
 */
package com.pelratra.v2.repository.content.requests.seostat

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * eventTime is the only non-nullable property. The factory always fills it with a formatted
 * string, while every other property may stay null.
 */
data class SeoStatEventRequest(
    val eventTime: String,
    var sourceName: String?,
    var sourceVersion: String?,
    var deviceId: String?,
    var deviceType: String?,
    var deviceFullType: String?,
    var deviceVendor: String?,
    var deviceModel: String?,
    var deviceOs: String?,
    var deviceOsVersion: String?,
    var deviceFirmwareVersion: String?,
    var deviceDiagonal: String?,
    var deviceIpAddress: String?,
    var deviceMacAddress: String?,
    var deviceUuid: String?,
    var device3d: Boolean?,
    var deviceUhd: Boolean?,
    var deviceHdr: Boolean?,
    var deviceReleaseDate: String?,
    var isVoliaClient: Boolean?,
    var eventGroup: String?,
    var eventName: String?,
    var eventValue: String?,
    var screenActivity: String?,
    var contractCode: String?,
    var nickname: String?,
    var profileId: Int?,
    var addInfo: String?,
    var typeOfConnection: String?,
    var lastFollowUpdate: String?,
    var lastModifiedDateTimestamp: String?,
    @SerializedName("vod_asset_id")
    var vodAssetId: String?,
    @SerializedName("channel_id")
    var channelId: String?,
    @SerializedName("content_type")
    var contentType: String?,
) {
    companion object {
        /**
         * Only eventTime and addInfo are transformed here; every other property is a direct copy.
         * origin.type and origin.epgEventState have no property of their own, so they reach the
         * request only through a generated addInfo.
         */
        fun createFromSeoStatEvent(origin: SeoStatEvent): SeoStatEventRequest {
            return SeoStatEventRequest(
                eventTime = dateToString(origin.eventTime),
                sourceName = origin.sourceName,
                sourceVersion = origin.sourceVersion,
                deviceId = origin.deviceId,
                deviceType = origin.deviceType,
                deviceFullType = origin.deviceFullType,
                deviceVendor = origin.deviceVendor,
                deviceModel = origin.deviceModel,
                deviceOs = origin.deviceOs,
                deviceOsVersion = origin.deviceOsVersion,
                deviceFirmwareVersion = origin.deviceFirmwareVersion,
                deviceDiagonal = origin.deviceDiagonal,
                deviceIpAddress = origin.deviceIpAddress,
                deviceMacAddress = origin.deviceMacAddress,
                deviceUuid = origin.deviceUuid,
                device3d = origin.device3d,
                deviceUhd = origin.deviceUhd,
                deviceHdr = origin.deviceHdr,
                deviceReleaseDate = origin.deviceReleaseDate,
                isVoliaClient = origin.isVoliaClient,
                eventGroup = origin.eventGroup,
                eventName = origin.eventName,
                eventValue = origin.eventValue,
                screenActivity = origin.screenActivity,
                contractCode = origin.contractCode,
                nickname = origin.nickname,
                profileId = origin.profileId,
                addInfo = if (origin.addInfo != null) origin.addInfo else generateAddInfo(
                    origin.vodAssetId,
                    origin.channelId,
                    origin.contentType,
                    origin.type,
                    origin.epgEventState
                ),
                typeOfConnection = origin.typeOfConnection,
                lastFollowUpdate = origin.lastFollowUpdate,
                lastModifiedDateTimestamp = origin.lastModifiedDateTimestamp,
                vodAssetId = origin.vodAssetId,
                channelId = origin.channelId,
                contentType = origin.contentType
            )
        }

        /**
         * A new SimpleDateFormat is created on each call because the class is not thread-safe. The
         * output has no zone suffix even though it is UTC. For example, the epoch Date gives
         * "1970-01-01T00:00:00.000".
         */
        private fun dateToString(date: Date): String {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format.format(date)
        }

        private fun generateAddInfo(
            vodAssetId: String?,
            channelId: String?,
            contentType: String?,
            type: String?,
            epgEventState: String?
        ): String? {
            // Null is returned only when vodAssetId, channelId and contentType are all null. A
            // non-null type or epgEventState alone does not produce a string.
            return if (vodAssetId == null && channelId == null && contentType == null) null
            else (
                with(StringBuilder()) {
                    // The vod_asset_id and content_type pairs are skipped when their values are
                    // null. The channel_id, type and epgEventState pairs are always written, and a
                    // null value appears as the literal "null". For example, ("42", null, "movie",
                    // null, "live") gives
                    // "vod_asset_id=42;channel_id=null;content_type=movie;type=null;epgEventState=live".
                    vodAssetId?.let{
                        append("vod_asset_id=$vodAssetId")
                        append(";")
                    }
                    append("channel_id=$channelId")
                    append(";")
                    contentType?.let {
                        append("content_type=$contentType")
                        append(";")
                    }
                    append("type=$type")
                    append(";")
                    // This last pair has no trailing semicolon. The with block returns the builder
                    // that append gives back, which lets toString be called on it.
                    append("epgEventState=$epgEventState")

                }).toString()
        }
    }
}
