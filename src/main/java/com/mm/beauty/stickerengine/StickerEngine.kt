/*
 * Chooses the sticker implementation once, on first use, and forwards loadMask, reset, release and
 * setCvInfo to it. LightningStickerModule is chosen only when FuncDelegate reports sticker support
 * and rendering is enabled. Otherwise NoopStickerModule is used. Because the choice is fixed for
 * this instance, flags that change later have no effect on it.
 */
package com.mm.beauty.stickerengine

import com.galravan.beauty.module.sticker.MaskLoadCallback
import com.mm.beauty.config2.FeatureChecker
import com.mm.beauty.config2.FuncDelegate
import com.mm.beauty.feature.FeatureMarker
import com.mm.beauty.sticker.FaceExpressionCallback
import com.mm.beauty.sticker.StickerModule
import com.dorviria.mcamera.cv.MMCVInfo
import com.dorviria.mcamera.mask.LightningEngineFilter
import java.io.File

class StickerEngine(lightningEngineFilter: LightningEngineFilter?, listener: StickerModule.GestureDetectedListener,filterChainOperator: FeatureMarker?) :
    StickerModuleBase(listener) {

    /**
     * The constructor arguments are captured here and read only when impl is first evaluated.
     */
    private val impl: Lazy<StickerModuleBase> = lazy {
        val funcDelegate = FuncDelegate
        if (funcDelegate.isStickerSupported() && FeatureChecker.isRenderingEnabled())
            LightningStickerModule(lightningEngineFilter, listener,filterChainOperator)
        else
            NoopStickerModule()
    }

    /**
     * Any forwarded call, including release, creates the implementation if it does not exist yet.
     */
    fun getImpl(): StickerModuleBase {
        return impl.value
    }

    override fun loadMask(
        faceMaskFilePath: File, callback: MaskLoadCallback, faceExpressionDetectStatusCallBack: FaceExpressionCallback
    ) {
        getImpl().loadMask(faceMaskFilePath, callback, faceExpressionDetectStatusCallBack)
    }

    override fun reset() {
        getImpl().reset()
    }

    override fun release() {
        getImpl().release()
    }

    override fun setCvInfo(mmcvInfo: MMCVInfo?) {
        getImpl().setCvInfo(mmcvInfo)
    }
}
