/*
 * Stand-in for the vision SDK's FaceAge params (com.welnotec.faceattributes.FaceAgeParams); the natives take it
 * through FaceAge.ProcessFrame.
 */
package com.welnotec.faceattributes;

public class FaceAgeParams {
}
