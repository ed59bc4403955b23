/*
 * Declares the JNI methods of the engine's director, kept by the Keep annotation so native code
 * can find them by name. The class is abstract, so a subclass supplies the instance these native
 * calls are made on. nativeCreateDirector returns a long, and every other method takes a long
 * handle as its first argument, the kind nativeCreateDirector returns.
 */
package com.dorviria.xeengine.xnative;

import androidx.annotation.Keep;

import com.dorviria.xeengine.audio.IXAudioPlayer;

/**
 * XEngine导演类
 */
@Keep
public abstract class XEDirectorNative {

    public native void nativeShowDebugInfo(long nativeHandle, boolean isShow);
    public native void nativeSetTag(long nativeHandle, String tag);
    public native String nativeGetTag(long nativeHandle);

    public native long nativeGetLuaEngine(long nativeHandle);
    public native void nativeUpdateSafeArea(long nativeHandle, float left, float right, float top, float bottom);
    public native long nativeCreateDirector();
    public native boolean nativeIsRunning(long nativeHandle);
    /**
     * Starts the director with a path and a width and height, and reports success as a boolean.
     */
    public native boolean nativeRun(long nativeHandle, String path, int width, int height);
    public native void nativeEnd(long nativeHandle);
    public native void nativeRender(long nativeHandle);
    public native void nativeLoopTick(long nativeHandle);
    /**
     * The Scene variants take a scene name on top of the handle, so they act on one named scene.
     */
    public native void nativeRenderScene(long nativeHandle, String sceneName);
    public native void nativeLoopTickScene(long nativeHandle, String sceneName);
    public native void nativeResizeWindow(long nativeHandle, int width, int height);

    /**
     * These getters return raw long values; XEWindow and XESystemEventDispatcher here are built
     * from long handles of this form.
     */
    public native long nativeGetWindow(long nativeHandle);
    public native long nativeGetEventDispatcher(long nativeHandle);
    public native long nativeGetSystemEventDispatcher(long nativeHandle);
    public native long nativeGetSceneFilterManager(long nativeHandle);
    public native void nativeClearBackground(long nativeHandle);
    public native void nativeEnableClearColor(long nativeHandle, boolean isEnabled);
    public native void nativeSendDataEvent(long nativeHandle, String name, String value);
    public native long nativeGetLogger(long nativeHandle);
    public native void nativeAddLibraryPath(long nativeHandle, String path);
    public native void nativeRemoveLibraryPath(long nativeHandle, String path);
    public native void nativeSetUserAudioPlayer(long nativeHandle, IXAudioPlayer player);
}
