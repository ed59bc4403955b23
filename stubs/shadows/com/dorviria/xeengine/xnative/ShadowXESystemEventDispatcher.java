/*
 * Shadow standing in for the natives of the engine library's system event dispatcher
 * (XESystemEventDispatcher): it keeps the last gesture and object boxes handed on to the engine.
 */
package com.dorviria.xeengine.xnative;

import com.dorviria.mcamera.cv.MMCVBoxes;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(XESystemEventDispatcher.class)
public class ShadowXESystemEventDispatcher {
    public MMCVBoxes gestureBoxes;
    public MMCVBoxes objectBoxes;

    @Implementation
    protected void nativeHandleGestureDetected(long nativeHandle, MMCVBoxes boxes) {
        gestureBoxes = boxes;
    }

    @Implementation
    protected void nativeHandleObjectDetected(long nativeHandle, MMCVBoxes boxes) {
        objectBoxes = boxes;
    }
}
