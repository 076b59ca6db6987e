/*
 * Formats the current time as a string, using the pattern the caller gives and an English locale,
 * for example DATE_FORMAT1.
 */
package com.pelratra.v2.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

    const val DATE_FORMAT1 = "yyyy-MM-dd'T'HH:mm:ssZ" // "2021-03-08T17:14:37+0200"

    fun getStringDateInFormat(format: String): String {
        val date = Date() // Current date
        val formatter = SimpleDateFormat(format, Locale.ENGLISH)
        return formatter.format(date)
    }
}
