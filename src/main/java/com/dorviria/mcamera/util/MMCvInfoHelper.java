/*
 * Builds detection results anew, field by field. Float and byte arrays go through ArrayUtils. Each
 * face and each attribute entry is copied by its own method. Other fields are assigned directly.
 * Any field not named here keeps the default of a freshly constructed object.
 */
package com.dorviria.mcamera.util;

import com.welnotec.SingleFaceInfo;
import com.welnotec.videoprocessor.FaceAttribute;
import com.welnotec.videoprocessor.VideoInfo;

/**
 * Deep copies of the detection results, holding the fields that MMCVInfo, FaceSnapshot and
 * FaceRigDataInfo read. Each copy returns null for null input.
 */
public class MMCvInfoHelper {

    public static VideoInfo copyVideoInfo(VideoInfo src) {
        if (src == null) {
            return null;
        }
        VideoInfo dst = new VideoInfo();
        dst.src_warp_points_ = ArrayUtils.copyFloats(src.src_warp_points_);
        dst.dst_warp_points_ = ArrayUtils.copyFloats(src.dst_warp_points_);
        // A null array stays as the new VideoInfo leaves it. Otherwise the copy has the same
        // length, and null entries stay null: three faces with the middle one null copy to three
        // slots with slot 1 null.
        if (src.facesinfo_ != null) {
            dst.facesinfo_ = new SingleFaceInfo[src.facesinfo_.length];
            for (int i = 0; i < src.facesinfo_.length; i++) {
                dst.facesinfo_[i] = copySingleFaceInfo(src.facesinfo_[i]);
            }
        }
        if (src.faces_attributes_ != null) {
            dst.faces_attributes_ = new FaceAttribute[src.faces_attributes_.length];
            for (int i = 0; i < src.faces_attributes_.length; i++) {
                dst.faces_attributes_[i] = copyFaceAttribute(src.faces_attributes_[i]);
            }
        }
        return dst;
    }

    public static SingleFaceInfo copySingleFaceInfo(SingleFaceInfo src) {
        if (src == null) {
            return null;
        }
        SingleFaceInfo dst = new SingleFaceInfo();
        dst.modelview_matrix_ = ArrayUtils.copyFloats(src.modelview_matrix_);
        dst.projection_matrix_opengl_ = ArrayUtils.copyFloats(src.projection_matrix_opengl_);
        dst.face_rect_ = ArrayUtils.copyFloats(src.face_rect_);
        dst.orig_face_rect_ = ArrayUtils.copyFloats(src.orig_face_rect_);
        dst.orig_landmarks_96_ = ArrayUtils.copyFloats(src.orig_landmarks_96_);
        dst.orig_landmarks_104_ = ArrayUtils.copyFloats(src.orig_landmarks_104_);
        dst.landmarks_68_ = ArrayUtils.copyFloats(src.landmarks_68_);
        dst.landmarks_96_ = ArrayUtils.copyFloats(src.landmarks_96_);
        dst.landmarks_104_ = ArrayUtils.copyFloats(src.landmarks_104_);
        // Assigned directly rather than copied through ArrayUtils.
        dst.features_quality_ = src.features_quality_;
        dst.features_ = ArrayUtils.copyBytes(src.features_);
        return dst;
    }

    public static FaceAttribute copyFaceAttribute(FaceAttribute src) {
        if (src == null) {
            return null;
        }
        FaceAttribute dst = new FaceAttribute();
        dst.skin_threshold_ = ArrayUtils.copyFloats(src.skin_threshold_);
        dst.warped_landmarks68_ = ArrayUtils.copyFloats(src.warped_landmarks68_);
        dst.warped_landmarks96_ = ArrayUtils.copyFloats(src.warped_landmarks96_);
        dst.warped_landmarks104_ = ArrayUtils.copyFloats(src.warped_landmarks104_);
        dst.warped_landmarks240_ = ArrayUtils.copyFloats(src.warped_landmarks240_);
        dst.warped_landmarks106_ = ArrayUtils.copyFloats(src.warped_landmarks106_);
        // The eye and expression values are assigned directly, not copied through ArrayUtils.
        dst.left_eye_close_prob_ = src.left_eye_close_prob_;
        dst.right_eye_close_prob_ = src.right_eye_close_prob_;
        dst.expression_ = src.expression_;
        return dst;
    }
}
