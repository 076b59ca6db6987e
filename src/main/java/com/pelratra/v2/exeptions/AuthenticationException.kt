/*
 * Plain Exception subclass holding a message; callers tell it apart by type.
 */
package com.pelratra.v2.exeptions

class AuthenticationException(message: String) : Exception(message)
