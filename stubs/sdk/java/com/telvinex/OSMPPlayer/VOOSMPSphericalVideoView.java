/*
 * Stand-in for the OSMP player SDK's 360-video view interface (com.telvinex.OSMPPlayer), which no registry
 * serves; implemented by the project's com.telvinex.OSMPPlayerImpl.VOOSMPSphericalVideoViewImpl.
 */
package com.telvinex.OSMPPlayer;

public interface VOOSMPSphericalVideoView {
    /** The view rotation as a 4x4 matrix (16 values), or null when no sensor pose is available. */
    float[] getRotation();

    /** Field of view in degrees. */
    float getFOV();
}
