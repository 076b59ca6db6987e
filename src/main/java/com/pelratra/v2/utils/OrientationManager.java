package com.pelratra.v2.utils;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Turns the device's rotation (from the sensor, between enable() and disable()) into one of four
 * screen orientations and tells the listener each time that orientation changes.
 */
public class OrientationManager extends OrientationEventListener {

    public enum ScreenOrientation {
        REVERSED_LANDSCAPE, LANDSCAPE, PORTRAIT, REVERSED_PORTRAIT;

        /** The older spellings, still used by some screens. */
        public static final ScreenOrientation REVERSE_LANDSCAPE = REVERSED_LANDSCAPE;
        public static final ScreenOrientation REVERSE_PORTRAIT = REVERSED_PORTRAIT;
    }

    public interface OrientationListener {
        void onOrientationChange(ScreenOrientation screenOrientation);
    }

    private final OrientationListener listener;
    private ScreenOrientation screenOrientation;

    public OrientationManager(Context context, int rate, OrientationListener listener) {
        super(context, rate);
        this.listener = listener;
    }

    /**
     * orientation is the device's clockwise rotation in degrees from its natural position. Turned
     * right (about 90) the picture must be reverse landscape, turned left (about 270) landscape.
     */
    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        ScreenOrientation newOrientation;
        if (orientation >= 60 && orientation <= 140) {
            newOrientation = ScreenOrientation.REVERSED_LANDSCAPE;
        } else if (orientation >= 140 && orientation <= 220) {
            newOrientation = ScreenOrientation.REVERSED_PORTRAIT;
        } else if (orientation >= 220 && orientation <= 300) {
            newOrientation = ScreenOrientation.LANDSCAPE;
        } else {
            newOrientation = ScreenOrientation.PORTRAIT;
        }
        if (newOrientation != screenOrientation) {
            screenOrientation = newOrientation;
            if (listener != null) {
                listener.onOrientationChange(newOrientation);
            }
        }
    }
}
