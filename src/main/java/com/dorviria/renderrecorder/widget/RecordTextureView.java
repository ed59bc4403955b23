/*
 * A FrameLayout that, on its own texture becoming available, adds an OriginGLTextureView child
 * built with the stored renderer and sized to outputSize or the full container. The child reports
 * back through this class's SurfaceListener methods: onSurfaceAvailable builds a size provider and
 * starts a fresh RenderPipeline whose surfaceRenderer is pointed at the texture kept from the
 * first callback, and onSurfaceDestroyed interrupts that pipeline's render thread and releases the
 * texture it is given. renderer and outputSize are read when the child is built, so they must be
 * set before then.
 */
package com.dorviria.renderrecorder.widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.mm.beauty.callbacks.CallbackMarker;
import com.mm.beauty.encode.EglRenderer;
import com.mm.beauty.pipeline.RenderPipeline;
import com.mm.beauty.surface.SurfaceListener;
import com.mm.beauty.touch.TouchListener;
import com.dorviria.xeview.GLTextureView;

import java.util.concurrent.Semaphore;

import javax.microedition.khronos.egl.EGLContext;

public class RecordTextureView extends FrameLayout implements TextureView.SurfaceTextureListener, SurfaceListener {

    /**
     * Current pipeline: replaced on each onSurfaceAvailable, null after onSurfaceDestroyed.
     */
    public RenderPipeline recorder;
	public Point outputSize;
	public Point surfaceSize;
	public GLTextureView.Renderer renderer;
	public SurfaceTexture surfaceTexture;
	public boolean needDenoise;
	public long recordDuring;
	public long recordStartTime;
	public OriginGLTextureView originView;
	public SurfaceTexture.OnFrameAvailableListener frameAvailableListener;
	public Semaphore frameSemaphore;
	public boolean land;
	/**
	 * Rebuilt on every onSurfaceAvailable.
	 */
	public CallbackMarker sizeProvider;

    public RecordTextureView(Context context) {
		super(context);
	}

	public void setOutputPath(String path) {
    }

	/**
	 * The child is null until the first onSurfaceTextureAvailable, so a call before then reaches
	 * only this container and is not replayed onto the child later.
	 */
	public void setTouchEnable(boolean touchEnable) {
		setEnabled(touchEnable);
		if(originView != null) {
			originView.setEnabled(touchEnable);
		}
		setFocusableInTouchMode(touchEnable);
		if(originView != null) {
			originView.setFocusableInTouchMode(touchEnable);
		}
	}

	public void setLand(boolean land)
	{
		this.land = land;
	}

	public void setGLRender(GLTextureView.Renderer renderer) {
        this.renderer = renderer;
	}

	@Deprecated
    public void setSharedContext(EGLContext eglContext) {
	}

	public void setNeedDenoise(boolean needDenoise) {
        this.needDenoise = needDenoise;
        if (recorder != null) {
		}
	}

    public long getRecordDuring() {
		return recordDuring;
	}

	/**
	 * Size changes are ignored, so surfaceSize keeps the size given to onSurfaceTextureAvailable.
	 */
	public final void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height)
	{
	}

	public Point getOutputSize() {
		return outputSize;
	}

	public void setOutputSize(Point outputSize)
	{
		this.outputSize = outputSize;
	}

	/**
	 * Stores this texture and its size; onSurfaceAvailable later reads both, so this must run first.
	 */
	public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
		GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);


		surfaceTexture = st;
        surfaceSize = new Point(width, height);
        // Each call creates and adds another child; children added by earlier calls are not
        // removed here.
        originView = new OriginGLTextureView(getContext());
        originView.setEGLContextClientVersion(2);
        originView.setEGLConfigChooser(originView.new ComponentSizeChooser(8, 8, 8, 8, 16, 0));
        originView.setOpaque(false);

        // renderer is read at this point, so a later setGLRender does not reach this child.
        originView.setRenderer(renderer);

        // Routes the child's surface creation and destruction back to onSurfaceAvailable and
        // onSurfaceDestroyed below.
        originView.setRecordTextureListener(this);

		// Without an output size the child fills the container; (720, 1280) gives a 720x1280 px
		// child.
		int w = outputSize != null ? outputSize.x : LayoutParams.MATCH_PARENT;
		int h = outputSize != null ? outputSize.y : LayoutParams.MATCH_PARENT;
		LayoutParams params = new LayoutParams(w, h);
		originView.setLayoutParams(params);
		addView(originView);
	}

	/**
	 * Returning false leaves releasing this container's texture to the app rather than to
	 * TextureView.
	 */
	public final boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
		return false;
	}

	public final void onSurfaceTextureUpdated(SurfaceTexture st) {
	}

	public void setTouchHandler(TouchListener l) {
	}

	@Override
	public void onSurfaceAvailable(final SurfaceTexture st, final int width, final int height) {
		// Getters prefer the stored sizes and fall back to this call's size; with surfaceSize null
		// and a 1080x1920 child, getSurfaceSize returns a new Point(1080, 1920).
		sizeProvider = new CallbackMarker() {
			@Override
			public Point getSurfaceSize() {
				return surfaceSize != null ? surfaceSize : new Point(width, height);
			}

			@Override
			public Point getOutputSize() {
				return outputSize != null ? outputSize : new Point(width, height);
			}
		};

			// Each call replaces the recorder field with a new pipeline and render thread, and ends
			// the pipeline it replaces.
			if (recorder != null) {
				recorder.renderThread.interrupt();
			}
			recorder = new RenderPipeline(sizeProvider);

			recorder.surfaceRenderer.setViewSize(surfaceSize.x, surfaceSize.y);
			EglRenderer surfaceRenderer = recorder.surfaceRenderer;
			// The renderer gets the texture stored by onSurfaceTextureAvailable, not the child's
			// st passed to this method.
			surfaceRenderer.surface = surfaceTexture;
			surfaceRenderer.tag = surfaceRenderer.tag + surfaceTexture;
			// surface and tag are assigned before start so the renderer has them when it starts.
			recorder.surfaceRenderer.start();
			recorder.renderThread.start();
	}

	/**
	 * Called when the child's surface is destroyed: the pipeline drawing for it ends and is let
	 * go, so the next onSurfaceAvailable does not end it again.
	 */
	@Override
	public void onSurfaceDestroyed(SurfaceTexture st)
	{
		if (recorder != null) {
			recorder.renderThread.interrupt();
			recorder = null;
		}
		if (st != null) {
			st.release();
		}
	}

}
