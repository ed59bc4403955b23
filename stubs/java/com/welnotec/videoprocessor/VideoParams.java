/*
 * Stand-in for the vision SDK's face tracking params (com.welnotec.videoprocessor.VideoParams).
 */
package com.welnotec.videoprocessor;

import com.welnotec.FaceParams;
import com.welnotec.beauty.XCameraWarpLevelParams;

/**
 * Face tracking settings as public fields, added to those of FaceParams.
 */
public class VideoParams extends FaceParams {
    public boolean expression_switch_;
    public boolean eye_classify_switch_;
    public boolean beauty_switch_;
    public int warp_type_;
    public boolean multifaces_switch_;
    public float warp_level1_;
    public float warp_level2_;
    public XCameraWarpLevelParams warp_level_group_;
    public boolean skin_switch_;
    public boolean face_warp_gradual_switch_;
    public int face_warp_gradual_thresh_;
    public int face_alignment_version_;
    public int video_processor_frame_skip_;
}
