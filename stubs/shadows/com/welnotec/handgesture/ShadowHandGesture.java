/*
 * Shadow standing in for the natives of the vision SDK's HandGesture (hand gesture detection): see
 * NativeModelHandles. A processed frame finds no hand.
 */
package com.welnotec.handgesture;

import com.welnotec.MMBox;
import com.welnotec.MMFrame;
import com.welnotec.NativeModelHandles;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(HandGesture.class)
public class ShadowHandGesture {

    @Implementation
    protected static long nativeCreate() {
        return NativeModelHandles.create();
    }

    @Implementation
    protected static void nativeRelease(long ptr) {
        NativeModelHandles.release(ptr);
    }

    @Implementation
    protected static boolean nativeLoadModel(long ptr, byte[] model) {
        return NativeModelHandles.load(ptr, model);
    }

    @Implementation
    protected static boolean nativeProcessFrame(long ptr, MMFrame frame, HandGestureParams params, HandGestureInfo info) {
        if (!NativeModelHandles.process(ptr, frame)) {
            return false;
        }
        info.hand_gesture_results_ = new MMBox[0];
        return true;
    }
}
