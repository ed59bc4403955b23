/*
 * Filters detection results down to the boxes the host's gestureDetector accepts and reports each
 * accepted box to the listener as a gesture. It then sends the accepted set, or the host's empty
 * set, to the engine dispatcher. The host's gestureDetected flag links calls: it is set on any hit
 * and cleared on the first empty result after one.
 */
package com.mm.beauty.stickerengine

import android.text.TextUtils
import com.galravan.beauty.module.sticker.DetectRect
import com.dorviria.mcamera.cv.MMCVBoxes
import com.dorviria.mcamera.cv.detect.IDetectManager
import com.welnotec.MMBox

class ObjectDetectListener(private val owner: ObjectDetectOwner) : IDetectManager.IObjectDetectListener {
    override fun onObjectDetected(boxes: MMCVBoxes?) {
        val stickerModule = owner.host
        val list = ArrayList<MMBox>()
        val resultBoxes = boxes?.detectResult
        // A null boxes argument and an empty detectResult both count as nothing detected.
        if (!(resultBoxes.isNullOrEmpty())) {
            for (mmBox in resultBoxes) {
                val className = mmBox.class_name_
                // Skips a box whose class index is 0 or below, whose name is empty, or whose name
                // the gesture detector rejects.
                if (mmBox.class_index_ <= 0 || TextUtils.isEmpty(className) || !stickerModule.gestureDetector.gestureDetect(
                        className
                    )
                ) {
                    continue
                }
                list.add(mmBox)
                stickerModule.gestureDetected = true
                owner.listener.onGestureDetected(
                    className, DetectRect(mmBox.x_, mmBox.y_, mmBox.width_, mmBox.height_)
                )
            }
        } else {
            // nothing detected: report a miss once after a previous hit
            if (stickerModule.gestureDetected) {
                stickerModule.gestureDetected = false
                owner.listener.onGestureMissed()
            }
        }
        if (list.isNotEmpty()) {
            val mmBoxes = list.toTypedArray()
            // Reuses the host's lazily created holder and overwrites its detectResult on each
            // call.
            stickerModule.boxesLazy.value.detectResult = mmBoxes
            stickerModule.lightningEngineFilter?.getEngineDispatcher()?.onObjectDetected(stickerModule.boxesLazy.value)
        } else {
            // The dispatcher is called on every invocation and gets the empty holder when no box
            // passed.
            stickerModule.lightningEngineFilter?.getEngineDispatcher()?.onObjectDetected(stickerModule.emptyBoxesLazy.value)
        }
    }
}
