/*
 * Stand-in for the OSMP player SDK's open parameters (com.telvinex.OSMPPlayer), which no registry serves.
 */
package com.telvinex.OSMPPlayer;

public class VOOSMPOpenParam {
    private int decoderType;

    /** OR of VOOSMPType.VO_OSMP_DECODER_TYPE values. */
    public void setDecoderType(int decoderType) {
        this.decoderType = decoderType;
    }

    public int getDecoderType() {
        return decoderType;
    }
}
