package com.mm.beauty.frame;

/**
 * A source of textures: the size of the frames it hands on.
 */
public interface TextureFrame {
    int getWidth();

    int getHeight();
}
