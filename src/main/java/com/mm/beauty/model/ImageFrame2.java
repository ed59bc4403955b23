/*
 * Plain holder for raw image bytes with width, height and stride.
 */
package com.mm.beauty.model;

public class ImageFrame2 {
    public byte[] data;
    public int width;
    public int height;
    public int stride;
}
