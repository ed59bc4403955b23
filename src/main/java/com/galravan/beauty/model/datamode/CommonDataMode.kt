package com.galravan.beauty.model.datamode

/**
 * Defaults to no flip and no rotation; both stay mutable.
 */
class CommonDataMode : AbsSourceDataMode() {
   override var isNeedFlip: Boolean = false
   override var cameraRotationDegree: Int = 0
}
