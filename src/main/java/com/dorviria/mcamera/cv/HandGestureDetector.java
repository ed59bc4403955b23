/*
 * Runs hand-gesture recognition through one shared HandGesture engine. loadModel stores the path
 * and loads it, and processFrame copies the inherited rotation and flip state plus gestureType
 * into one reused params object before each frame. release frees the engine. Every method that
 * touches the engine synchronizes on the detector, so a release cannot interleave with a frame.
 */
package com.dorviria.mcamera.cv;

import android.text.TextUtils;

import com.welnotec.MMFrame;
import com.welnotec.handgesture.HandGesture;
import com.welnotec.handgesture.HandGestureInfo;
import com.welnotec.handgesture.HandGestureParams;

/**
 * 手势识别处理类
 */
public final class HandGestureDetector extends DetectionState {
    public HandGestureParams handGestureParams = new HandGestureParams();
    public HandGesture handGesture;
    public String modelPath;
    public int gestureType = 0;


    public HandGestureDetector() {
    }

    public static final class HandGestureDetectorHolder {
        public static HandGestureDetector instance = new HandGestureDetector();

        public static HandGestureDetector get() {
            return instance;
        }
    }

    private void initHandGesture() {
        if (null == handGesture) {
            handGesture = new HandGesture();
        }
    }

    /**
     * The path is stored even when it is empty, and reloadModel reads it back later; an empty or
     * null path returns false without loading.
     */
    public final synchronized boolean loadModel(String modelPath) {
        this.modelPath = modelPath;
        initHandGesture();
        if (!TextUtils.isEmpty(modelPath)) {
            return handGesture.LoadModel(modelPath);
        }
        return false;
    }

    /**
     * After release() this builds a new engine and loads the stored path again.
     */
    public final synchronized void reloadModel() {
        initHandGesture();
        if (!TextUtils.isEmpty(modelPath)) {
            loadModel(modelPath);
        }
    }

    public final synchronized void release() {
        if (handGesture!= null) {
            handGesture.Release();
            handGesture= null;
        }
    }

    public final synchronized HandGestureInfo processFrame(MMFrame frame) {
        handGestureParams.restore_degree_=restoreDegree;
        handGestureParams.rotate_degree_=rotateDegree;
        handGestureParams.fliped_show_=flipShow;
        handGestureParams.handgesture_type_ = gestureType;
        HandGestureInfo hgInfo = new HandGestureInfo();
        // With no engine, for example after release() with no reload, the result is null rather
        // than an empty info, so callers must check for null.
        if (handGesture != null) {
            handGesture.ProcessFrame(frame, handGestureParams, hgInfo);
        }else {
            hgInfo=null;
        }
        return hgInfo;
    }
}
