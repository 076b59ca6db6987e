/*
 * Plain Exception carrying a message string; its class alone marks the failure.
 */
package com.pelratra.v2.exeptions

class WrongServerDataException(message: String) : Exception(message)
