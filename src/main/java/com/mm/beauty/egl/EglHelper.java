/*
 * Opens and initializes an EGL14 display when constructed, storing it in display, while config,
 * context and surface are public fields this class leaves null. initDisplay writes the EGL major
 * and minor version into one two-element array and logs the vendor, version and extension strings
 * through log.
 */
package com.mm.beauty.egl;

import android.annotation.TargetApi;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Build;
import android.util.Log;

/**
 * EGL环境辅助类
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class EglHelper {

    public EGLDisplay display;
    public EGLConfig config;
    public EGLContext context;
    public EGLSurface surface;

    /**
     * The constructor calls initDisplay before a caller can set this flag, so its three query
     * results are logged only if initDisplay is called again after enabling it.
     */
    public boolean logEnabled = false;

    /**
     * 构造函数
     * @param displayId 显示类型
     */
    public EglHelper(int displayId) {
        //初始化EGL环境
        initDisplay(displayId);
    }

    /**
     * 初始化EGL环境
     * @param displayId 显示类型
     */
    public final void initDisplay(int displayId) {
        //1.创建EGL显示连接
        display = EGL14.eglGetDisplay(displayId);

        // eglInitialize writes the major version at offset 0 and the minor version at offset 1 of
        // this one array.
        int[] version = new int[2];
        //2.初始化EGL
       EGL14.eglInitialize(display,version,0,version,1);
        log(EGL14.eglQueryString(display,EGL14.EGL_VENDOR));
        log(EGL14.eglQueryString(display,EGL14.EGL_VERSION));
        log(EGL14.eglQueryString(display,EGL14.EGL_EXTENSIONS));
    }

    public final void log(String msg){
        // Messages go out at error level under the tag EGLHelper, and only when logEnabled is
        // true.
        if (logEnabled)
            Log.e("EGLHelper",msg);
    }

}
