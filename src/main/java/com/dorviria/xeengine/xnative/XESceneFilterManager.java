/*
 * Wraps a native handle and its context as a NativeHandle, adding no behavior of its own.
 */
package com.dorviria.xeengine.xnative;

import com.mm.beauty.handle.NativeContext;
import com.mm.beauty.handle.NativeHandle;

@Deprecated
public final class XESceneFilterManager extends NativeHandle {
    public XESceneFilterManager(NativeContext context, long nativeHandle) {
        super(context, nativeHandle);
    }
}
