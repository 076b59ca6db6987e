/*
 * Callback interface with one no-argument method, onLostAuthentication.
 */
package com.pelratra.managers;

public interface AuthenticationListener {
    public void onLostAuthentication();
}
