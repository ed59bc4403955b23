/*
 * A deprecated GLSurfaceView that keeps the SurfaceHolder from surfaceCreated so getSurface can
 * hand out its Surface.
 */
package com.dorviria.widget;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.Surface;
import android.view.SurfaceHolder;

@Deprecated
public class RenderView extends GLSurfaceView {

	public RenderView(Context context) {
		super(context);
	}

	/**
	 * surfaceHolder is null until surfaceCreated has run, so callers must wait for surface
	 * creation.
	 */
	public Surface getSurface() {
		return surfaceHolder.getSurface();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		super.surfaceCreated(holder);
		surfaceHolder = holder;
	}

	public SurfaceHolder surfaceHolder;
}
