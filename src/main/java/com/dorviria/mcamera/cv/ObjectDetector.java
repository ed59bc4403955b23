/*
 * Runs object detection on frames with a model that is loaded lazily in the background.
 * loadModel(String) only records the path, and the first objectDetect call that finds the file
 * hands a ModelLoadTask to a worker thread. Frames reach the engine only after that task has set
 * isLoadedModel; earlier frames return with info untouched. release frees the engine and clears
 * both flags.
 */
package com.dorviria.mcamera.cv;

import android.text.TextUtils;
import android.util.Log;

import com.galravan.baseutil.thread.ThreadUtils;
import com.welnotec.MMFrame;
import com.welnotec.objectdetect.ObjectDetect;
import com.welnotec.objectdetect.ObjectDetectInfo;
import com.welnotec.objectdetect.ObjectDetectParams;

import java.io.File;

public class ObjectDetector {
    public ObjectDetect objectDetect;
    public String modelPath;
    /**
     * startLoad stops later frames from queuing a second load while one is pending; both flags are
     * volatile because the worker thread writes isLoadedModel.
     */
    public volatile boolean startLoad = false;
    public volatile boolean isLoadedModel = false;

    public static final class ObjectDetectorHolder {
        public static ObjectDetector instance = new ObjectDetector();

        public static ObjectDetector get() {
            return instance;
        }
    }

    public static ObjectDetector getInstance() {
        return ObjectDetectorHolder.get();
    }

    public ObjectDetector() {
    }

    private void initObjectDetect() {
        if (null == objectDetect) {
            objectDetect = new ObjectDetect();
        }
    }

    public void loadModel(String model_path) {
        initObjectDetect();
        modelPath = model_path;
    }

    public boolean loadModel(byte[] mm_data) {
        initObjectDetect();
        return objectDetect.LoadModel(mm_data);
    }

    public void objectDetect(MMFrame image, ObjectDetectParams params, ObjectDetectInfo info)
    {
        // The file check runs on every frame, so a missing model file skips detection even after a
        // load has succeeded.
        if (modelPath == null || !(new File(modelPath).exists()))
        {
            Log.v("beauty-model", String.format("od model is invalid:%s", modelPath));
            return;
        }

        if (!startLoad && !isLoadedModel && modelPath != null) {
            startLoad = true;
            ThreadUtils.execute(ThreadUtils.TYPE_RIGHT_NOW, new ModelLoadTask(this));
        }
        if (isLoadedModel) {
            objectDetect.ProcessFrame(image, params, info);
        }
    }

    public void create() {
        initObjectDetect();
        if (!TextUtils.isEmpty(modelPath)){
            loadModel(modelPath);
        }
    }

    public synchronized void release() {
        if (objectDetect != null) {
            objectDetect.Release();
            objectDetect = null;
        }
        startLoad = false;
        isLoadedModel = false;
    }
}
