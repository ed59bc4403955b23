/*
 * Runs a fixed-rate render loop on its own daemon thread. renderThread builds an offscreen EGL
 * context and allocates one texture at the size sizeProvider reports. On each tick it hands a new
 * FrameData for that texture to surfaceRenderer and then to videoEncoder. Interrupting
 * renderThread ends the loop, and both receivers then get one end-of-stream frame before the
 * texture, surface and context are destroyed. The thread is created but not started here, so
 * starting and interrupting it is up to the owner.
 */
package com.mm.beauty.pipeline;

import android.graphics.Point;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLExt;
import android.opengl.GLES20;

import com.mm.beauty.callbacks.CallbackMarker;
import com.mm.beauty.egl.EglHelper;
import com.mm.beauty.encode.EglRenderer;
import com.mm.beauty.encode.VideoEncoder;
import com.mm.beauty.media.EncoderConfig;
import com.mm.beauty.media.FrameData;

/**
 * 渲染管线：在自己的渲染线程和EGL环境中，按帧率把输出大小的纹理交给surfaceRenderer（绘制到视图的
 * Surface）和videoEncoder（编码）。
 */
public class RenderPipeline {
    public final CallbackMarker sizeProvider;
    public final EglRenderer surfaceRenderer = new EglRenderer();
    public final VideoEncoder videoEncoder = new VideoEncoder();
    /**
     * This is the same object as videoEncoder.options, so a frameRate set here before the thread
     * starts sets both the loop's timing and the encoder's format.
     */
    public final EncoderConfig encoderConfig = videoEncoder.options;
    /**
     * Draws frames until interrupted, then hands both renderers an end-of-stream frame.
     */
    public final Thread renderThread = new Thread(this::renderLoop, "RenderPipeline");

    public RenderPipeline(CallbackMarker sizeProvider) {
        this.sizeProvider = sizeProvider;
        // As a daemon, the thread does not keep the process alive if it is never interrupted.
        renderThread.setDaemon(true);
    }

    private void renderLoop() {
        EglHelper eglCore = new EglHelper(EGL14.EGL_DEFAULT_DISPLAY);
        int[] configAttribs = {
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                // The encoder's input surface needs a recordable config.
                EGLExt.EGL_RECORDABLE_ANDROID, 1,
                EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        EGL14.eglChooseConfig(eglCore.display, configAttribs, 0, configs, 0, 1, new int[1], 0);
        eglCore.config = configs[0];
        eglCore.context = EGL14.eglCreateContext(eglCore.display, eglCore.config, EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        // The 1x1 pbuffer only gives the context a surface to be current on; the frames themselves
        // live in the texture.
        eglCore.surface = EGL14.eglCreatePbufferSurface(eglCore.display, eglCore.config,
                new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
        EGL14.eglMakeCurrent(eglCore.display, eglCore.surface, eglCore.surface, eglCore.context);

        // The size is read once, so a later change in output size resizes neither the texture nor
        // the encoder.
        Point size = sizeProvider.getOutputSize();
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        // Null data allocates storage without uploading pixels, so the contents are undefined
        // until something draws into the texture.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, size.x, size.y, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        // The encoder is given the texture's size before it starts.
        videoEncoder.setViewSize(size.x, size.y);
        videoEncoder.start();

        // This is integer division: at 30 fps each tick sleeps 33 ms. That caps the rate at about
        // 30.3 frames per second, and drawing time lowers it further. A frameRate of 0 throws
        // ArithmeticException here.
        long frameMillis = 1000L / encoderConfig.format.frameRate;
        boolean running = true;
        while (running) {
            // Each frame carries a fresh System.nanoTime() stamp and keeps wallClockMillis at -1.
            FrameData frame = newFrame(eglCore, textures[0], size);
            surfaceRenderer.draw(frame);
            videoEncoder.draw(frame);
            try {
                Thread.sleep(frameMillis);
            } catch (InterruptedException e) {
                running = false;
            }
        }
        // The end-of-stream frame is drawn on the same context, before any teardown.
        FrameData end = newFrame(eglCore, textures[0], size);
        end.endOfStream = true;
        surfaceRenderer.draw(end);
        videoEncoder.draw(end);

        GLES20.glDeleteTextures(1, textures, 0);
        // Releasing the context first lets the surface and context be destroyed at once, not
        // deferred while still current.
        EGL14.eglMakeCurrent(eglCore.display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(eglCore.display, eglCore.surface);
        EGL14.eglDestroyContext(eglCore.display, eglCore.context);
    }

    private static FrameData newFrame(EglHelper eglCore, int textureId, Point size) {
        FrameData frame = new FrameData();
        frame.eglCore = eglCore;
        frame.textureId = textureId;
        frame.width = size.x;
        frame.height = size.y;
        frame.timestampNanos = System.nanoTime();
        return frame;
    }
}
