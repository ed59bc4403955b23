package com.mm.beauty.handle;

/**
 * Where the native objects of one engine run their work: post hands a task to that engine's render
 * thread.
 */
public interface NativeContext {
    void post(Runnable task);
}
