/*
 * Stand-in for the vision SDK's body warp levels of one group (com.welnotec.beauty.BodyWarpGroup).
 */
package com.welnotec.beauty;

public class BodyWarpGroup {
    public float body_width_;
    public float legs_length_;
    public float up_body_scale_factor_;
}
