/*
 * Plain data holder of landmark arrays, warp source and destination points, and a frame rectangle;
 * it has no behavior.
 */
package com.welnotec.beauty;

public class BeautyWarpInfo {
   public float[][] warped_landmarks68_;
   public float[][] warped_landmarks96_;
   public float[][] warped_landmarks104_;
   public float[][] warped_landmarks240_;
   public float[][] warped_landmarks106_;

   public float[] src_warp_points_;
   public float[] dst_warp_points_;
   public float[] frame_rect_;
}
