/*
 * Copy helpers for primitive arrays. Each returns a new array of the source's length filled by
 * System.arraycopy, so writes to the copy leave the source untouched; a null source gives null.
 */
package com.dorviria.mcamera.util;

public class ArrayUtils {

    public static float[] copyFloats(float[] src) {
        if (src == null) {
            return null;
        }
        float[] dst = new float[src.length];
        System.arraycopy(src, 0, dst, 0, src.length);
        return dst;
    }


    public static int[] copyInts(int[] src) {
        if (src == null) {
            return null;
        }
        int[] dst = new int[src.length];
        System.arraycopy(src, 0, dst, 0, src.length);
        return dst;
    }

    public static byte[] copyBytes(byte[] src) {
        if (src == null) {
            return null;
        }
        byte[] dst = new byte[src.length];
        System.arraycopy(src, 0, dst, 0, src.length);
        return dst;
    }

    /**
     * A null or empty outer array yields null, not an empty matrix. Each row is replaced by
     * copyFloats of the source row, so rows keep their source length and a null row stays null.
     */
    public static float[][] copyFloatMatrix(float[][] src, int dstLenPerArr) {
        if (src == null || src.length == 0) {
            return null;
        }
        float[][] dst = new float[src.length][dstLenPerArr];
        for (int i = 0; i < src.length; i++) {
            dst[i] = copyFloats(src[i]);
        }
        return dst;
    }
}
