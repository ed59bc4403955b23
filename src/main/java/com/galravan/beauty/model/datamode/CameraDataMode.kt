/*
 * Camera input source: frames are flipped exactly when the front camera is used, and rotation
 * defaults to Degree90.
 */
package com.galravan.beauty.model.datamode

import com.galravan.beauty.Constants

class CameraDataMode(
    val isFrontCamera: Boolean,
    override val cameraRotationDegree : Int = Constants.RotationDegree.Degree90
) : AbsSourceDataMode() {



    override val isNeedFlip: Boolean
        get() = isFrontCamera

}
