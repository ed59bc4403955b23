package com.dorviria.mcamera.cv;

import android.util.Log;

import com.welnotec.objectdetect.ObjectDetect;

public final class ModelLoadTask implements Runnable {
  public final ObjectDetector detector;

  public ModelLoadTask(ObjectDetector detector) {
    this.detector = detector;
  }

  @Override
  public final void run() {
    // Runs on a worker thread, and the volatile write makes the result visible to objectDetect. On
    // failure startLoad stays true, so there is no retry until release(). A release() before or
    // during the load leaves isLoadedModel false.
    ObjectDetect objectDetect = this.detector.objectDetect;
    boolean loaded = objectDetect != null && objectDetect.LoadModel(this.detector.modelPath);
    synchronized (this.detector) {
      this.detector.isLoadedModel = loaded && this.detector.objectDetect == objectDetect;
    }
    if (!this.detector.isLoadedModel)
    {
      Log.v("beauty-model", String.format("od model is invalid:%s", this.detector.modelPath));
      return;
    }
  }
}
