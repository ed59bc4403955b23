package com.mm.beauty.stickerengine

import com.galravan.beauty.module.sticker.MaskLoadCallback
import com.mm.beauty.feature.FeatureMarker
import com.mm.beauty.render2.StickerModel
import com.mm.beauty.sticker.FaceExpressionCallback
import com.mm.beauty.sticker.StickerModule
import com.dorviria.mcamera.cv.MMCVBoxes
import com.dorviria.mcamera.cv.MMCVInfo
import com.dorviria.mcamera.mask.LightningEngineFilter
import com.welnotec.MMBox
import java.io.File

/**
 * 贴纸引擎实现：贴纸加到渲染引擎的贴纸层，手势和物体检测结果交给监听和引擎
 */
class LightningStickerModule(
    val lightningEngineFilter: LightningEngineFilter?,
    listener: StickerModule.GestureDetectedListener,
    val filterChainOperator: FeatureMarker?
) : StickerModuleBase(listener) {

    companion object {
        const val BUSINESS_TYPE = "sticker"
    }

    /**
     * Set by an accepted box; the next empty frame reports one miss and clears it.
     */
    @Volatile
    var gestureDetected = false

    // accepted boxes of a frame, handed to the engine
    val boxesLazy = lazy { MMCVBoxes() }

    // handed to the engine when a frame has no accepted box
    val emptyBoxesLazy = lazy { MMCVBoxes().apply { detectResult = arrayOf<MMBox>() } }

    val gestureDetector = GestureDetectOwner(this)

    val objectDetector = ObjectDetectOwner(this, listener)

    override fun loadMask(
        faceMaskFilePath: File, callback: MaskLoadCallback, faceExpressionDetectStatusCallBack: FaceExpressionCallback
    ) {
        val filter = lightningEngineFilter
        if (filter == null || !faceMaskFilePath.isDirectory) {
            callback.onMaskLoadSuccess(false)
            return
        }
        val model = StickerModel()
        model.modelId = faceMaskFilePath.absolutePath
        model.businessType = BUSINESS_TYPE
        model.path = faceMaskFilePath.absolutePath
        filter.addSticker(model)
        callback.onMaskLoadSuccess(true)
    }

    override fun reset() {
        lightningEngineFilter?.removeStickers(BUSINESS_TYPE)
    }

    override fun setCvInfo(mmcvInfo: MMCVInfo?) {
        // frames without data carry nothing to detect
        if (mmcvInfo?.frameData == null) return
        gestureDetector.detect(mmcvInfo)
        objectDetector.detect(mmcvInfo)
    }

    override fun release() {
        gestureDetector.release()
    }
}
