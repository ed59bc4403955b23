package com.dorviria.mcamera.cv;

/**
 * Plain state holder for the frame rotation and flip values that HandGestureDetector passes on.
 */
public abstract class DetectionState {
  public int restoreDegree = 0;
  public int rotateDegree = 0;
  public boolean flipShow = false;

  public final void setRestoreDegree(int restoreDegree) {
    this.restoreDegree = restoreDegree;
  }

  public final void setFlipShow(boolean flipShow) {
    this.flipShow = flipShow;
  }

  public final void setRotateDegree(int rotateDegree) {
    this.rotateDegree = rotateDegree;
  }
}
