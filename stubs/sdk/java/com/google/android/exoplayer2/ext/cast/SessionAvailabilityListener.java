/*
 * Stand-in for ExoPlayer's cast extension (com.google.android.exoplayer2.ext.cast), which no registry
 * serves: the listener CastPlayer tells when a cast session starts or ends.
 */
package com.google.android.exoplayer2.ext.cast;

public interface SessionAvailabilityListener {
    void onCastSessionAvailable();

    void onCastSessionUnavailable();
}
