package com.mm.beauty.handle;

/**
 * A Java object over a native one. nativeHandle is the native pointer; zero means there is none.
 */
public abstract class NativeHandle {
    public final NativeContext context;
    public final long nativeHandle;

    public NativeHandle(long nativeHandle) {
        this(null, nativeHandle);
    }

    public NativeHandle(NativeContext context, long nativeHandle) {
        this.context = context;
        this.nativeHandle = nativeHandle;
    }

    public boolean isReleased() {
        return nativeHandle == 0L;
    }

    /**
     * Runs the task on the render thread of this handle's context.
     */
    public void post(Runnable task) {
        context.post(task);
    }
}
