/*
 * Drives the shared Engine singleton's native director from this view's own surface callbacks: on
 * creation it clears, re-inits the render engine and resizes the native window to the surface
 * size, and on destruction it ends the director if one exists. Touches reach the render engine's
 * event dispatcher through MTextureView's touch routing.
 */
package com.dorviria.renderrecorder.xerecorder;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.mm.beauty.config.Engine;
import com.mm.beauty.director.EngineDirector;
import com.mm.beauty.touch.TouchListener;
import com.dorviria.widget.MTextureView;

public class XERecorderView extends MTextureView {
    public XERecorderView(Context context) {
        super(context);
        // Registering itself makes the overridden callbacks below receive this view's surface
        // events.
        setSurfaceTextureListener(this);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        EngineDirector director = getEngine().renderEngine.director;
        // a destroyModuleChain may have released the engine already
        if (director != null) {
            director.nativeEnd(director.nativeHandle);
        }
        // Returning true hands releasing the SurfaceTexture to TextureView.
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // starts the engine again if a destroyModuleChain released it
        getEngine().renderEngine.init();
        EngineDirector director = getEngine().renderEngine.director;
        // Unlike the destroy path, director is not null-checked here; it is read after init().
        director.nativeResizeWindow(director.nativeHandle, width, height);
    }

    @Override
    public TouchListener getEventHandler() {
        return getEngine().renderEngine.getEventDispatcher();
    }

    public Engine getEngine() {
        return Engine.getInstance();
    }
}
