/*
 * Checks the device's active network through the platform's ConnectivityManager.
 */
package com.pelratra.v2.utils.connection

import android.content.Context
import android.net.ConnectivityManager

object Connectivity {

    /**
     * Whether the active network is connected and is Wi-Fi.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isConnectedWifi(context: Context): Boolean {
        // A missing service or no active network yields false rather than an exception.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info = cm?.activeNetworkInfo
        return info != null && info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }
}
