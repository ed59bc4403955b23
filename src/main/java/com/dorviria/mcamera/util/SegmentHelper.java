package com.dorviria.mcamera.util;

/**
 * 分割模型与当前帧的方向信息。The model path comes from the model loader; the camera facing and the
 * two degrees are updated by the render module manager on every tracked frame.
 */
public class SegmentHelper {

    public static String modelPath;
    public static boolean isFrontCamera = false;
    public static int restoreDegree = 0;
    public static int rotateDegree = 0;

    public static void setModelPath(String path) {
        modelPath = path;
    }

    public static void setIsFrontCamera(boolean frontCamera) {
        isFrontCamera = frontCamera;
    }

    public static void setRestoreDegree(int degree) {
        restoreDegree = degree;
    }

    public static void setRotateDegree(int degree) {
        rotateDegree = degree;
    }
}
