/*
 * Stand-in for the OSMP player SDK's init parameters (com.telvinex.OSMPPlayer), which no registry serves.
 * Holds what PlayerFragment sets before VOCommonPlayer.init.
 */
package com.telvinex.OSMPPlayer;

import android.content.Context;

public class VOOSMPInitParam {
    private Context context;
    private String libraryPath;

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setLibraryPath(String libraryPath) {
        this.libraryPath = libraryPath;
    }

    public String getLibraryPath() {
        return libraryPath;
    }
}
