/*
 * A deprecated MTextureView that stores a touch handler and an EffectMarker surface listener. The
 * stored handler is what getEventHandler returns, so MTextureView's onTouchEvent forwards touches
 * to it when touch mode is on.
 */
package com.dorviria.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.mm.beauty.buffers.HandleMarker;
import com.mm.beauty.markers.EffectMarker;
import com.mm.beauty.touch.TouchListener;

@Deprecated
public class GLTextureView extends MTextureView implements TextureView.SurfaceTextureListener {
	public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height)
	{
        throw null;
	}

	public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height)
	{
		throw null;
	}

	public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture)
	{
        throw null;
	}

	public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture)
	{
		throw null;
	}

    /**
     * Null until setTouchEventHandler is called; while null, MTextureView's onTouchEvent still
     * consumes enabled touches but forwards them nowhere.
     */
    public TouchListener touchEventHandler;
    public EffectMarker surfaceListener;

    public GLTextureView(Context context) {
		super(context);
	}

    public void setTouchEventHandler(TouchListener handler) {
        this.touchEventHandler = handler;
    }

	public TouchListener getEventHandler() {
		return touchEventHandler;
	}

	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
	}

    public void setGLRender(GLTextureView.RenderCallback renderCallback) {
		throw null;
	}

    public void setGLContextFactory(HandleMarker contextFactory) {
		throw null;
	}

	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		throw null;
    }

	public void setSurfaceListener(EffectMarker surfaceListener) {
        this.surfaceListener = surfaceListener;
	}

    /**
     * Empty interface serving as the parameter type of setGLRender here and in
     * GLTextureViewContainer.
     */
    public static abstract interface RenderCallback
	{
	}
}
