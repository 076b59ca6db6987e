/*
 * Message-only Exception subclass; only its type distinguishes it from other errors.
 */
package com.pelratra.v2.exeptions

class LocationExceptions(message: String) : Exception(message)
