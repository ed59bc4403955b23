/*
 * Sets up an offscreen GLES 2 context through EGL14. createDummyScreenEgl fills the three handle
 * fields. makeCurrent binds those handles to the calling thread, since an EGL context is current
 * per thread. releaseEgl tears them down and resets the fields. releaseEgl may follow a failed
 * create, because it checks each handle before destroying it.
 */
package com.dorviria.mcamera.glcore;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.util.Log;

/**
 * A GLES 2 context on a 1x1 pbuffer of the default display, for threads that render without a
 * screen EGL of their own.
 */
public class EGL14Wrapper {

    /**
     * Each handle starts at its EGL "no" value, and releaseEgl uses that value to skip anything
     * never made.
     */
    public EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    public EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

    /**
     * Returns false, and logs, when any EGL step fails; the handles made so far are kept for
     * releaseEgl.
     */
    public boolean createDummyScreenEgl() {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // The major version goes to index 0 and the minor to index 1; neither is checked
        // afterwards.
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            Log.e("beauty-render", "eglInitialize failed");
            return false;
        }
        // Asks for 8-bit RGBA, ES 2 rendering and pbuffer support.
        int[] configAttribs = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // Only one config is requested. A count of 0 means nothing matched, which the call's own
        // return value does not flag.
        if (!EGL14.eglChooseConfig(eglDisplay, configAttribs, 0, configs, 0, 1, numConfigs, 0)
                || numConfigs[0] <= 0) {
            Log.e("beauty-render", "eglChooseConfig failed");
            return false;
        }
        int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
        if (eglContext == null || eglContext == EGL14.EGL_NO_CONTEXT) {
            Log.e("beauty-render", "eglCreateContext failed");
            return false;
        }
        // A 1x1 size is enough because nothing on this surface is shown.
        int[] surfaceAttribs = {EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE};
        eglSurface = EGL14.eglCreatePbufferSurface(eglDisplay, configs[0], surfaceAttribs, 0);
        if (eglSurface == null || eglSurface == EGL14.EGL_NO_SURFACE) {
            Log.e("beauty-render", "eglCreatePbufferSurface failed");
            return false;
        }
        return true;
    }

    public boolean makeCurrent() {
        // The pbuffer serves as both the draw and the read surface. This returns false if EGL
        // refuses, for example after a failed create.
        return EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
    }

    public void releaseEgl() {
        if (eglDisplay != null && eglDisplay != EGL14.EGL_NO_DISPLAY) {
            // Unbinding first lets the surface and context be destroyed now, instead of being
            // deferred while they are still current.
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            if (eglSurface != null && eglSurface != EGL14.EGL_NO_SURFACE) {
                EGL14.eglDestroySurface(eglDisplay, eglSurface);
            }
            if (eglContext != null && eglContext != EGL14.EGL_NO_CONTEXT) {
                EGL14.eglDestroyContext(eglDisplay, eglContext);
            }
            // Frees this thread's EGL state, then the display connection.
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(eglDisplay);
        }
        // After the reset, a second releaseEgl call does nothing.
        eglDisplay = EGL14.EGL_NO_DISPLAY;
        eglContext = EGL14.EGL_NO_CONTEXT;
        eglSurface = EGL14.EGL_NO_SURFACE;
    }
}
