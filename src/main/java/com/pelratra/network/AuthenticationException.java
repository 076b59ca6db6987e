/*
 * Checked exception whose message login callers show or compare with DEVICE_LIMIT_ERR.
 */
package com.pelratra.network;

public class AuthenticationException extends Exception {
    public AuthenticationException(String message)
    {
        super(message);
    }
}
