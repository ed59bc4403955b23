/*
 * Mutable image record: size, stride, pixel bytes, a float matrix and a flip flag that starts
 * false.
 */
package com.mm.beauty.model;

public class FrameBuffer {
    public int width;
    public int height;
    public int stride;
    public byte[] data;
    public float[] matrix;
    public boolean flipped = false;
}
