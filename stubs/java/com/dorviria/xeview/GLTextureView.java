/*
 * Stand-in for the render engine library's GLTextureView (a TextureView that drives a GL renderer
 * on its own GL thread), which cannot be had here. It has no GL thread and draws nothing: it is its
 * own SurfaceTextureListener and keeps what it is told (client version, config sizes, renderer, and
 * the surface state reported to surfaceListener) so that a run can read it back.
 */
package com.dorviria.xeview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.view.TextureView;

public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    public interface Renderer extends GLSurfaceView.Renderer {
    }

    /**
     * What the GL thread is told about the surface.
     */
    public interface SurfaceCallback {
        void onSurfaceCreated();

        void onSurfaceChanged(int width, int height);

        void onSurfaceDestroyed();
    }

    public class ComponentSizeChooser {
        public final int[] sizes;

        public ComponentSizeChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
            sizes = new int[]{redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize};
        }
    }

    /**
     * Stands for the GL thread: it only records the surface state.
     */
    public static class SurfaceState implements SurfaceCallback {
        public boolean created;
        public int width;
        public int height;

        @Override
        public void onSurfaceCreated() {
            created = true;
        }

        @Override
        public void onSurfaceChanged(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public void onSurfaceDestroyed() {
            created = false;
        }
    }

    public int eglContextClientVersion;
    public ComponentSizeChooser configChooser;
    public Renderer renderer;
    public SurfaceCallback surfaceListener;

    public GLTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public void setEGLContextClientVersion(int version) {
        eglContextClientVersion = version;
    }

    public void setEGLConfigChooser(ComponentSizeChooser chooser) {
        configChooser = chooser;
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
        surfaceListener = new SurfaceState();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceListener.onSurfaceCreated();
        surfaceListener.onSurfaceChanged(width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        surfaceListener.onSurfaceChanged(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surfaceListener.onSurfaceDestroyed();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
