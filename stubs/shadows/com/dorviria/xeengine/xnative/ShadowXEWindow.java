/*
 * Shadow standing in for the natives of the engine library's window (XEWindow): its size is the one
 * its director was last resized to (0 before), and each begin, move or end call is kept in touches.
 */
package com.dorviria.xeengine.xnative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Touch natives append a Touch holding the caller's arrays uncopied; sizes are read from the
 * director shadow's static map.
 */
@Implements(XEWindow.class)
public class ShadowXEWindow {

    public static class Touch {
        public final String phase;
        public final int count;
        public final int[] ids;
        public final float[] xs;
        public final float[] ys;

        Touch(String phase, int count, int[] ids, float[] xs, float[] ys) {
            this.phase = phase;
            this.count = count;
            this.ids = ids;
            this.xs = xs;
            this.ys = ys;
        }
    }

    public final List<Touch> touches = new ArrayList<>();

    @Implementation
    protected int nativeGetWidth(long nativeHandle) {
        // Found only when this handle equals a director's windowHandle.
        int[] size = ShadowXEDirectorNative.windowSizes.get(nativeHandle);
        return size == null ? 0 : size[0];
    }

    @Implementation
    protected int nativeGetHeight(long nativeHandle) {
        int[] size = ShadowXEDirectorNative.windowSizes.get(nativeHandle);
        return size == null ? 0 : size[1];
    }

    @Implementation
    protected void nativeHandleTouchesBegin(long nativeHandle, int touchCount, int[] ids, float[] xs, float[] ys) {
        touches.add(new Touch("begin", touchCount, ids, xs, ys));
    }

    @Implementation
    protected void nativeHandleTouchesMove(long nativeHandle, int touchCount, int[] ids, float[] xs, float[] ys) {
        touches.add(new Touch("move", touchCount, ids, xs, ys));
    }

    @Implementation
    protected void nativeHandleTouchesEnd(long nativeHandle, int touchCount, int[] ids, float[] xs, float[] ys) {
        touches.add(new Touch("end", touchCount, ids, xs, ys));
    }
}
