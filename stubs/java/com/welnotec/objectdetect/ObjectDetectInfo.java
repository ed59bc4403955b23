/*
 * Stand-in for the vision SDK's object detection result (com.welnotec.objectdetect.ObjectDetectInfo).
 */
package com.welnotec.objectdetect;

import com.welnotec.MMBox;

public class ObjectDetectInfo {
    public MMBox[] detect_results_;
}
