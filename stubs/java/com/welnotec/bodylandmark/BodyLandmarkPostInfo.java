/*
 * Stand-in for the vision SDK's body landmark result (com.welnotec.bodylandmark.BodyLandmarkPostInfo):
 * one row of key points per person found.
 */
package com.welnotec.bodylandmark;

public class BodyLandmarkPostInfo {
    public float[][] multi_person_;
}
