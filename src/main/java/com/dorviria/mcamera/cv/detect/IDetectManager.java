package com.dorviria.mcamera.cv.detect;

import com.dorviria.mcamera.cv.MMCVBoxes;

/**
 * Listeners for the boxes the detectors find in a frame.
 */
public interface IDetectManager {

    /**
     * Told the hand gesture boxes of each processed frame.
     */
    interface IGestureDetectListener {
        void onGestureDetected(MMCVBoxes boxes);
    }

    /**
     * Told the object boxes of each processed frame.
     */
    interface IObjectDetectListener {
        void onObjectDetected(MMCVBoxes boxes);
    }
}
