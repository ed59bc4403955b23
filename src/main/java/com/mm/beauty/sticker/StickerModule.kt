/*
 * Exposes sticker operations by forwarding each call to a StickerEngine created on first use. That
 * engine receives the filter, a lazily created GestureListener and filterChainOperator. The module
 * also serves as the FaceExpressionCallback passed to loadMask and records the status it receives.
 * removeModule resets first, then runs the superclass removal, then releases the engine.
 */
package com.mm.beauty.sticker

import com.galravan.beauty.module.IMMRenderModuleManager
import com.galravan.beauty.module.sticker.DetectRect
import com.galravan.beauty.module.sticker.IStickerModule
import com.galravan.beauty.module.sticker.MaskLoadCallback
import com.mm.beauty.stickerengine.StickerEngine
import com.mm.beauty.stickerengine.StickerModuleBase
import com.dorviria.mcamera.cv.MMCVInfo
import java.io.File

class StickerModule : IStickerModule(), FaceExpressionCallback {

    @Volatile var faceExpressionDetected = false
    var gestureCallback: IMMRenderModuleManager.IDetectGestureCallback? = null

    /**
     * lightningEngineFilter and filterChainOperator are read when the engine is first created, so
     * later reassignments do not reach it.
     */
    val authLazy = lazy {
        StickerEngine(lightningEngineFilter, gestureListenerLazy.value, filterChainOperator)
    }

    override fun addMaskModel(
        faceMaskFilePath: File,
        callback: MaskLoadCallback
    ) {
        getAuth().loadMask(faceMaskFilePath, callback, this)
    }

    override fun clear() {
        getAuth().reset()
    }

    override fun onFaceExpressionStatus(status: Boolean) {
        faceExpressionDetected = status
    }

    override fun removeModule() {
        getAuth().reset()
        super.removeModule()
        getAuth().release()
    }

    override fun setMMCVInfo(cvInfo: MMCVInfo?) {
        getAuth().setCvInfo(cvInfo)
    }

    fun getAuth(): StickerModuleBase = authLazy.value

    /**
     * Although declared after authLazy, this is read only inside authLazy's initializer, which
     * runs after construction.
     */
    val gestureListenerLazy =  lazy { GestureListener(this) }

    interface GestureDetectedListener {
        fun onGestureMissed()

        fun onGestureDetected(name: String, rect: DetectRect)
    }

}
