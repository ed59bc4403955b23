/*
 * Wraps one frame's NV21 bytes from MMCVInfo for the shared ObjectDetector instance and passes the
 * resulting boxes to objectListener. frameInfo and params are kept and overwritten on every call,
 * while the result objects are new each time.
 */
package com.mm.beauty.stickerengine

import com.mm.beauty.sticker.StickerModule
import com.dorviria.mcamera.cv.MMCVBoxes
import com.dorviria.mcamera.cv.MMCVInfo
import com.dorviria.mcamera.cv.MMFrameInfo
import com.dorviria.mcamera.cv.ObjectDetector
import com.dorviria.mcamera.util.ImageFrame
import com.welnotec.objectdetect.ObjectDetectInfo
import com.welnotec.objectdetect.ObjectDetectParams

/**
 * Runs object detection on the frames of its sticker module; ObjectDetectListener takes the boxes.
 */
class ObjectDetectOwner(val host: LightningStickerModule, val listener: StickerModule.GestureDetectedListener) {

    val objectListener = ObjectDetectListener(this)

    val frameInfo = MMFrameInfo()

    val params = ObjectDetectParams()

    fun detect(cvInfo: MMCVInfo) {
        // tightly packed
        frameInfo.setFormat(ImageFrame.MMFormat.FMT_NV21)
        // Step equals width because the NV21 luma plane has one byte per pixel; a 720-pixel-wide
        // frame has a 720-byte row stride.
        frameInfo.setStep(cvInfo.width)
        frameInfo.setWidth(cvInfo.width)
        frameInfo.setHeight(cvInfo.height)
        frameInfo.setDataPtr(cvInfo.frameData)
        frameInfo.setDataLen(cvInfo.frameData.size)
        params.restore_degree_ = cvInfo.restoreDegree
        params.rotate_degree_ = cvInfo.cameraDegree
        params.fliped_show_ = cvInfo.isFrontCamera
        // A fresh ObjectDetectInfo and MMCVBoxes are made per call, so a frame that detects
        // nothing does not carry the previous frame's boxes.
        val info = ObjectDetectInfo()
        ObjectDetector.getInstance().objectDetect(frameInfo.getFrame(), params, info)
        val boxes = MMCVBoxes()
        boxes.detectResult = info.detect_results_
        objectListener.onObjectDetected(boxes)
    }
}
