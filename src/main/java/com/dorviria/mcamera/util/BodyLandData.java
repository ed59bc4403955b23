/*
 * Mutable holder exposing one body-landmark result through its public field.
 */
package com.dorviria.mcamera.util;

import com.welnotec.bodylandmark.BodyLandmarkPostInfo;

public class BodyLandData {

    public BodyLandmarkPostInfo info;

}
