/*
 * Receives a face-expression status, and StickerModule stores it in faceExpressionDetected.
 */
package com.mm.beauty.sticker

interface FaceExpressionCallback{
    fun onFaceExpressionStatus(status: Boolean)
}
