/*
 * An abstract TextureView base that is its own SurfaceTextureListener, clearing the GL color and
 * depth buffers in each callback, and that turns touches into calls on whatever TouchListener a
 * subclass returns from getEventHandler. Touches are ignored until setTouchModeEnable(true); with
 * an outputSize set they are passed with view-to-output scale factors, otherwise with the view
 * itself.
 */
package com.dorviria.widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.MotionEvent;
import android.view.TextureView;

import com.mm.beauty.touch.TouchListener;

@Deprecated
public abstract class MTextureView extends TextureView implements TextureView.SurfaceTextureListener {
	public Point outputSize;
	public boolean touchModeEnabled;

	public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height)
	{
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
	}

	public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height)
	{
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
	}

	public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture)
	{
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		// false leaves releasing the SurfaceTexture to the app rather than TextureView.
		return false;
	}

	public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture)
	{
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
	}

	public MTextureView(Context context)
	{
		super(context);
	}

	public abstract TouchListener getEventHandler();

	public void setTouchModeEnable(boolean touchModeEnabled)
	{
		this.touchModeEnabled = touchModeEnabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false when disabled lets the event go on to other views.
		if (!touchModeEnabled) {
			return false;
		}

		TouchListener touchListener = getEventHandler();
		// An enabled view with no handler still consumes the touch.
		if (touchListener == null) {
			return true;
		}
		if (outputSize != null) {
			// For outputSize 720x1280 on a 360x640 view both scales are 2.0; a view width or
			// height of 0 yields an infinite or NaN scale, since float division does not throw.
			touchListener.onTouchAt(event, (float) outputSize.x / (float) getWidth(), (float) outputSize.y / (float) getHeight());
		} else {
			touchListener.onTouchOnView(event, this);
		}

		return true;
	}

	public void setOutputSize(Point outputSize)
	{
		this.outputSize = outputSize;
	}
}
