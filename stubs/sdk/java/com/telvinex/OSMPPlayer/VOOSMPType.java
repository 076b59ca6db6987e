/*
 * Stand-in for the commercial OSMP player SDK (com.telvinex.OSMPPlayer), which no package registry serves.
 * Written from the calls of com.pelratra.fragments.PlayerFragment and com.pelratra.managers.*: only the
 * constants those files name, plus the status values the stand-in player moves through.
 */
package com.telvinex.OSMPPlayer;

public final class VOOSMPType {
    private VOOSMPType() {
    }

    /** Result of a player call; the code is what PlayerFragment.onError shows in hex. */
    public enum VO_OSMP_RETURN_CODE {
        VO_OSMP_ERR_NONE(0x00000000),
        /** The call needs init() first, or came after destroy(). */
        VO_OSMP_ERR_UNINITIALIZE(0x80000001),
        /** The call does not fit the player's state, e.g. start() with no source open. */
        VO_OSMP_ERR_STATUS(0x80000002),
        /** A required argument was null or empty. */
        VO_OSMP_ERR_POINTER(0x80000003),
        /** An index or value out of range. */
        VO_OSMP_ERR_ARGUMENT(0x80000004),
        /** The source could not be opened (PlayerFragment maps "81000001" to its open-source message). */
        VO_OSMP_SRC_ERR_OPEN_SRC_FAIL(0x81000001);

        private final int value;

        VO_OSMP_RETURN_CODE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum VO_OSMP_STATUS {
        /** Initialised, no source opened yet. */
        VO_OSMP_STATUS_INITIALIZING,
        /** A source is being opened, or is open and not started. */
        VO_OSMP_STATUS_LOADING,
        VO_OSMP_STATUS_PLAYING,
        VO_OSMP_STATUS_PAUSED,
        /** Stopped or closed (also before init). */
        VO_OSMP_STATUS_STOPPED
    }

    public enum VO_OSMP_PLAYER_ENGINE {
        VO_OSMP_VOME2_PLAYER
    }

    public enum VO_OSMP_SRC_FORMAT {
        VO_OSMP_SRC_AUTO_DETECT
    }

    public enum VO_OSMP_SRC_FLAG {
        /** open() returns at once; VO_OSMP_SRC_CB_OPEN_FINISHED tells the result. */
        VO_OSMP_FLAG_SRC_OPEN_ASYNC
    }

    /** Bit flags, OR-ed together into VOOSMPOpenParam.setDecoderType. */
    public enum VO_OSMP_DECODER_TYPE {
        VO_OSMP_DEC_VIDEO_SW(0x00000001),
        VO_OSMP_DEC_AUDIO_SW(0x00000010);

        private final int value;

        VO_OSMP_DECODER_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum VO_OSMP_ZOOM_MODE {
        VO_OSMP_ZOOM_LETTERBOX,
        VO_OSMP_ZOOM_PANSCAN
    }
}
