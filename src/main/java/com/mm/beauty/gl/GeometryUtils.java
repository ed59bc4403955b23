package com.mm.beauty.gl;

import android.opengl.Matrix;

/**
 * 顶点和矩阵工具
 */
public class GeometryUtils {

    /**
     * A new 4x4 identity matrix.
     */
    public static float[] createMatrix() {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        return matrix;
    }

    /**
     * The full-screen quad as a triangle strip, in the order of GlRenderer's texture coordinates.
     */
    public static float[] getVertexCoords() {
        return new float[]{-1f, -1f, -1f, 1f, 1f, -1f, 1f, 1f};
    }
}
