package com.mm.beauty.stickerengine

import com.mm.beauty.config2.FeatureChecker
import com.dorviria.mcamera.cv.MMCVInfo
import com.dorviria.mcamera.cv.gesture.HandGestureDetector

/**
 * Runs hand gesture detection for its sticker module and tells which gestures may trigger.
 */
class GestureDetectOwner(val host: LightningStickerModule) {

    val detector by lazy {
        HandGestureDetector().apply { gestureDetectorListener = GestureDetectListener(this@GestureDetectOwner) }
    }

    /**
     * A gesture class counts only when it is in FeatureChecker's map and its trigger is licensed.
     */
    fun gestureDetect(name: String): Boolean {
        val feature = FeatureChecker.supportGestureMap[name] ?: return false
        return FeatureChecker.isTriggerEnabled(feature)
    }

    fun detect(cvInfo: MMCVInfo) {
        detector.setMMCVInfo(cvInfo)
    }

    fun release() {
        detector.stopDetect()
    }
}
