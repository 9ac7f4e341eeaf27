/*
 * Maps points in place using only a matrix's scale and translation entries.
 */
package com.sysazo.camera.photo;

import android.graphics.Matrix;

/**
 * A set of utility methods for {@link Matrix} transformation.
 */
public class MatrixUtils {
    public static void mapPoints(Matrix matrix, float[] dst) {
        float[] values = new float[9];
        matrix.getValues(values);
        final float tx = values[Matrix.MTRANS_X];
        final float ty = values[Matrix.MTRANS_Y];
        final float sx = values[Matrix.MSCALE_X];
        final float sy = values[Matrix.MSCALE_Y];
        // Example: scale 2 and translate 5 turn x=3 into 11. Rotation and skew entries are never
        // read.
        dst[0] = dst[0] * sx + tx;
        dst[1] = dst[1] * sy + ty;
        // Only a length of exactly 4 maps a second point.
        if (dst.length == 4) {
            dst[2] = dst[2] * sx + tx;
            dst[3] = dst[3] * sy + ty;
        }
    }
}
