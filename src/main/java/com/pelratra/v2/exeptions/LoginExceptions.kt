/*
 * Exception subclass with just a message, caught and told apart by type.
 */
package com.pelratra.v2.exeptions

class LoginExceptions(message: String) : Exception(message)
