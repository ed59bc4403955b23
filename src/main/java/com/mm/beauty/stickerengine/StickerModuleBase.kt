/*
 * Contract shared by StickerEngine and the implementations it chooses between. loadMask, reset and
 * release must be provided, while setCvInfo is optional.
 */
package com.mm.beauty.stickerengine

import com.galravan.beauty.module.sticker.MaskLoadCallback
import com.mm.beauty.loader2.ModelLoaderBase
import com.mm.beauty.sticker.FaceExpressionCallback
import com.mm.beauty.sticker.StickerModule
import com.dorviria.mcamera.cv.MMCVInfo
import java.io.File

abstract class StickerModuleBase(listener: StickerModule.GestureDetectedListener?) : ModelLoaderBase() {
    abstract fun loadMask(
        faceMaskFilePath: File, callback: MaskLoadCallback, faceExpressionDetectStatusCallBack: FaceExpressionCallback
    )

    abstract fun reset()

    /**
     * The default does nothing, so subclasses that ignore CV info need not override it.
     */
    open fun setCvInfo(mmcvInfo: MMCVInfo?){

    }

    abstract fun release()

}
