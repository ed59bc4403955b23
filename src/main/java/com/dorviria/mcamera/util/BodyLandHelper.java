package com.dorviria.mcamera.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.galravan.baseutil.thread.ThreadUtils;
import com.dorviria.mcamera.cv.MMFrameInfo;
import com.dorviria.mcamera.cv.MMParamsInfo;
import com.welnotec.bodylandmark.BodyLandmark;
import com.welnotec.bodylandmark.BodyLandmarkParams;
import com.welnotec.bodylandmark.BodyLandmarkPostInfo;

import java.io.File;

public class BodyLandHelper {

    public BodyLandmark bodyLandmark;
    public String modelPath;
    /**
     * Three states: -1 not yet checked, 0 absent, 1 present. isHardwareSupported fills these in.
     */
    public int openCLExists = -1;
    public int qualcommCPU = -1;
    /**
     * Set when a background load starts and cleared, with isLoadedModel, when setModelPath keeps a
     * new path, so each path kept starts at most one load.
     */
    public boolean startLoad = false;
    public volatile boolean isLoadedModel = false;

    /**
     * Paths that do not exist are ignored. Any existing native model is released before the new
     * path is kept, and the next frame loads the model again.
     */
    synchronized public void setModelPath(String path) {
        if (FileUtil.exist(path)) {
            if (bodyLandmark != null) {
                bodyLandmark.Release();
                this.bodyLandmark = null;
            }
            isLoadedModel = false;
            startLoad = false;
            this.modelPath = path;
        }
    }

    synchronized public void process(MMFrameInfo frame, MMParamsInfo paramsInfo, BodyLandmarkPostInfo info) {
        if (modelPath == null || !new File(modelPath).exists()) {
            Log.v("beauty-model", String.format("body model is invalid:%s", modelPath));
            return;
        }
        if (info == null) {
            return;
        }
        // The load runs on a background thread. Frames that arrive before isLoadedModel turns true
        // are skipped, not queued.
        if (!startLoad && !isLoadedModel) {
            startLoad = true;
            // Kept from the start, so a release() or a new path during the load releases this
            // model, and the load's result is then dropped.
            final BodyLandmark model = bodyLandmark = new BodyLandmark();
            final String path = modelPath;
            ThreadUtils.execute(ThreadUtils.TYPE_RIGHT_NOW, new Runnable() {
                @Override
                public void run() {
                    boolean loaded = model.LoadModel(path);
                    synchronized (BodyLandHelper.this) {
                        // isLoadedModel is volatile so the processing thread sees this result.
                        isLoadedModel = loaded && bodyLandmark == model;
                    }
                    if (!isLoadedModel) {
                        Log.v("beauty-model", String.format("body model is invalid:%s", modelPath));
                    }
                }
            });
        }
        if (isLoadedModel) {
            bodyLandmark.ProcessFrame(
                    frame.getFrame(),
                    (BodyLandmarkParams) paramsInfo.getParams(), info);
        }
    }

    synchronized public void release() {
        if (bodyLandmark != null) {
            bodyLandmark.Release();
            bodyLandmark = null;
        }
        modelPath = null;
    }

    /**
     * @return 检测是否硬件支持
     * @description 需要确认是否支持OpenCL和CPU型号是否qualcomm
     */
    public boolean isHardwareSupported() {
        // A cached 0 returns at once, so the library check and the cpuinfo read each run at most
        // once.
        if (openCLExists == 0 || qualcommCPU == 0) {
            return false;
        }
        if (openCLExists == -1) {
            openCLExists = FileUtil.exist("/system/vendor/lib/libOpenCL.so") ? 1 : 0;
        }
        if (qualcommCPU == -1) {
            String hardWare;
            String cpuInfo = FileUtil.readString("/proc/cpuinfo");
            if (!TextUtils.isEmpty(cpuInfo) && (cpuInfo.toLowerCase().contains("qualcomm") || cpuInfo.toLowerCase().contains("qcom"))) {
                qualcommCPU = 1;
            } else {
                qualcommCPU = 0;
            }
            hardWare = Build.HARDWARE;
            // Build.HARDWARE is consulted only when cpuinfo did not name the vendor.
            if (qualcommCPU == 0 && !TextUtils.isEmpty(hardWare)) {
                if (hardWare.toLowerCase().contains("qualcomm") || hardWare.toLowerCase().contains("qcom")) {
                    qualcommCPU = 1;
                } else {
                    qualcommCPU = 0;
                }
            }
        }
        if (openCLExists == 1 && qualcommCPU == 1) {
            return true;
        } else {
            return false;
        }
    }
}
