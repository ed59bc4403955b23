/*
 * Shadow standing in for the natives of the vision SDK's BeautyScore (beauty score):
 * see NativeModelHandles. A processed frame finds nothing.
 */
package com.welnotec.beautyscore;

import com.welnotec.MMFrame;
import com.welnotec.NativeModelHandles;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BeautyScore.class)
public class ShadowBeautyScore {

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
    protected static boolean nativeProcessFrame(long ptr, MMFrame frame, BeautyScoreParams params, BeautyScoreInfo info) {
        return NativeModelHandles.process(ptr, frame);
    }
}
