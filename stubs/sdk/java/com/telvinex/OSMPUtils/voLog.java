/*
 * Stand-in for the OSMP player SDK's logger (com.telvinex.OSMPUtils), which no registry serves.
 * Writes through android.util.Log; printf-style arguments are formatted when given.
 */
package com.telvinex.OSMPUtils;

import android.util.Log;

public final class voLog {
    private static final String TAG = "voLog";

    private voLog() {
    }

    /** Whether callers should build their log lines at all (adb shell setprop log.tag.voLog DEBUG). */
    public static boolean enablePrintLog() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void i(String tag, String format, Object... args) {
        Log.i(tag, args == null || args.length == 0 ? format : String.format(format, args));
    }
}
