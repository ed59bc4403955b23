/*
 * Stand-in for the vision SDK's face rig result (com.welnotec.facerigv3.FacerigV3Info).
 */
package com.welnotec.facerigv3;

public class FacerigV3Info {
    public float[] facerigV3_eulers_;
    public float[] facerigV3_scores_;
}
