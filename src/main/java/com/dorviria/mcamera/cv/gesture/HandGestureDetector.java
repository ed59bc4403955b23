/*
 * Feeds camera frames to one hand-gesture engine, reached through a holder in the cv package, and
 * passes its results to the inherited gesture listener. startDetect reloads the engine's model,
 * and stopDetect cancels and then releases it. Every frame reuses the frameInfo field.
 */
package com.dorviria.mcamera.cv.gesture;

import com.dorviria.mcamera.cv.MMCVBoxes;
import com.dorviria.mcamera.cv.MMCVInfo;
import com.dorviria.mcamera.cv.MMFrameInfo;
import com.dorviria.mcamera.util.ImageFrame;
import com.welnotec.handgesture.HandGestureInfo;

public final class HandGestureDetector extends CVDetector {
    /**
     * Reused for every frame; setMMCVInfo overwrites each field it sets before each processFrame
     * call.
     */
    public MMFrameInfo frameInfo = new MMFrameInfo();

    public static com.dorviria.mcamera.cv.HandGestureDetector getDetector() {
        return com.dorviria.mcamera.cv.HandGestureDetector.HandGestureDetectorHolder.get();
    }

    @Override
    public final void startDetect() {
        com.dorviria.mcamera.cv.HandGestureDetector.HandGestureDetectorHolder.get().reloadModel();
    }

    @Override
    public final void stopDetect() {
        // The inherited cancel runs before the engine is released.
        cancel();
        com.dorviria.mcamera.cv.HandGestureDetector.HandGestureDetectorHolder.get().release();
    }

    /**
     * Empty, so the requested interval has no effect.
     */
    @Override
    public final void setDetectInterval(int interval) {
    }

    @Override
    public final void setMMCVInfo(MMCVInfo mmCVInfo) {
        MMCVBoxes detectBoxes = new MMCVBoxes();

        frameInfo.setFormat(ImageFrame.MMFormat.FMT_NV21);
        // Step equals width, so rows are read unpadded; a 1280-wide frame has 1280-byte rows.
        frameInfo.setStep(mmCVInfo.width);
        frameInfo.setWidth(mmCVInfo.width);
        frameInfo.setHeight(mmCVInfo.height);
        frameInfo.setDataPtr(mmCVInfo.frameData);
        frameInfo.setDataLen(mmCVInfo.frameData.length);

        // Orientation and mirroring are set before processFrame so they apply to this frame.
        com.dorviria.mcamera.cv.HandGestureDetector.HandGestureDetectorHolder.get().setRestoreDegree(mmCVInfo.restoreDegree);
        com.dorviria.mcamera.cv.HandGestureDetector.HandGestureDetectorHolder.get().setRotateDegree(mmCVInfo.cameraDegree);
        com.dorviria.mcamera.cv.HandGestureDetector.HandGestureDetectorHolder.get().setFlipShow(mmCVInfo.isFrontCamera);

        HandGestureInfo handGestureInfo = com.dorviria.mcamera.cv.HandGestureDetector.HandGestureDetectorHolder.get().processFrame(frameInfo.getFrame());
        // A null result skips the listener; any non-null result reaches it in a new boxes object.
        if (handGestureInfo != null) {
            detectBoxes.setDetectResult(handGestureInfo.hand_gesture_results_);
            if (null != gestureDetectorListener) {
                gestureDetectorListener.onGestureDetected(detectBoxes);
            }
        }

    }

}
