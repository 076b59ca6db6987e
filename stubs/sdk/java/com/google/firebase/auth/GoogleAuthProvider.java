/*
 * Stand-in for Firebase Authentication's Google provider (com.google.firebase.auth), which no registry
 * serves.
 */
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    private GoogleAuthProvider() {
    }

    /** A credential from Google Sign-In's ID token and/or access token (either may be null). */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(PROVIDER_ID, idToken, accessToken);
    }
}
