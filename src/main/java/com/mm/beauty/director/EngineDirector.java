package com.mm.beauty.director;

import com.dorviria.xeengine.XELogger;
import com.dorviria.xeengine.xnative.XEDirectorNative;
import com.dorviria.xeengine.xnative.XESystemEventDispatcher;
import com.dorviria.xeengine.xnative.XEWindow;
import com.mm.beauty.handle.NativeContext;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The director of one native engine. Work posted from any thread waits in taskQueue; render(),
 * called on the render thread, runs it in order before the director renders. It is the
 * NativeContext of its window.
 */
public final class EngineDirector extends XEDirectorNative implements NativeContext {
    public final long nativeHandle;
    public final String name;
    public final Queue<Runnable> taskQueue = new ConcurrentLinkedQueue<>();
    public final XELogger logger;
    public final XEWindow eventDispatcher;
    public final XESystemEventDispatcher systemEventDispatcher;
    // ids of the stickers added through this director, in the order they came
    public final List<String> stickers = new CopyOnWriteArrayList<>();

    public EngineDirector(long pointer, String name) {
        this.nativeHandle = pointer;
        this.name = name;
        nativeSetTag(pointer, name);
        logger = new XELogger(nativeGetLogger(pointer));
        eventDispatcher = new XEWindow(this, nativeGetWindow(pointer));
        systemEventDispatcher = new XESystemEventDispatcher(nativeGetSystemEventDispatcher(pointer));
    }

    public void addSticker(String id) {
        stickers.add(id);
    }

    @Override
    public void post(Runnable task) {
        taskQueue.add(task);
    }

    /**
     * Runs on the render thread: first the queued tasks, then one render of the director.
     */
    public void render() {
        Runnable task;
        while ((task = taskQueue.poll()) != null) {
            task.run();
        }
        nativeRender(nativeHandle);
    }
}
