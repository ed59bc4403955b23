/*
 * Wraps a native face-age estimator behind a long handle. The static block loads the shared
 * libraries before any native call can run. The constructor allocates the handle, LoadModel hands
 * model bytes to it once, and ProcessFrame sends a frame, params and result object to native code.
 * mOBJPtr and inited are the shared state: ProcessFrame returns false until a load succeeds, and
 * Release clears both.
 */
package com.welnotec.faceattributes;

import com.welnotec.MMFrame;
import com.welnotec.OsUtils;
import com.welnotec.ReadFile2Bytes;

public class FaceAge {
    static {
        if ( OsUtils.isWindows() ) {
            System.loadLibrary("mmcv_base");
            System.loadLibrary("mmcv_api_base");
            System.loadLibrary("mmcv_api_facerecognition");
            System.loadLibrary("mmcv_api_faceattributes");
        } else {
            System.loadLibrary("c++_shared");
            System.loadLibrary("MNN");
            System.loadLibrary("MNN_CL");
            System.loadLibrary("MNN_Express");
            System.loadLibrary("mmcv_base");
            System.loadLibrary("mmcv_api_base");
            System.loadLibrary("mmcv_api_facerecognition");
            System.loadLibrary("mmcv_api_faceattributes");
        }
    }

    public long mOBJPtr;
    public boolean inited;

    public FaceAge() {
        mOBJPtr = 0;
        inited = false;

        Create();
    }

    public native static long nativeCreate();
    public native static void nativeRelease(long ptr);

    public native static boolean nativeLoadModel(long ptr, byte[] pbBuf);
    public native static boolean nativeProcessFrame(long ptr, MMFrame mmframe, FaceAgeParams params, FaceAgeInfo info);

    /**
     * Releasing first means a repeated Create frees the old native object and resets inited before
     * allocating anew.
     */
    public synchronized void Create(){
        Release();
        mOBJPtr = nativeCreate();
    }

    public synchronized void Release(){
        if ( mOBJPtr != 0 ) {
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

    /**
     * Loads only while inited is false, so later calls return true without rereading; a failed
     * load leaves inited false and allows a retry.
     */
    public synchronized boolean LoadModel(String model_path){
        if ( mOBJPtr != 0 ) {
            if ( !inited ) {
                byte[] pbBuf = ReadFile2Bytes.StringPath2Bytes(model_path);
                inited = nativeLoadModel(mOBJPtr, pbBuf);
            }
        }

        return inited;
    }

    public synchronized boolean LoadModel(byte[] pbBuf){
        if ( mOBJPtr != 0 ) {
            if ( !inited ) {
                inited = nativeLoadModel(mOBJPtr, pbBuf);
            }
        }

        return inited;
    }

    public synchronized boolean ProcessFrame(MMFrame mmframe, FaceAgeParams params, FaceAgeInfo info) {
        // A zero handle or unloaded model yields false without touching native code.
        if ( mOBJPtr != 0 && inited == true ) {
            return nativeProcessFrame(mOBJPtr, mmframe, params, info);
        } else {
            return false;
        }
    }
}
