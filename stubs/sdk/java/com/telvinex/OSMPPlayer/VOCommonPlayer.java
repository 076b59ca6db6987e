/*
 * Stand-in for the commercial OSMP player SDK's player interface (com.telvinex.OSMPPlayer), which no
 * registry serves. Only the members that com.pelratra.fragments.PlayerFragment and the
 * com.pelratra.managers.*PlayerConfiguration classes call; com.telvinex.OSMPPlayerImpl.VOCommonPlayerImpl
 * implements it without decoding or rendering anything.
 */
package com.telvinex.OSMPPlayer;

import android.graphics.Rect;
import android.view.SurfaceView;

public interface VOCommonPlayer extends VOCommonPlayerAssetSelection {

    // setup
    VOOSMPType.VO_OSMP_RETURN_CODE init(VOOSMPType.VO_OSMP_PLAYER_ENGINE engine, VOOSMPInitParam param);

    VOOSMPType.VO_OSMP_RETURN_CODE setView(SurfaceView view);

    VOOSMPType.VO_OSMP_RETURN_CODE setViewSize(int width, int height);

    VOOSMPType.VO_OSMP_RETURN_CODE setOnEventListener(VOCommonPlayerListener listener);

    VOOSMPType.VO_OSMP_RETURN_CODE setDeviceCapabilityByFile(String path);

    VOOSMPType.VO_OSMP_RETURN_CODE setLicenseFilePath(String path);

    String getOSVersion();

    // DRM
    VOOSMPType.VO_OSMP_RETURN_CODE setDRMLibrary(String libraryName, String apiName);

    VOOSMPType.VO_OSMP_RETURN_CODE setDRMFilePath(String path);

    VOOSMPType.VO_OSMP_RETURN_CODE setDRMVerificationInfo(VOOSMPVerificationInfo info);

    // source and lifecycle
    VOOSMPType.VO_OSMP_RETURN_CODE open(String url, VOOSMPType.VO_OSMP_SRC_FLAG flag,
                                        VOOSMPType.VO_OSMP_SRC_FORMAT format, VOOSMPOpenParam param);

    /** Switches the open source's address (e.g. a refreshed token) without reopening it. */
    VOOSMPType.VO_OSMP_RETURN_CODE updateSourceURL(String url);

    VOOSMPType.VO_OSMP_RETURN_CODE start();

    VOOSMPType.VO_OSMP_RETURN_CODE pause();

    boolean canBePaused();

    VOOSMPType.VO_OSMP_RETURN_CODE stop();

    VOOSMPType.VO_OSMP_RETURN_CODE close();

    VOOSMPType.VO_OSMP_RETURN_CODE destroy();

    // position and status (milliseconds)
    VOOSMPType.VO_OSMP_STATUS getPlayerStatus();

    long getPosition();

    /** Moves playback; returns the position actually set (kept inside the seekable range). */
    long setPosition(long positionMs);

    /** Length of an on-demand source; 0 for a live one. */
    long getDuration();

    /** Start of the seekable range (for a live source, the oldest point still in its window). */
    long getMinPosition();

    /** End of the seekable range (for a live source, the live edge). */
    long getMaxPosition();

    // display
    VOOSMPType.VO_OSMP_RETURN_CODE setZoomMode(VOOSMPType.VO_OSMP_ZOOM_MODE mode, Rect rect);

    VOOSMPType.VO_OSMP_RETURN_CODE setSurfaceChangeFinished();
}
