/*
 * Wraps a native scoring object behind a long handle: the constructor creates it, LoadModel loads
 * a model once, and ProcessFrame hands a frame, params and result holder to native code only after
 * a successful load. The handle and loaded flag are shared state behind synchronized methods, and
 * Release zeroes both.
 */
package com.welnotec.beautyscore;

import com.welnotec.MMFrame;
import com.welnotec.OsUtils;
import com.welnotec.ReadFile2Bytes;

public class BeautyScore {
    static {
        if (OsUtils.isWindows()) {
            System.loadLibrary("mmcv_base");
            System.loadLibrary("mmcv_api_base");
            System.loadLibrary("mmcv_api_imagequality");
            System.loadLibrary("mmcv_api_facerecognition");
            System.loadLibrary("mmcv_api_beautyscore");
        }
        else{
            System.loadLibrary("c++_shared");
            System.loadLibrary("MNN");
            System.loadLibrary("MNN_CL");
            System.loadLibrary("MNN_Express");
            System.loadLibrary("mmcv_base");
            System.loadLibrary("mmcv_api_base");
            System.loadLibrary("mmcv_api_imagequality");
            System.loadLibrary("mmcv_api_facerecognition");
            System.loadLibrary("mmcv_api_beautyscore");
        }
    }

    public long mOBJPtr = 0;
    public boolean inited = false;

    public BeautyScore() {
        Create();
    }

    public synchronized void Create() {
        // Freeing any existing handle first means a repeated Create does not orphan the previous
        // native object.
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
        // A model loads only once per handle; if a load fails, inited stays false, so a later call
        // can retry.
        if(mOBJPtr !=0 && !inited) {
            byte[] model_buffer = ReadFile2Bytes.StringPath2Bytes(model_path);
            inited = nativeLoadModel(mOBJPtr, model_buffer);
        }
        return inited;
    }

    public synchronized boolean LoadModel(byte[] model_buffer) {
        if(mOBJPtr !=0 && !inited) {
            inited = nativeLoadModel(mOBJPtr, model_buffer);
        }
        return inited;
    }


    public synchronized boolean ProcessFrame(MMFrame frame, BeautyScoreParams params, BeautyScoreInfo beauty_info) {
        // Returns false without native work when there is no handle or no model has loaded.
        if(mOBJPtr !=0 && inited) {
            return nativeProcessFrame(mOBJPtr, frame, params, beauty_info);
        }

        return false;
    }

    public static native long nativeCreate();
    public static native void nativeRelease(long ptr);
    public static native boolean nativeLoadModel(long ptr, byte[] model_buffer);
    public static native boolean nativeProcessFrame(long ptr, MMFrame mmframe, BeautyScoreParams params, BeautyScoreInfo beauty_info);
}
