/*
 * Stand-in for the vision SDK's FaceGender info (com.welnotec.faceattributes.FaceGenderInfo); the natives take it
 * through FaceGender.ProcessFrame.
 */
package com.welnotec.faceattributes;

public class FaceGenderInfo {
}
