package com.mm.beauty.media;

import com.mm.beauty.egl.EglHelper;

/**
 * 一帧待绘制的纹理
 */
public class FrameData {
    public EglHelper eglCore;
    public int textureId;
    public int width;
    public int height;
    public long timestampNanos;
    /**
     * -1 means no wall clock: presentation times are then taken relative to the first frame.
     */
    public long wallClockMillis = -1;
    public boolean endOfStream;
}
