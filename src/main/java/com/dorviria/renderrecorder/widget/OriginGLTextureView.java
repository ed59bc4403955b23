/*
 * Forwards this view's own surface lifecycle to two listeners: the inherited surfaceListener,
 * which is told of size changes, creation and destruction, and an optional recordTextureListener,
 * which receives the SurfaceTexture itself on creation and destruction. Creation and destruction
 * also set the view's alpha to 0.
 */
package com.dorviria.renderrecorder.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.mm.beauty.surface.SurfaceListener;
import com.dorviria.xeview.GLTextureView;

public class OriginGLTextureView extends GLTextureView {

	public SurfaceListener recordTextureListener;

    public OriginGLTextureView(Context context) {
        super(context);
    }

	public void setRecordTextureListener(SurfaceListener recordTextureListener) {
		this.recordTextureListener = recordTextureListener;
	}

    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height)
	{
        this.surfaceListener.onSurfaceChanged(width, height);
	}

	public void onSurfaceTextureAvailable(final SurfaceTexture st, int width, int height)
	{
		// The clear color is white with alpha 0, and the clear runs before either listener is told
		// of the new surface.
		GLES20.glClearColor(1.0F, 1.0F, 1.0F, 0.0F);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		// The record listener is optional and skipped when unset, but surfaceListener is called
		// with no null check in all three callbacks, so it has to be set before the surface
		// appears.
		if(recordTextureListener != null)
			recordTextureListener.onSurfaceAvailable(st, width, height);
		setAlpha(0.0F);
        this.surfaceListener.onSurfaceCreated();
	}

    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture)
	{
    	if(recordTextureListener != null)
    		recordTextureListener.onSurfaceDestroyed(surfaceTexture);
		setAlpha(0.0F);
        this.surfaceListener.onSurfaceDestroyed();
		return true;
	}

}
