/*
 * One boolean reports whether a sticker load succeeded; no error detail comes with it.
 */
package com.galravan.beauty.module.sticker

/**
 * 贴纸加载结果回调
 */
interface MaskLoadCallback {
    fun onMaskLoadSuccess(success: Boolean)
}
