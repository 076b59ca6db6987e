/*
 * Reports online status by resolving a host name, treating an IOException during lookup as
 * offline.
 */
package com.pelratra.v2.ui.common

import java.io.IOException
import java.net.InetAddress

object WaErrorHandler {

    fun isOnline(): Boolean {
        return try {
            !InetAddress.getByName("google.com").equals("")
        } catch (e: IOException) {
            false
        }
    }

}
