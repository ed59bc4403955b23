/*
 * Stand-in for the vision SDK's face rig processor (com.welnotec.facerigv3.FacerigV3): it loads when
 * all three model buffers have bytes; a loaded processor finds no face in a frame.
 */
package com.welnotec.facerigv3;

import com.welnotec.MMFrame;
import com.welnotec.ReadFile2Bytes;
import com.welnotec.SingleFaceInfo;
import com.welnotec.videoprocessor.FaceAttribute;
import com.welnotec.videoprocessor.VideoInfo;
import com.welnotec.videoprocessor.VideoParams;

public class FacerigV3 {
    private boolean loaded = false;

    public synchronized boolean LoadModel(byte[] facerigModel, byte[] fdModel, byte[] faModel) {
        loaded = ReadFile2Bytes.hasBytes(facerigModel) && ReadFile2Bytes.hasBytes(fdModel)
                && ReadFile2Bytes.hasBytes(faModel);
        return loaded;
    }

    public synchronized boolean ProcessFrame(MMFrame frame, VideoParams params, VideoInfo videoInfo, FacerigV3Info info) {
        if (!loaded || frame == null || videoInfo == null) {
            return false;
        }
        videoInfo.facesinfo_ = new SingleFaceInfo[0];
        videoInfo.faces_attributes_ = new FaceAttribute[0];
        return true;
    }

    public synchronized void Release() {
        loaded = false;
    }
}
