/*
 * Stand-in for the vision SDK's face tracking result (com.welnotec.videoprocessor.VideoInfo).
 */
package com.welnotec.videoprocessor;

import com.welnotec.SingleFaceInfo;

public class VideoInfo {
    public SingleFaceInfo[] facesinfo_;
    public FaceAttribute[] faces_attributes_;
    public float[] src_warp_points_;
    public float[] dst_warp_points_;
}
