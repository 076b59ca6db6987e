/*
 * Builds the camera rotation for a spherical video view by combining the head orientation from a
 * sensor tracking helper with accumulated touch drag angles. The constructor creates the helper
 * from a Context, and start, stop, pause and resume forward to it. If the helper could not be
 * created, each of these calls logs and does nothing, and getRotation returns null. Touch setters
 * add deltas to stored angles, and getRotation clamps or wraps them, turns them into rotation
 * matrices and multiplies these onto the head matrix. getRotation also refreshes the angle
 * returned by getSensorRoll, so that value only changes when getRotation runs.
 */
package com.telvinex.OSMPPlayerImpl;

import android.content.Context;

import com.telvinex.OSMPPlayer.VOOSMPSphericalVideoView;
import com.telvinex.OSMPSensor.Matrix3x3d;
import com.telvinex.OSMPSensor.Vector3d;
import com.telvinex.OSMPSensor.voSphericalVideoViewImpl;
import com.telvinex.OSMPUtils.voLog;

public class VOOSMPSphericalVideoViewImpl implements VOOSMPSphericalVideoView {

    public static final String TAG = "@@@@VOOSMPSphericalVideoViewImpl";
    /**
     * Touch angles are in degrees and are running totals of the deltas passed to the setters.
     */
    private float mTouchPitch = 0;
    private float mTouchRoll = 0;
    private float mTouchHeading = 0;
    /**
     * setFOV stores any value as given; the min and max constants below are not applied inside
     * this class.
     */
    private float mFOV = 65;//default
    private float mSensorAngleY = 0;
    public static final float minFOV = 1;
    public static final float maxFOV = 65;
    private Context mContext = null;
    private voSphericalVideoViewImpl mSphericalImpl = null;

    /**
     * A null context leaves the helper null, which turns the tracking methods into no-ops.
     */
    public VOOSMPSphericalVideoViewImpl(Context ctx) {
        if (ctx != null) {
            mContext = ctx;
            mSphericalImpl = voSphericalVideoViewImpl.createFromContext(ctx);
        }
        if (mSphericalImpl == null) {
            if (voLog.enablePrintLog()) {
                voLog.i(TAG, "failed to create instance of voSphericalVideoViewImpl");
            }
        }
    }

