/*
 * Stand-in for the vision SDK's body warp params (com.welnotec.beauty.BodyWarpParams).
 */
package com.welnotec.beauty;

import com.welnotec.BaseParams;

public class BodyWarpParams extends BaseParams {
    public int image_width_;
    public int image_height_;
    public float[][] body_keypoints_;
    public boolean body_warp_gradual_switch_;
    public float body_warp_gradual_thresh_;
    public BodyWarpGroup[] body_warp_params_group_;
}
