package com.mm.beauty.texture2;

import com.mm.beauty.texture.TextureFrame;

public interface TextureListener {
    /**
     * Single abstract method, so a lambda can implement this listener.
     */
    void newTextureReady(int pixel, TextureFrame frame, boolean swap);
}
