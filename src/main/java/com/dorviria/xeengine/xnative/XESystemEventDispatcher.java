/*
 * Forwards gesture and object detection results to native code: it implements both detector
 * listener interfaces and passes each MMCVBoxes result, with the stored handle, to the matching
 * native method.
 */
package com.dorviria.xeengine.xnative;

import com.dorviria.mcamera.cv.MMCVBoxes;
import com.dorviria.mcamera.cv.detect.IDetectManager;
import com.mm.beauty.handle.NativeHandle;

/**
 * 系统事件派遣器
 * */
public final class XESystemEventDispatcher extends NativeHandle
        implements IDetectManager.IGestureDetectListener, IDetectManager.IObjectDetectListener {
    /**
     * Unlike XEWindow, this takes only a handle and no NativeContext, and nothing here posts work
     * elsewhere.
     */
    public XESystemEventDispatcher(long nativeHandle) {
        super(nativeHandle);
    }

    // The detected boxes go straight on to the engine, on the caller's thread.
    @Override
    public void onGestureDetected(MMCVBoxes boxes) {
        nativeHandleGestureDetected(nativeHandle, boxes);
    }

    @Override
    public void onObjectDetected(MMCVBoxes boxes) {
        nativeHandleObjectDetected(nativeHandle, boxes);
    }

    public final native void nativeHandleGestureDetected(long nativeHandle, MMCVBoxes boxes);
    public final native void nativeHandleObjectDetected(long nativeHandle, MMCVBoxes boxes);
}
