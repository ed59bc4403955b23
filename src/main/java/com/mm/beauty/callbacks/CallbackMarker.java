/*
 * Reports the surface size and the output size, each as a Point.
 */
package com.mm.beauty.callbacks;

import android.graphics.Point;

/**
 * 回调标记
 */
public interface CallbackMarker {
    Point getSurfaceSize();

    Point getOutputSize();
}
