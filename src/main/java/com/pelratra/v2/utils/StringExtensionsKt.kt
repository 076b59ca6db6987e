/*
 * Checks whether the whole string matches Android's standard email address pattern.
 */
package com.pelratra.v2.utils

import android.util.Patterns

fun String.isEmail(): Boolean {
    val pattern = Patterns.EMAIL_ADDRESS
    return pattern.matcher(this@isEmail).matches()
}
