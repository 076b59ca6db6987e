/*
 * Three connection states with derived flags: every state except CONNECTION_LOST counts as
 * connected, and only WIFI counts as Wi-Fi.
 */
package com.pelratra.v2.utils.connection

enum class NetworkStatus {
    WIFI,
    MOBILE_DATA,
    CONNECTION_LOST;

    val isNetworkConnected: Boolean
        get() = this != CONNECTION_LOST

    val isNetworkWifi: Boolean
        get() = this == WIFI
}
