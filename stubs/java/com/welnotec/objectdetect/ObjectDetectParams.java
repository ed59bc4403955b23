/*
 * Stand-in for the vision SDK's object detection params (com.welnotec.objectdetect.ObjectDetectParams).
 */
package com.welnotec.objectdetect;

import com.welnotec.BaseParams;

public class ObjectDetectParams extends BaseParams {
}
