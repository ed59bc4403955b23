/*
 * Stand-in for the vision SDK's face tracker (com.welnotec.videoprocessor.VideoProcessor): it loads
 * when both model files have bytes; a loaded tracker reports one face, whose rectangle is the whole
 * frame, for a frame that holds data, and no face otherwise.
 */
package com.welnotec.videoprocessor;

import com.welnotec.MMFrame;
import com.welnotec.ReadFile2Bytes;
import com.welnotec.SingleFaceInfo;

public class VideoProcessor {
    private boolean loaded = false;

    public synchronized boolean LoadModel(String fdModelPath, String faModelPath) {
        loaded = ReadFile2Bytes.hasBytes(ReadFile2Bytes.StringPath2Bytes(fdModelPath))
                && ReadFile2Bytes.hasBytes(ReadFile2Bytes.StringPath2Bytes(faModelPath));
        return loaded;
    }

    public synchronized boolean ProcessFrame(MMFrame frame, VideoParams params, VideoInfo info) {
        if (!loaded || info == null) {
            return false;
        }
        if (frame == null || !frame.hasData()) {
            info.facesinfo_ = new SingleFaceInfo[0];
            info.faces_attributes_ = new FaceAttribute[0];
            return false;
        }
        SingleFaceInfo face = new SingleFaceInfo();
        face.face_rect_ = new float[]{0, 0, frame.width_, frame.height_};
        face.orig_face_rect_ = new float[]{0, 0, frame.width_, frame.height_};
        info.facesinfo_ = new SingleFaceInfo[]{face};
        info.faces_attributes_ = new FaceAttribute[]{new FaceAttribute()};
        return true;
    }

    public synchronized void Release() {
        loaded = false;
    }
}
