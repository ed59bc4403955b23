/*
 * Its loadMask, reset and release do nothing, so the MaskLoadCallback is never invoked.
 * StickerEngine picks this class when stickers are unsupported or rendering is disabled.
 */
package com.mm.beauty.stickerengine

import com.galravan.beauty.module.sticker.MaskLoadCallback
import com.mm.beauty.sticker.FaceExpressionCallback
import java.io.File

class NoopStickerModule : StickerModuleBase(null) {
    override fun loadMask(
        faceMaskFilePath: File, callback: MaskLoadCallback, faceExpressionDetectStatusCallBack: FaceExpressionCallback
    ) {

    }

    override fun reset() {

    }

    override fun release() {

    }
}
