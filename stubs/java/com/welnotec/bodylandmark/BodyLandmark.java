/*
 * Stand-in for the vision SDK's body landmark detector (com.welnotec.bodylandmark.BodyLandmark): it
 * loads when its model file has bytes; a loaded detector finds no person in a frame.
 */
package com.welnotec.bodylandmark;

import com.welnotec.MMFrame;
import com.welnotec.ReadFile2Bytes;

public class BodyLandmark {
    private boolean loaded = false;

    public synchronized boolean LoadModel(String modelPath) {
        loaded = ReadFile2Bytes.hasBytes(ReadFile2Bytes.StringPath2Bytes(modelPath));
        return loaded;
    }

    public synchronized boolean ProcessFrame(MMFrame frame, BodyLandmarkParams params, BodyLandmarkPostInfo info) {
        if (!loaded || frame == null || info == null) {
            return false;
        }
        info.multi_person_ = new float[0][];
        return true;
    }

    public synchronized void Release() {
        loaded = false;
    }
}
