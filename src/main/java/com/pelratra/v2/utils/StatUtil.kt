package com.pelratra.v2.utils

import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * Device addresses written into each statistics event.
 */
object StatUtil {

    /**
     * The first IPv4 address of a network interface that is up and not the loopback, or "" when
     * there is none.
     */
    fun getIPAddress(): String {
        try {
            for (networkInterface in NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()) {
                if (!networkInterface.isUp || networkInterface.isLoopback) continue
                for (address in networkInterface.inetAddresses.toList()) {
                    if (address is Inet4Address && !address.isLoopbackAddress) {
                        return address.hostAddress ?: ""
                    }
                }
            }
        } catch (e: Exception) {
            // No address can be read: the event goes without one.
        }
        return ""
    }

    /**
     * The hardware address, as "AA:BB:CC:DD:EE:FF", of the network interface named
     * interfaceName (case ignored), or "" when no such interface has one.
     */
    fun getMACAddress(interfaceName: String): String {
        try {
            for (networkInterface in NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()) {
                if (!networkInterface.name.equals(interfaceName, ignoreCase = true)) continue
                val mac = networkInterface.hardwareAddress ?: return ""
                return mac.joinToString(":") { String.format("%02X", it) }
            }
        } catch (e: Exception) {
            // No address can be read: the event goes without one.
        }
        return ""
    }
}
