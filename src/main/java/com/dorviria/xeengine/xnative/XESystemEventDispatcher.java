package com.dorviria.xeengine.xnative;

import com.mm.beauty.handle.NativeHandle;

/**
 * 系统事件派遣器
 * */
public final class XESystemEventDispatcher extends NativeHandle {
    /**
     * Unlike XEWindow, it is built without a NativeContext.
     */
    public XESystemEventDispatcher(long nativeHandle) {
        super(nativeHandle);
    }
}
