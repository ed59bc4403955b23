/*
 * Stand-in for the vision SDK's per-face result (com.welnotec.SingleFaceInfo).
 */
package com.welnotec;

/**
 * Holds one face's result as plain public fields.
 */
public class SingleFaceInfo {
    public float[] modelview_matrix_;
    public float[] projection_matrix_opengl_;
    public float[] face_rect_;
    public float[] orig_face_rect_;
    public float[] orig_landmarks_96_;
    public float[] orig_landmarks_104_;
    public float[] landmarks_68_;
    public float[] landmarks_96_;
    public float[] landmarks_104_;
    public int features_quality_;
    public byte[] features_;
}