    @Override
    public float[] getRotation() {
        if (mSphericalImpl == null) {
            if (voLog.enablePrintLog()) {
                voLog.i(TAG, "mSphericalImpl is null");
            }
            return null;
        }

        // The head view is read as a flat 4x4 array; tmpMat takes its upper-left 3x3 part from
        // indices 0-2, 4-6 and 8-10, and skips indices 3, 7 and 11.
        float[] rotationMat = mSphericalImpl.getLastHeadView();
        float f_Touch = 360;
        // Only one full turn is removed per call, for example 370 becomes 10 and -400 becomes -40.
        // Since sine and cosine repeat every 360 degrees, this does not change the resulting
        // matrix.
        if (mTouchHeading >= f_Touch) {
            mTouchHeading -= f_Touch;
        } else if (mTouchHeading <= -f_Touch) {
            mTouchHeading += f_Touch;
        }

        double cos, sin, fac;
        Matrix3x3d yRotation = new Matrix3x3d();
        Matrix3x3d xRotation = new Matrix3x3d();
        Matrix3x3d zRotation = new Matrix3x3d();

        Matrix3x3d tmpMat = new Matrix3x3d(
                rotationMat[0], rotationMat[1], rotationMat[2],
                rotationMat[4], rotationMat[5], rotationMat[6],
                rotationMat[8], rotationMat[9], rotationMat[10]
        );

        Vector3d forward = new Vector3d(0.0, 0.0, 1.0);
        Vector3d up = new Vector3d(0.0, 1.0, 0.0);

        Vector3d nu = new Vector3d(0.0, 0.0, 1.0);
        Vector3d axis = new Vector3d(1.0, 0.0, 0.0);
        // Takes the first column of the head matrix, from indices 0, 4 and 8.
        Vector3d axisYAxis = new Vector3d(rotationMat[0], rotationMat[4], rotationMat[8]);

        // rotate the forward vector in place by the head view
        Matrix3x3d.mult(tmpMat, forward, forward);

        // The cross product of parallel vectors is zero. When the rotated forward vector equals +Z
        // exactly, the up vector is used instead so the pitch axis is not zero.
        if (!forward.sameValues(nu)) {
            Vector3d.cross(forward, nu, axis);
        } else {
            Vector3d.cross(up, forward, axis);
        }
        axis.normalize();

        // axis was just normalized, so the product of lengths is the length of axisYAxis. A zero
        // product skips the division to avoid dividing by zero.
        double angle1 = axisYAxis.length() * axis.length();
        double angle2 = Vector3d.dot(axisYAxis, axis);
        mSensorAngleY = (float) Math.toDegrees((Math.acos((angle1 != 0) ? angle2 / (angle1) : angle2)));

        // Overwrites axisYAxis with its cross product with axis. If that vector is more than 90
        // degrees from forward, the roll angle's sign is flipped.
        Vector3d.cross(axis, axisYAxis, axisYAxis);
        if (Math.toDegrees((Math.acos(Vector3d.dot(axisYAxis, forward)))) > 90) {
            mSensorAngleY = -mSensorAngleY;
        }
        double v0 = axis.x;
        double v1 = axis.y;
        double v2 = axis.z;

        // Pitch limits follow the forward vector with a 5 degree margin: for forward.z = 0 they
        // are 85 and -85, and for forward.z = 1 they are -5 and -175.
        double upLimit = Math.toDegrees((Math.acos(forward.z)));
        upLimit = upLimit - 5;//keep a small margin from the limit
        double lowerLimit = Math.toDegrees((-Math.acos(-forward.z)));
        lowerLimit += 5;

        // The clamped pitch is written back, so later deltas from setTouchPitch build on the
        // limited value.
        if (mTouchPitch > upLimit) {
            mTouchPitch = (float) upLimit;
        } else if (mTouchPitch < lowerLimit) {
            mTouchPitch = (float) lowerLimit;
        }

        cos = Math.cos(Math.toRadians(mTouchPitch)); //degree2radian
        sin = Math.sin(Math.toRadians(mTouchPitch));
        fac = 1.0 - cos;

        // Standard axis-angle (Rodrigues) rotation matrix that turns the view by the touch pitch
        // about the unit axis v0, v1, v2.
        xRotation.m00 = v0 * v0 + (1 - v0 * v0) * cos;
        xRotation.m01 = v0 * v1 * fac - v2 * sin;
        xRotation.m02 = v0 * v2 * fac + v1 * sin;

        xRotation.m10 = v0 * v1 * fac + v2 * sin;
        xRotation.m11 = v1 * v1 + (1 - v1 * v1) * cos;
        xRotation.m12 = v1 * v2 * fac - v0 * sin;

        xRotation.m20 = v0 * v2 * fac - v1 * sin;
        xRotation.m21 = v1 * v2 * fac + v0 * sin;
        xRotation.m22 = v2 * v2 + (1 - v2 * v2) * cos;

        sin = Math.sin(Math.toRadians(mTouchHeading));
        cos = Math.cos(Math.toRadians(mTouchHeading));

        // Plain rotation about the Z axis by the touch heading.
        zRotation.m00 = cos;
        zRotation.m01 = -sin;
        zRotation.m02 = 0;

        zRotation.m10 = sin;
        zRotation.m11 = cos;
        zRotation.m12 = 0;

        zRotation.m20 = 0;
        zRotation.m21 = 0;
        zRotation.m22 = 1;

        yRotation.setIdentity();
        // The result is Rz(heading) times R(axis, pitch) times the head matrix, so touch rotations
        // are applied on top of sensor orientation.
        Matrix3x3d.mult(zRotation, xRotation, yRotation);
        Matrix3x3d.mult(yRotation, tmpMat, yRotation);

        return yRotation.getArrayF();
    }

    @Override
    public float getFOV() {
        return mFOV;
    }

    /**
     * Only reflects the value computed by the most recent getRotation call; it stays 0 until that
     * method first runs.
     */
    public float getSensorRoll() {//this method return the roll of the sensor
        return mSensorAngleY;
    }

    public void start() {
        if (mSphericalImpl == null) {
            if (voLog.enablePrintLog()) {
                voLog.i(TAG, "mSphericalImpl is null");
            }
            return;
        }
        if (voLog.enablePrintLog()) {
            voLog.i(TAG, "sensor start");
        }
        mSphericalImpl.startTracking();
    }

    public void stop() {
        if (mSphericalImpl == null) {
            if (voLog.enablePrintLog()) {
                voLog.i(TAG, "mSphericalImpl is null");
            }
            return;
        }
        if (voLog.enablePrintLog()) {
            voLog.i(TAG, "sensor stop");
        }
        mSphericalImpl.stopTracking();
    }

    public void pause() {
        if (mSphericalImpl == null) {
            if (voLog.enablePrintLog()) {
                voLog.i(TAG, "mSphericalImpl is null");
            }
            return;
        }
        if (voLog.enablePrintLog()) {
            voLog.i(TAG, "sensor pause");
        }
        mSphericalImpl.pauseTracking();
    }

    public void resume() {
        if (mSphericalImpl == null) {
            if (voLog.enablePrintLog()) {
                voLog.i(TAG, "mSphericalImpl is null");
            }
            return;
        }
        if (voLog.enablePrintLog()) {
            voLog.i(TAG, "sensor resume");
        }
        mSphericalImpl.resumeTracking();
    }

    public void setTouchPitch(float pitch) {
        // Adds to the current pitch: two calls with 5 give 10 before getRotation clamps it.
        mTouchPitch = mTouchPitch + pitch;
    }

    @Deprecated
    public void setTouchRoll(float roll) {
        mTouchRoll = roll;
    }

    public void setTouchHeading(float heading) {
        // Adds to the current heading, which getRotation later wraps into range.
        mTouchHeading = mTouchHeading + heading;
    }

    public void setFOV(float FOV) {
        mFOV = FOV;
    }
}
