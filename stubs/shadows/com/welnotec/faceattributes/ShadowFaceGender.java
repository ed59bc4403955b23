/*
 * Shadow standing in for the natives of the vision SDK's FaceGender (face gender):
 * see NativeModelHandles. A processed frame finds nothing.
 */
package com.welnotec.faceattributes;

import com.welnotec.MMFrame;
import com.welnotec.NativeModelHandles;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FaceGender.class)
public class ShadowFaceGender {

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
    protected static boolean nativeProcessFrame(long ptr, MMFrame frame, FaceGenderParams params, FaceGenderInfo info) {
        return NativeModelHandles.process(ptr, frame);
    }
}
