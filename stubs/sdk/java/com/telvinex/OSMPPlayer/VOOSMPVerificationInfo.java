/*
 * Stand-in for the OSMP player SDK's DRM verification info (com.telvinex.OSMPPlayer), which no registry
 * serves. It only carries the string the app hands to the DRM plug-in.
 */
package com.telvinex.OSMPPlayer;

public class VOOSMPVerificationInfo {
    private String verificationString;

    public void setVerificationString(String verificationString) {
        this.verificationString = verificationString;
    }

    public String getVerificationString() {
        return verificationString;
    }
}
