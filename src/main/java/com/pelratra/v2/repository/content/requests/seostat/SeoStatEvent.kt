/*
 * Holds one statistics event as a set of mutable fields. Whichever constructor runs, the init
 * block first fills the app, device and account fields from BuildConfig, android.os.Build,
 * PreferenceUtil and StatUtil. Each secondary constructor then adds its own event group, name and
 * value, plus optional content or EPG fields. A caller may then call setContextValues to replace
 * the source name and connection type with values read from a Context. Only eventTime is in the
 * primary constructor, so the data-class equals, hashCode and toString compare and print eventTime
 * alone.
 */
package com.pelratra.v2.repository.content.requests.seostat

import android.content.Context
import android.net.ConnectivityManager
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.StatUtil
import com.pelratra.voliatv.BuildConfig
import com.pelratra.voliatv.R
import java.util.Date

/**
 * Labels that setConnectionType writes into typeOfConnection.
 */
const val CONNECTION_TYPE_WIFI = "Wifi"
const val CONNECTION_TYPE_MOBILE = "Mobile"

data class SeoStatEvent(
    val eventTime: Date /* Event time */
) {
    var sourceName: String? = null /* Application name */
    var sourceVersion: String? = null /* Application Version */
    var deviceId: String? = null
    var deviceType: String? = null
    var deviceFullType: String? = null
    var deviceVendor: String? = null
    var deviceModel: String? = null
    var deviceOs: String? = null
    var deviceOsVersion: String? = null
    var deviceFirmwareVersion: String? = null
    var deviceDiagonal: String? = null
    var deviceIpAddress: String? = null
    var deviceMacAddress: String? = null
    var deviceUuid: String? = null
    var device3d: Boolean? = null
    var deviceUhd: Boolean? = null
    var deviceHdr: Boolean? = null
    var deviceReleaseDate: String? = null
    var isVoliaClient: Boolean? = null
    var eventGroup: String? = null
    var eventName: String? = null
    var eventValue: String? = null
    var screenActivity: String? = null
    var contractCode: String? = null
    var nickname: String? = null
    var profileId: Int? = null
    var addInfo: String? = null
    /**
     * Starts as PreferenceUtil.getConnectionType() and becomes CONNECTION_TYPE_WIFI or
     * CONNECTION_TYPE_MOBILE after setContextValues.
     */
    var typeOfConnection: String? =
        null  /* Network connection type */
    var lastFollowUpdate: String? =
        null
    var lastModifiedDateTimestamp: String? =
        null
    var vodAssetId: String? = null   /* vodAssetId (Optional usage) */
    var channelId: String? = null    /* channelId (Optional usage)   */
    var contentType: String? = null  /* contentType (Optional usage) */
    var type: String? = null  /* type (Epg usage) */
    var epgEventState: String? = null  /* Program event state (Epg usage) */

    /**
     * Runs before the body of every secondary constructor, so those bodies set their event fields
     * on top of these defaults. Fields not set here or by a constructor, such as profileId,
     * addInfo and lastFollowUpdate, stay null unless a caller assigns them.
     */
    init {
        // Default name chosen by build flag; setContextValues later replaces it with the app_name
        // resource.
        sourceName = when (BuildConfig.isAlrarelTvPlus) {
            true -> "TV+"
            false -> "VoliaTv"
        }
        sourceVersion = "3.14"
        // deviceId and deviceUuid both come from getDeviceUUID, so the two fields carry the same
        // value.
        deviceId = PreferenceUtil.getDeviceUUID()
        deviceType = "Mobile"
        deviceFullType = when (PreferenceUtil.isTablet()) {
            true -> "Tablet"
            false -> "Smartphone"
        }
        deviceVendor = android.os.Build.MANUFACTURER
        deviceModel = android.os.Build.MODEL
        deviceOs = "Android Mob"
        deviceOsVersion = android.os.Build.VERSION.RELEASE
        deviceFirmwareVersion = android.os.Build.VERSION.SDK_INT.toString()
        deviceDiagonal = PreferenceUtil.getScreenInches().toString()
        deviceIpAddress = StatUtil.getIPAddress()
        deviceMacAddress = StatUtil.getMACAddress("VoliaTV")
        deviceUuid = PreferenceUtil.getDeviceUUID()
        device3d = false
        deviceUhd = true
        deviceHdr = false
        deviceReleaseDate = "2020-06-17"
        // Inverse of the flag used for sourceName, so a build that reports "TV+" sends false here.
        isVoliaClient = !BuildConfig.isAlrarelTvPlus

        contractCode = PreferenceUtil.getContractNumber()
        // Sent as an empty string rather than null.
        nickname = ""
        typeOfConnection = PreferenceUtil.getConnectionType()
    }

    /**
     * Basic event with only group, name and value; content fields stay null.
     */
    constructor(
        eventTime: Date,
        eventGroup: String,
        eventName: String,
        eventValue: String
    ) : this(eventTime) {
        this.eventGroup = eventGroup
        this.eventName = eventName
        this.eventValue = eventValue
    }

    /**
     * Same as the basic event plus content identifiers; any of the three may be null.
     */
    constructor(
        eventTime: Date,
        eventGroup: String,
        eventName: String,
        eventValue: String,
        vodAssetId: String?,
        channelId: String?,
        contentType: String?
    ) : this(eventTime) {
        this.eventGroup = eventGroup
        this.eventName = eventName
        this.eventValue = eventValue
        this.vodAssetId = vodAssetId
        this.contentType = contentType;
        this.channelId = channelId
    }

    /**
     * The timeDifference argument is stored in screenActivity, not in a field of its own.
     */
    constructor(
        eventTime: Date,
        eventGroup: String,
        eventName: String,
        eventValue: String,
        timeDifference: String
    ) : this(eventTime) {
        this.eventGroup = eventGroup
        this.eventName = eventName
        this.eventValue = eventValue
        this.screenActivity = timeDifference
    }

    constructor(
        eventTime: Date,
        eventGroup: String,
        eventName: String,
        eventValue: String,
        timeDifference: String,
        vodAssetId: String?,
        channelId: String?,
        contentType: String?
    ) : this(eventTime) {
        this.eventGroup = eventGroup
        this.eventName = eventName
        this.eventValue = eventValue
        this.screenActivity = timeDifference
        this.vodAssetId = vodAssetId
        this.contentType = contentType;
        this.channelId = channelId
    }

    /**
     * EPG variant that also sets type and epgEventState. Its nine parameters keep it apart from
     * the seven-argument content constructor.
     */
    constructor(
        eventTime: Date,
        eventGroup: String,
        eventName: String,
        eventValue: String,
        vodAssetId: String?,
        channelId: String?,
        type: String?,
        contentType: String?,
        epgEventState: String?
    ) : this(eventTime) {
        this.eventGroup = eventGroup
        this.eventName = eventName
        this.eventValue = eventValue
        this.type = type
        this.vodAssetId = vodAssetId
        this.contentType = contentType;
        this.channelId = channelId
        this.epgEventState = epgEventState
    }

    /**
     * Overwrites the init defaults for sourceName and typeOfConnection, so it must be called after
     * construction for those values to take effect.
     */
    fun setContextValues(context: Context) {
        setSourceName(context)
        setConnectionType(context)
    }

    private fun setSourceName(context: Context) {
        sourceName = context.getString(R.string.app_name)
    }

    /**
     * Looks at every network known to ConnectivityManager rather than only the default one. A
     * network whose getNetworkInfo returns null is skipped.
     */
    private fun setConnectionType(context: Context) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networks = connectivityManager.allNetworks

        // Assume no active network connections
        var isWifiConnected = false
        var isMobileConnected = false
        // Flags are OR-ed across the loop, so one connected network of a type is enough to keep
        // that flag true.
        for (network in networks) {
            val networkInfo = connectivityManager.getNetworkInfo(network)
            if (networkInfo != null) {
                if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                    isWifiConnected = networkInfo.isConnected() or isWifiConnected
                }
                if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                    isMobileConnected = networkInfo.isConnected() or isMobileConnected
                }
            }
        }
        // Wi-Fi wins whenever any Wi-Fi network is connected. For example, a connected Wi-Fi
        // network and a connected mobile network give "Wifi". Every other case gives "Mobile",
        // including an empty network list.
        typeOfConnection = if (isWifiConnected) CONNECTION_TYPE_WIFI else CONNECTION_TYPE_MOBILE
    }
}
