/*
 * Stand-in for the vision SDK's object detector (com.welnotec.objectdetect.ObjectDetect): it loads
 * when its model has bytes; a loaded detector finds no object in a frame.
 */
package com.welnotec.objectdetect;

import com.welnotec.MMBox;
import com.welnotec.MMFrame;
import com.welnotec.ReadFile2Bytes;

public class ObjectDetect {
    private boolean loaded = false;

    public synchronized boolean LoadModel(String modelPath) {
        return LoadModel(ReadFile2Bytes.StringPath2Bytes(modelPath));
    }

    public synchronized boolean LoadModel(byte[] model) {
        loaded = ReadFile2Bytes.hasBytes(model);
        return loaded;
    }

    public synchronized boolean ProcessFrame(MMFrame frame, ObjectDetectParams params, ObjectDetectInfo info) {
        if (!loaded || frame == null || info == null) {
            return false;
        }
        info.detect_results_ = new MMBox[0];
        return true;
    }

    public synchronized void Release() {
        loaded = false;
    }
}
