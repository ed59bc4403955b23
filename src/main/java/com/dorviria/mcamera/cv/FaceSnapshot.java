/*
 * Copies one frame's face data, the attribute block and the face info, into a new snapshot;
 * clone() returns the same kind of copy.
 */
package com.dorviria.mcamera.cv;

import androidx.annotation.NonNull;

import com.dorviria.mcamera.util.ArrayUtils;
import com.dorviria.mcamera.util.MMCvInfoHelper;
import com.welnotec.SingleFaceInfo;
import com.welnotec.videoprocessor.FaceAttribute;

/**
 * 保存一帧的face信息
 */
public final class FaceSnapshot implements Cloneable {
  public FaceAttribute attribute;
  public SingleFaceInfo faceInfo;

  /**
   * 将检测到的人脸信息copy保存到内存中
   */
  @NonNull
  public final FaceSnapshot copy() {
    FaceSnapshot snapshot = new FaceSnapshot();
    // A null attribute stays null in the snapshot; otherwise each landmark and skin-threshold
    // array goes through ArrayUtils.copyFloats, and the eye probabilities and expression are
    // assigned.
    if (attribute != null) {
      snapshot.attribute = new FaceAttribute();
      snapshot.attribute.skin_threshold_ = ArrayUtils.copyFloats(this.attribute.skin_threshold_);
      snapshot.attribute.warped_landmarks68_ = ArrayUtils.copyFloats(this.attribute.warped_landmarks68_);
      snapshot.attribute.warped_landmarks96_ = ArrayUtils.copyFloats(this.attribute.warped_landmarks96_);
      snapshot.attribute.warped_landmarks104_ = ArrayUtils.copyFloats(this.attribute.warped_landmarks104_);
      snapshot.attribute.warped_landmarks240_ = ArrayUtils.copyFloats(this.attribute.warped_landmarks240_);
      snapshot.attribute.warped_landmarks106_ = ArrayUtils.copyFloats(this.attribute.warped_landmarks106_);
      snapshot.attribute.left_eye_close_prob_ = this.attribute.left_eye_close_prob_;
      snapshot.attribute.right_eye_close_prob_ = this.attribute.right_eye_close_prob_;
      snapshot.attribute.expression_ = this.attribute.expression_;
    }
    // faceInfo is handed to the helper even when it is null, with no check here.
    snapshot.faceInfo = MMCvInfoHelper.copySingleFaceInfo(faceInfo);
    return snapshot;
  }

  @NonNull
  @Override
  public final Object clone() {
    // Calls copy() instead of super.clone(), so no CloneNotSupportedException can arise and the
    // result is built field by field.
    return copy();
  }
}
