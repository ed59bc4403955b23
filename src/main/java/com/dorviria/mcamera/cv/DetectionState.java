package com.dorviria.mcamera.cv;

/**
 * Plain state holder. HandGestureDetector reuses these fields as frame rotation and flip values.
 */
public abstract class DetectionState {
  public int type = 0;
  public int level = 0;
  public boolean enabled = false;

  public final void setType(int type) {
    this.type = type;
  }

  public final void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public final void setLevel(int level) {
    this.level = level;
  }
}
