/*
 * Stand-in for the OSMP player SDK's 3-vector (com.telvinex.OSMPSensor), which no registry serves.
 * The operations the project's VOOSMPSphericalVideoViewImpl uses; results may be written into an operand.
 */
package com.telvinex.OSMPSensor;

public class Vector3d {
    public double x;
    public double y;
    public double z;

    public Vector3d() {
    }

    public Vector3d(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void set(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public boolean sameValues(Vector3d other) {
        return x == other.x && y == other.y && z == other.z;
    }

    public double length() {
        return Math.sqrt(x * x + y * y + z * z);
    }

    /** Scales to length 1; a zero vector stays zero. */
    public void normalize() {
        double length = length();
        if (length != 0) set(x / length, y / length, z / length);
    }

    public static double dot(Vector3d a, Vector3d b) {
        return a.x * b.x + a.y * b.y + a.z * b.z;
    }

    /** result = a x b; result may be a or b. */
    public static void cross(Vector3d a, Vector3d b, Vector3d result) {
        result.set(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
    }
}
