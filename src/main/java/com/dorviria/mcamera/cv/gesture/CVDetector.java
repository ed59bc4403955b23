package com.dorviria.mcamera.cv.gesture;

import com.dorviria.mcamera.cv.FaceDetectInterface;
import com.dorviria.mcamera.cv.detect.IDetectManager;

/**
 * A detector fed with the MMCVInfo of each frame; what it finds goes to gestureDetectorListener.
 */
public abstract class CVDetector implements FaceDetectInterface {

    public IDetectManager.IGestureDetectListener gestureDetectorListener;

    public abstract void startDetect();

    public abstract void stopDetect();

    public abstract void setDetectInterval(int interval);

    /**
     * Frames are detected on the caller's thread, so no pending detection is left to drop.
     */
    public void cancel() {
    }
}
