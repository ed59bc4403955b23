package com.dorviria.renderrecorder.xerecorder;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.mm.beauty.config.Engine;
import com.mm.beauty.touch.TouchListener;
import com.dorviria.widget.MTextureView;

/**
 * Touch routing comes from MTextureView: events reach getEventHandler only after
 * setTouchModeEnable(true).
 */
public class XERecorderView extends MTextureView {
    public XERecorderView(Context context) {
        super(context);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        throw null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Clears color and depth of whatever GL context is current on the calling thread.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        throw null;
    }

    @Override
    public TouchListener getEventHandler() {
        throw null;
    }

    public Engine getEngine() {
        throw null;
    }
}
