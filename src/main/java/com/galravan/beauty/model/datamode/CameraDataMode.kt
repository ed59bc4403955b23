package com.galravan.beauty.model.datamode

class CameraDataMode(
    val isFrontCamera: Boolean,
    override val cameraRotationDegree : Int = 90
) : AbsSourceDataMode() {



    /**
     * Only front-camera frames are flipped; rotation is set separately.
     */
    override val isNeedFlip: Boolean
        get() = isFrontCamera

}
