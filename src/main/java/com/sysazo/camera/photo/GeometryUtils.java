/*
 * Static helpers for degree ranges, angles and distances between 2D points, given either as four
 * floats or as two-element arrays.
 */
package com.sysazo.camera.photo;

public class GeometryUtils {
    public static double normalizeDegrees(double degrees) {
        if (degrees < 0) {
            // Gives a value from 0 to 360: -90 becomes 270, and -360 becomes 360.
            return (degrees % -360) + 360;
        }
        return degrees % 360;
    }

    public static double angle(float x1, float y1, float x2, float y2, float roundSnap) {
        if (x1 == x2 && y1 == y2) {
            return 0;
        }
        // The arguments run (dx, dy), so 0 points along +y and 90 along +x: (10,0) against (0,0)
        // gives 90.
        double angle = Math.atan2(x1 - x2, y1 - y2);
        if (roundSnap > 0) {
            // A positive snap rounds the radian value and skips the degree conversion.
            angle = Math.round(angle / roundSnap) * roundSnap;
        } else {
            angle = normalizeDegrees(toDegrees(angle));
        }
        return angle;
    }

    public static double angle(float[] pointOne, float[] pointTwo) {
        return angle(pointOne[0], pointOne[1], pointTwo[0], pointTwo[1], 0.0f);
    }

    public static double toDegrees(double radians) {
        return radians * (180 / Math.PI);
    }

    public static double distance(float[] pointOne, float[] pointTwo) {
        return distance(pointOne[0], pointOne[1], pointTwo[0], pointTwo[1]);
    }

    public static double distance(float x1, float y1, float x2, float y2) {
        return Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }
}
