/*
 * Stand-in for the OSMP player SDK's event listener (com.telvinex.OSMPPlayer), which no registry serves.
 * The event ids are the ones PlayerFragment handles; the stand-in player sends them on the main thread.
 */
package com.telvinex.OSMPPlayer;

public interface VOCommonPlayerListener {

    enum VO_OSMP_CB_EVENT_ID {
        /** The first frame after start(); nParam1/nParam2 unused. */
        VO_OSMP_CB_VIDEO_RENDER_START(0x00000003),
        VO_OSMP_CB_ERROR(0x00000004),
        VO_OSMP_CB_LICENSE_FAIL(0x00000005),
        /** Result of an asynchronous open(): nParam1 is a VO_OSMP_RETURN_CODE value (0 on success). */
        VO_OSMP_SRC_CB_OPEN_FINISHED(0x02000001),
        /** The source could not be reached; nParam1 is the HTTP status, or 0 without one. */
        VO_OSMP_SRC_CB_CONNECTION_FAIL(0x02000002),
        VO_OSMP_SRC_CB_DOWNLOAD_FAIL(0x02000003),
        VO_OSMP_SRC_CB_DRM_FAIL(0x02000004),
        /** The source was reached but is not a playlist the player can read. */
        VO_OSMP_SRC_CB_PLAYLIST_PARSE_ERR(0x02000005),
        /** The server refused the source (HTTP 401 or 403); nParam1 is the HTTP status. */
        VO_OSMP_SRC_CB_CONNECTION_REJECTED(0x02000006),
        VO_OSMP_SRC_CB_DRM_NOT_SECURE(0x02000007),
        VO_OSMP_SRC_CB_DRM_AV_OUT_FAIL(0x02000008);

        private final int value;

        VO_OSMP_CB_EVENT_ID(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Events that wait for the listener's answer; the stand-in raises none. */
    enum VO_OSMP_CB_SYNC_EVENT_ID {
        ;
    }

    VOOSMPType.VO_OSMP_RETURN_CODE onVOEvent(VO_OSMP_CB_EVENT_ID nID, int nParam1, int nParam2, Object obj);

    VOOSMPType.VO_OSMP_RETURN_CODE onVOSyncEvent(VO_OSMP_CB_SYNC_EVENT_ID nID, int nParam1, int nParam2, Object obj);
}
