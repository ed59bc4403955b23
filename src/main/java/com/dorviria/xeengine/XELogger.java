/*
 * Wraps a native handle and toggles native logging through it, skipping the JNI call when the
 * handle is 0. The static printGlobalError is @Keep so code shrinking keeps it, and its body
 * ignores both arguments.
 */
package com.dorviria.xeengine;

import androidx.annotation.Keep;

import com.mm.beauty.handle.NativeHandle;

public final class XELogger extends NativeHandle {
    @Keep
    public static void printGlobalError(String logger, String msg) {
    }

    public XELogger(long handle) {
        super(handle);
    }

    public void setLogEnable(boolean enable) {
        // A handle of 0 means no native object, so the call then does nothing.
        if (nativeHandle == 0) {
            return;
        }
        nativeSetLogEnable(nativeHandle, enable);
    }

    public final native void nativeSetLogEnable(long ptr, boolean enable);
}
