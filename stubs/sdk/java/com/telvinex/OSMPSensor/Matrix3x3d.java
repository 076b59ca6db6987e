/*
 * Stand-in for the OSMP player SDK's 3x3 matrix (com.telvinex.OSMPSensor), which no registry serves.
 * Row-major fields mRC; the operations the project's VOOSMPSphericalVideoViewImpl uses. Products may be
 * written into an operand.
 */
package com.telvinex.OSMPSensor;

public class Matrix3x3d {
    public double m00, m01, m02;
    public double m10, m11, m12;
    public double m20, m21, m22;

    /** The zero matrix. */
    public Matrix3x3d() {
    }

    public Matrix3x3d(double m00, double m01, double m02,
                      double m10, double m11, double m12,
                      double m20, double m21, double m22) {
        set(m00, m01, m02, m10, m11, m12, m20, m21, m22);
    }

    public void set(double m00, double m01, double m02,
                    double m10, double m11, double m12,
                    double m20, double m21, double m22) {
        this.m00 = m00;
        this.m01 = m01;
        this.m02 = m02;
        this.m10 = m10;
        this.m11 = m11;
        this.m12 = m12;
        this.m20 = m20;
        this.m21 = m21;
        this.m22 = m22;
    }

    public void setIdentity() {
        set(1, 0, 0, 0, 1, 0, 0, 0, 1);
    }

    /** result = a * b. */
    public static void mult(Matrix3x3d a, Matrix3x3d b, Matrix3x3d result) {
        result.set(
                a.m00 * b.m00 + a.m01 * b.m10 + a.m02 * b.m20,
                a.m00 * b.m01 + a.m01 * b.m11 + a.m02 * b.m21,
                a.m00 * b.m02 + a.m01 * b.m12 + a.m02 * b.m22,
                a.m10 * b.m00 + a.m11 * b.m10 + a.m12 * b.m20,
                a.m10 * b.m01 + a.m11 * b.m11 + a.m12 * b.m21,
                a.m10 * b.m02 + a.m11 * b.m12 + a.m12 * b.m22,
                a.m20 * b.m00 + a.m21 * b.m10 + a.m22 * b.m20,
                a.m20 * b.m01 + a.m21 * b.m11 + a.m22 * b.m21,
                a.m20 * b.m02 + a.m21 * b.m12 + a.m22 * b.m22);
    }

    /** result = m * v. */
    public static void mult(Matrix3x3d m, Vector3d v, Vector3d result) {
        result.set(
                m.m00 * v.x + m.m01 * v.y + m.m02 * v.z,
                m.m10 * v.x + m.m11 * v.y + m.m12 * v.z,
                m.m20 * v.x + m.m21 * v.y + m.m22 * v.z);
    }

    /**
     * As a 4x4 float matrix (16 values, rows at 0, 4 and 8, last row and column 0 0 0 1): the layout of the
     * head view it was built from.
     */
    public float[] getArrayF() {
        return new float[]{
                (float) m00, (float) m01, (float) m02, 0,
                (float) m10, (float) m11, (float) m12, 0,
                (float) m20, (float) m21, (float) m22, 0,
                0, 0, 0, 1};
    }
}
