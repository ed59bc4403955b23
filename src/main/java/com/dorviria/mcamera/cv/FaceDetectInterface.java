/*
 * Declares the one call through which an MMCVInfo frame result is passed on.
 */
package com.dorviria.mcamera.cv;

public interface FaceDetectInterface {

    abstract void setMMCVInfo(MMCVInfo mmcvInfo);
}
