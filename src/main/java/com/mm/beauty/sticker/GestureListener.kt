/*
 * Forwards gesture hits and misses to the owning StickerModule's gestureCallback. Nothing happens
 * while that callback is null.
 */
package com.mm.beauty.sticker

import com.galravan.beauty.module.sticker.DetectRect

class GestureListener(private val owner: StickerModule) : StickerModule.GestureDetectedListener {
    override fun onGestureMissed() {
        owner.gestureCallback?.onGestureMiss()
    }

    override fun onGestureDetected(gestureName: String, rect: DetectRect) {
        owner.gestureCallback?.onDetectGesture(gestureName, rect)
    }
}
