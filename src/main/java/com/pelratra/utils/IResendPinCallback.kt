/*
 * Declares a single callback, resendPin, that takes no arguments and returns nothing.
 */
package com.pelratra.utils

interface IResendPinCallback {
    fun resendPin()
}
