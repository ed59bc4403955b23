package com.dorviria.mcamera.util;

import android.util.Log;

import com.dorviria.mcamera.cv.FaceRigDataInfo;
import com.dorviria.mcamera.cv.MMFrameInfo;
import com.dorviria.mcamera.cv.MMParamsInfo;
import com.welnotec.facerigv3.FacerigV3;
import com.welnotec.videoprocessor.VideoInfo;

/**
 * 个性化模型（FaceRig）处理。The registered handler supplies the facerig, fd and fa models; they are
 * loaded on the first frame, and each frame then yields the rig data together with its face info.
 */
public class FacerigHelper {

    private static FaceRigHandler faceRigHandler;
    private static FacerigV3 facerig;
    private static boolean loaded = false;

    /**
     * A new handler drops the loaded models, so the next frame loads the handler's own.
     */
    public static synchronized void registerFaceRigHandler(FaceRigHandler handler) {
        release();
        faceRigHandler = handler;
    }

    public static synchronized boolean isUseFacerig() {
        return faceRigHandler != null;
    }

    /**
     * Returns null without a handler or when the models do not load.
     */
    public static synchronized FaceRigDataInfo process(MMFrameInfo frameInfo, MMParamsInfo paramsInfo) {
        if (faceRigHandler == null) {
            return null;
        }
        if (facerig == null) {
            facerig = new FacerigV3();
            loaded = facerig.LoadModel(faceRigHandler.onLoadFaceRigModel(),
                    faceRigHandler.onLoadFdModel(), faceRigHandler.onLoadFaModel());
            if (!loaded) {
                Log.v("beauty-model", "facerig model is invalid");
            }
        }
        if (!loaded) {
            return null;
        }
        FaceRigDataInfo data = new FaceRigDataInfo();
        data.setVideoInfo(new VideoInfo());
        facerig.ProcessFrame(frameInfo.getFrame(), paramsInfo.getVideoParams(), data.getVideoInfo(), data.info);
        return data;
    }

    private static void release() {
        if (facerig != null) {
            facerig.Release();
            facerig = null;
        }
        loaded = false;
    }
}
