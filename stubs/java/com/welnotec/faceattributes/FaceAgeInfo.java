/*
 * Stand-in for the vision SDK's FaceAge info (com.welnotec.faceattributes.FaceAgeInfo); the natives take it
 * through FaceAge.ProcessFrame.
 */
package com.welnotec.faceattributes;

public class FaceAgeInfo {
}
