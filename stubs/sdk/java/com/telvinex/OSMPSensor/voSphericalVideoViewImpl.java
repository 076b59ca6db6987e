/*
 * Stand-in for the OSMP player SDK's head tracker (com.telvinex.OSMPSensor), which no registry serves.
 * A device part: it follows the rotation-vector sensor while tracking, when the device has one, and
 * otherwise reports the identity pose.
 */
package com.telvinex.OSMPSensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class voSphericalVideoViewImpl implements SensorEventListener {

    private final SensorManager sensorManager;
    private final Sensor rotationSensor;
    private final float[] headView = identity();
    private boolean tracking;

    private voSphericalVideoViewImpl(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        rotationSensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    public static voSphericalVideoViewImpl createFromContext(Context context) {
        return context == null ? null : new voSphericalVideoViewImpl(context);
    }

    /** The last head pose as a 4x4 matrix (16 values). */
    public synchronized float[] getLastHeadView() {
        return headView.clone();
    }

    public void startTracking() {
        if (tracking) return;
        tracking = true;
        if (rotationSensor != null) sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_GAME);
    }

    public void stopTracking() {
        pauseTracking();
        synchronized (this) {
            System.arraycopy(identity(), 0, headView, 0, 16);
        }
    }

    public void pauseTracking() {
        if (!tracking) return;
        tracking = false;
        if (rotationSensor != null) sensorManager.unregisterListener(this);
    }

    public void resumeTracking() {
        startTracking();
    }

    @Override
    public synchronized void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(headView, event.values);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private static float[] identity() {
        return new float[]{1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
    }
}
