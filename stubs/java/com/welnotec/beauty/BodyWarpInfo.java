/*
 * Stand-in for the vision SDK's body warp result (com.welnotec.beauty.BodyWarpInfo).
 */
package com.welnotec.beauty;

public class BodyWarpInfo {
    public float[] src_warp_points_;
    public float[] dst_warp_points_;
}
