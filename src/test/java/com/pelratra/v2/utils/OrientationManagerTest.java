/*
 * Feeds raw angles to OrientationManager.onOrientationChanged and records what its callback hears.
 * The test checks how angles map to four screen orientations, and that a repeated or unknown
 * reading reports nothing.
 */
package com.pelratra.v2.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.pelratra.v2.utils.OrientationManager.ScreenOrientation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrientationManagerTest {

    private final List<ScreenOrientation> heard = new ArrayList<>();
    /**
     * The callback is heard::add, so every reported orientation is appended in order.
     */
    private final OrientationManager manager = new OrientationManager(
            RuntimeEnvironment.getApplication(), SensorManager.SENSOR_DELAY_NORMAL, heard::add);

    @Test
    public void rotationIsTurnedIntoTheScreenOrientationOnceForEachChange() {
        // 10 and 350 both give PORTRAIT, reported once. 90 gives REVERSED_LANDSCAPE and 100
        // repeats it, and UNKNOWN adds nothing. 180 gives REVERSED_PORTRAIT and 270 gives
        // LANDSCAPE, with 300 still LANDSCAPE. 301 turns back to PORTRAIT, so that edge lies
        // between 300 and 301.
        for (int degrees : new int[]{10, 350, 90, 100, OrientationEventListener.ORIENTATION_UNKNOWN, 180, 270, 300, 301}) {
            manager.onOrientationChanged(degrees);
        }
        assertEquals(Arrays.asList(ScreenOrientation.PORTRAIT, ScreenOrientation.REVERSED_LANDSCAPE,
                ScreenOrientation.REVERSED_PORTRAIT, ScreenOrientation.LANDSCAPE, ScreenOrientation.PORTRAIT), heard);
    }
}
