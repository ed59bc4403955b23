/*
 * Non-camera input source with no flip and Degree0 rotation; both stay mutable afterwards.
 */
package com.galravan.beauty.model.datamode

import com.galravan.beauty.Constants

class CommonDataMode : AbsSourceDataMode() {
   override var isNeedFlip: Boolean = false
   override var cameraRotationDegree: Int = Constants.RotationDegree.Degree0
}
