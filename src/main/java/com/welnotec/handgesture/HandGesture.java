/*
 * Wraps a native hand-gesture engine whose handle is kept in mOBJPtr. The constructor creates the
 * native object, and a model must then load successfully, which sets inited, before ProcessFrame
 * passes frames to native code. Release frees the handle and clears inited, so after a new Create
 * the model must be loaded again. Public methods other than finalize are synchronized on the
 * instance, so the handle and the flag change together.
 */
package com.welnotec.handgesture;

import com.welnotec.MMFrame;
import com.welnotec.OsUtils;
import com.welnotec.ReadFile2Bytes;

public class HandGesture {

    static {
        // Every listed library is loaded, in order, when the class initializes, before any native
        // method can run.
        if (OsUtils.isWindows()) {
            System.loadLibrary("mmcv_base");
            System.loadLibrary("mmcv_api_base");
            System.loadLibrary("libmmcv_api_handgesture");
        } else {
            System.loadLibrary("c++_shared");
            System.loadLibrary("MNN");
            System.loadLibrary("MNN_CL");
            System.loadLibrary("MNN_Express");
            System.loadLibrary("mmcv_base");
            System.loadLibrary("mmcv_api_base");
            System.loadLibrary("mmcv_api_handgesture");
        }
    }

    public HandGesture() {
        Create();
    }

    public static native long nativeCreate();
    public static native void nativeRelease(long ptr);
    public static native boolean nativeLoadModel(long ptr, byte[] model_bytes);
    public static native boolean nativeProcessFrame(long ptr, MMFrame mm_frame, HandGestureParams params, HandGestureInfo info);

    public synchronized void Create() {
        // Releasing first frees any earlier handle, so a repeated Create replaces it instead of
        // leaking it.
        Release();
        mOBJPtr = nativeCreate();
    }

    public synchronized void Release() {
        if (mOBJPtr != 0) {
            nativeRelease(mOBJPtr);
            mOBJPtr = 0;
            inited = false;
        }
    }
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        Release();
    }

    public synchronized boolean LoadModel(String model_path) {
        // A model loads only once per handle: later calls return the stored result without
        // reloading, and with no handle the result is false.
        if (mOBJPtr != 0 && !inited) {
            byte[] model_bytes = ReadFile2Bytes.StringPath2Bytes(model_path);

            inited = nativeLoadModel(mOBJPtr, model_bytes);
        }

        return inited;
    }

    public synchronized boolean LoadModel(byte[] model_bytes) {
        if (mOBJPtr != 0 && !inited) {
            inited = nativeLoadModel(mOBJPtr, model_bytes);
        }

        return inited;
    }

    public synchronized boolean ProcessFrame(MMFrame mm_frame, HandGestureParams params, HandGestureInfo info) {
        // Without a handle or a loaded model, the call returns false and native code is never
        // reached.
        if (mOBJPtr != 0 && inited) {
            return nativeProcessFrame(mOBJPtr, mm_frame, params, info);
        }

        return false;
    }

    /**
     * Zero means no native object currently exists.
     */
    public long mOBJPtr = 0;
    public boolean inited = false;
}
