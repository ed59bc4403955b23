/*
 * Stand-in for the vision SDK's per-face attributes (com.welnotec.videoprocessor.FaceAttribute).
 */
package com.welnotec.videoprocessor;

/**
 * Plain public fields for one face's attributes.
 */
public class FaceAttribute {
    public float[] skin_threshold_;
    public float[] warped_landmarks68_;
    public float[] warped_landmarks96_;
    public float[] warped_landmarks104_;
    public float[] warped_landmarks240_;
    public float[] warped_landmarks106_;
    public float left_eye_close_prob_;
    public float right_eye_close_prob_;
    public int expression_;
}
