/*
 * Shared state of the shadows standing in for the vision SDK's native detectors (HandGesture,
 * BeautyScore, FaceAge, FaceGender): each created handle is live until released, takes a model that
 * has bytes, and processes a frame that holds data once its model has loaded.
 */
package com.welnotec;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class NativeModelHandles {
    private static final AtomicLong next = new AtomicLong(1);
    // live handle -> whether its model has loaded
    private static final ConcurrentHashMap<Long, Boolean> live = new ConcurrentHashMap<>();

    private NativeModelHandles() {
    }

    public static long create() {
        long ptr = next.getAndIncrement();
        live.put(ptr, false);
        return ptr;
    }

    public static void release(long ptr) {
        live.remove(ptr);
    }

    public static boolean isLive(long ptr) {
        return live.containsKey(ptr);
    }

    public static boolean load(long ptr, byte[] model) {
        if (!live.containsKey(ptr) || model == null || model.length == 0) {
            return false;
        }
        live.put(ptr, true);
        return true;
    }

    public static boolean process(long ptr, MMFrame frame) {
        return Boolean.TRUE.equals(live.get(ptr)) && frame != null && frame.hasData();
    }
}
