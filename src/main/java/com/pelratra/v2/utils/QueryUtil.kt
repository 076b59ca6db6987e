/*
 * Gives the URL prefix "public/" unless the stored private flag is set, in which case there is no
 * prefix.
 */
package com.pelratra.v2.utils

object QueryUtil {
    fun getPrefixUrl(): String {
        return if (!PreferenceUtil.isPrivate()) "public/" else ""
    }
}
