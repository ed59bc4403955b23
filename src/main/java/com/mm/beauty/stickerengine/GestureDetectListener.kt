/*
 * Passes raw gesture boxes from the detection manager to the host's engine dispatcher. It does
 * nothing when the filter or dispatcher is null.
 */
package com.mm.beauty.stickerengine

import com.dorviria.mcamera.cv.MMCVBoxes
import com.dorviria.mcamera.cv.detect.IDetectManager

class GestureDetectListener(private val owner: GestureDetectOwner) : IDetectManager.IGestureDetectListener {
    override fun onGestureDetected(boxes: MMCVBoxes) {
        owner.host.lightningEngineFilter?.getEngineDispatcher()?.onGestureDetected(boxes)
    }
}
