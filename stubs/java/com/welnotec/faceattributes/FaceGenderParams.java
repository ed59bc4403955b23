/*
 * Stand-in for the vision SDK's FaceGender params (com.welnotec.faceattributes.FaceGenderParams); the natives take it
 * through FaceGender.ProcessFrame.
 */
package com.welnotec.faceattributes;

public class FaceGenderParams {
}
