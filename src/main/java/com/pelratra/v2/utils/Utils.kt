/*
 * Builds device identity text. The UUID comes from stored preferences, and BaseServer supplies it
 * when the stored value is empty. It is combined with build, platform and contract details into a
 * multi-line report.
 */
package com.pelratra.v2.utils

import android.content.Context
import android.os.Build
import com.pelratra.network.BaseServer

object Utils {

    fun getDeviceUUID(context: Context) : String {
        var deviceUUID = PreferenceUtil.deviceUUID
        // An empty stored UUID counts as missing. The fetched value is returned but not written
        // back here, so each call with an empty preference asks BaseServer again.
        if (deviceUUID == "") {
            deviceUUID = BaseServer.getUUID(context)
        }
        return deviceUUID
    }

    fun getDeviceInformationText(context: Context) : String {
        var deviceUUID = PreferenceUtil.deviceUUID
        if (deviceUUID == "") {
            deviceUUID = BaseServer.getUUID(context)
        }
        val appVersion = "3.14"
        val contractNumber = this.contractNumber
        val devicePlatformID = "Android"
        // Every field ends in a newline, so the text also ends with one after the OS line.
        val deviceInformation = "App version: ${appVersion}" + "\n" +
                "Contract number: ${contractNumber}" + "\n" +
                "Platform's Device ID: ${devicePlatformID}" + "\n" +
                "UUID: ${deviceUUID}" + "\n" +
                "Device vendor and model: ${Build.MANUFACTURER} ${Build.MODEL}" + "\n" +
                "Device Name on the platform: MOBILE" + "\n" +
                "Device OS and its version: Android ${Build.VERSION.RELEASE}" + "\n"

        return deviceInformation
    }

    /**
     * The stored contract number appears only when PreferenceUtil.isPrivate is true. Otherwise the
     * literal Unauthorized appears.
     */
    val contractNumber : String
    get() = if (PreferenceUtil.isPrivate) {
        PreferenceUtil.contractNumber
    } else {
        "Unauthorized"
    }

}
