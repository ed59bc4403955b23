package com.dorviria.mcamera.cv;

import android.util.Log;

public final class ModelLoadTask implements Runnable {
  public final com.dorviria.mcamera.cv.ObjectDetector detector;

  public ModelLoadTask(ObjectDetector detector) {
    this.detector = detector;
  }

  @Override
  public final void run() {
    // Runs on a worker thread, and the volatile write makes the result visible to objectDetect. On
    // failure startLoad stays true, so there is no retry until release().
    this.detector.isLoadedModel = this.detector.objectDetect.LoadModel(this.detector.modelPath);
    if (!this.detector.isLoadedModel)
    {
      Log.v("beauty-model", String.format("od model is invalid:%s", this.detector.modelPath));
      return;
    }
  }
}
