/*
 * Checks GeometryUtils angle normalising, angle and distance between points, and MatrixUtils point
 * mapping, using small worked values under Robolectric.
 */
package com.sysazo.camera.photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeometryTest {

    @Test
    public void normalizeDegreesKeepsNegativeInputInZeroExclusiveTo360() {
        assertEquals(270, GeometryUtils.normalizeDegrees(-90), 1e-9);
        // Unlike 360, which gives 0 below, -360 gives 360, so these negative inputs never come out
        // as 0.
        assertEquals(360, GeometryUtils.normalizeDegrees(-360), 1e-9);
        assertEquals(90, GeometryUtils.normalizeDegrees(450), 1e-9);
        assertEquals(0, GeometryUtils.normalizeDegrees(360), 1e-9);
    }

    @Test
    public void angleIsInDegreesWithoutSnapAndInSnappedRadiansWithOne() {
        // From (0, 0), a point on +x reads 90 and one on -x reads 270, so 0 degrees is not the +x
        // axis.
        assertEquals(90, GeometryUtils.angle(new float[]{10, 0}, new float[]{0, 0}), 1e-9);
        assertEquals(270, GeometryUtils.angle(new float[]{-10, 0}, new float[]{0, 0}), 1e-9);
        assertEquals(1.5, GeometryUtils.angle(10, 1, 0, 0, 0.5f), 1e-6);
        assertEquals(0, GeometryUtils.angle(3, 4, 3, 4, 0), 0);
        assertEquals(5, GeometryUtils.distance(new float[]{0, 0}, new float[]{3, 4}), 1e-9);
    }

    @Test
    public void mapPointsUsesScaleAndTranslationForOneOrTwoPoints() {
        Matrix matrix = new Matrix();
        matrix.setScale(2, 3);
        // Scale then post-translate gives x' = 2x + 10 and y' = 3y + 20: (5, 1) maps to (20, 23)
        // and (1, 2) to (12, 26).
        matrix.postTranslate(10, 20);

        float[] one = {5, 1};
        MatrixUtils.mapPoints(matrix, one);
        assertArrayEquals(new float[]{20, 23}, one, 1e-6f);

        float[] two = {5, 1, 1, 2};
        MatrixUtils.mapPoints(matrix, two);
        assertArrayEquals(new float[]{20, 23, 12, 26}, two, 1e-6f);
    }
}
