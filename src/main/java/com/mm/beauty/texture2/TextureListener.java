/*
 * Single-method callback receiving an int texture, a TextureFrame source and a newData flag.
 */
package com.mm.beauty.texture2;

import com.mm.beauty.frame.TextureFrame;

public interface TextureListener {
    void newTextureReady(int texture, TextureFrame source, boolean newData);
}
