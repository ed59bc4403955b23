/*
 * Stand-in for the vision SDK's face processor params (com.welnotec.FaceParams).
 */
package com.welnotec;

public class FaceParams extends BaseParams {
    public int max_faces_ = 1;
    public float keypoints_stable_coef_;
    public int pose_estimation_type_;
    public float pose_stable_coef_;
    public boolean detect_single_frame_;
    public boolean image_quality_controller_;
    public boolean use_npd_;
    public boolean mouth_sg;
    public boolean use_mix_;
    public boolean npd_accelerate_;
    public boolean asynchronous_face_detect_;
    public float[] constraint_euler_angles_;
    public boolean feature_strict_;
    public int save_features_version_;
    public boolean supper_stable_mode_;
    public double fov_;
    public double zFar_;
    public double zNear_;
    public boolean save_features_;
    public boolean asynchronous_save_features_;
    public boolean debug_on_;
    public String debug_output_;
    public int frame_interval_;
}
