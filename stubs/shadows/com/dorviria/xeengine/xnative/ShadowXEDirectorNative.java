/*
 * Shadow standing in for the natives of the engine library's director (XEDirectorNative). It draws
 * nothing and keeps what it is told: its tag, the renders, whether it was ended, the library paths
 * added, and the size of its window (read back by ShadowXEWindow).
 */
package com.dorviria.xeengine.xnative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

@Implements(XEDirectorNative.class)
public class ShadowXEDirectorNative {
    static final AtomicLong nextHandle = new AtomicLong(1);
    // window handle -> {width, height}
    static final Map<Long, int[]> windowSizes = new ConcurrentHashMap<>();

    public String tag;
    public int renderCount;
    public boolean ended;
    public final List<String> libraryPaths = new CopyOnWriteArrayList<>();
    public final long loggerHandle = nextHandle.getAndIncrement();
    public final long windowHandle = nextHandle.getAndIncrement();
    public final long systemEventDispatcherHandle = nextHandle.getAndIncrement();

    @Implementation
    protected void nativeSetTag(long nativeHandle, String tag) {
        this.tag = tag;
    }

    @Implementation
    protected long nativeGetLogger(long nativeHandle) {
        return loggerHandle;
    }

    @Implementation
    protected long nativeGetWindow(long nativeHandle) {
        return windowHandle;
    }

    @Implementation
    protected long nativeGetSystemEventDispatcher(long nativeHandle) {
        return systemEventDispatcherHandle;
    }

    @Implementation
    protected void nativeResizeWindow(long nativeHandle, int width, int height) {
        windowSizes.put(windowHandle, new int[]{width, height});
    }

    @Implementation
    protected void nativeRender(long nativeHandle) {
        renderCount++;
    }

    @Implementation
    protected void nativeEnd(long nativeHandle) {
        ended = true;
    }

    @Implementation
    protected void nativeAddLibraryPath(long nativeHandle, String path) {
        libraryPaths.add(path);
    }
}
