package com.galravan.beauty.model.datamode

/**
 * Where a frame's data comes from: whether it must be flipped and how far the camera rotates it.
 */
abstract class AbsSourceDataMode {
    abstract val isNeedFlip: Boolean
    abstract val cameraRotationDegree: Int
}
