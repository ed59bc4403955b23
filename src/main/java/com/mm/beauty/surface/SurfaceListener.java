package com.mm.beauty.surface;

import android.graphics.SurfaceTexture;

/**
 * 录制视图的Surface回调
 */
public interface SurfaceListener {
    /**
     * The surface is available at this size.
     */
    void onSurfaceAvailable(SurfaceTexture st, int width, int height);

    /**
     * The surface is going away; the listener may release it.
     */
    void onSurfaceDestroyed(SurfaceTexture st);
}
