/*
 * Publishes the device's network status as LiveData while it has active observers. Becoming active
 * registers a new NetworkCallback: the default-network callback on API 24 and later, or a request
 * for cellular or Wi-Fi transports below that. Becoming inactive unregisters it. Updates arrive
 * through postValue, and each availability change re-reads the active network to choose WIFI or
 * MOBILE_DATA.
 */
package com.pelratra.v2.utils.connection

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData

class ConnectionLiveData(val context: Context) : LiveData<NetworkStatus>() {
    /**
     * Assigned by getConnectivityManagerCallback during onActive. onInactive unregisters the
     * instance stored last, so it needs onActive to have run first.
     */
    private lateinit var connectivityManagerCallback: ConnectivityManager.NetworkCallback
    private var connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun onActive() {
        super.onActive()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(getConnectivityManagerCallback())
        } else {
            lollipopNetworkAvailableRequest()
        }
    }

    override fun onInactive() {
        super.onInactive()
        connectivityManager.unregisterNetworkCallback(connectivityManagerCallback)
    }

    private fun lollipopNetworkAvailableRequest() {
        val builder = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        connectivityManager.registerNetworkCallback(
            builder.build(),
            getConnectivityManagerCallback()
        )
    }

    private fun getConnectivityManagerCallback(): ConnectivityManager.NetworkCallback {
        connectivityManagerCallback = object : ConnectivityManager.NetworkCallback() {
            // Holds networks reported available and not yet lost. Below API 24, Wi-Fi and cellular
            // can both be present, and the set tells whether any remains.
            private val availableNetworks = mutableSetOf<Network>()

            override fun onAvailable(network: Network) {
                synchronized(availableNetworks) { availableNetworks.add(network) }
                postValue(networkStatus)
            }

            override fun onLost(network: Network) {
                // Removal and the emptiness check share one lock, so no other callback can change
                // the set between them.
                val noneLeft = synchronized(availableNetworks) {
                    availableNetworks.remove(network)
                    availableNetworks.isEmpty()
                }
                // The default network callback reports a loss only when no network is left.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N || noneLeft) {
                    postValue(NetworkStatus.CONNECTION_LOST)
                } else {
                    // For example, losing Wi-Fi while cellular stays up reports the status of
                    // whichever network is now active instead of CONNECTION_LOST.
                    postValue(networkStatus)
                }
            }
        }
        return connectivityManagerCallback
    }

    private val networkStatus: NetworkStatus
        get() {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A null active network or null capabilities ends in MOBILE_DATA, not
                // CONNECTION_LOST. Any transport other than Wi-Fi also counts as MOBILE_DATA.
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.run {
                    when {
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                            NetworkStatus.WIFI
                        }
                        else -> {
                            NetworkStatus.MOBILE_DATA
                        }
                    }
                } ?: kotlin.run {
                    NetworkStatus.MOBILE_DATA
                }
            } else if (Connectivity.isConnectedWifi(context)) {
                NetworkStatus.WIFI
            } else {
                NetworkStatus.MOBILE_DATA
            }
        }
}
