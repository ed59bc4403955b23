/*
 * Body shaping kinds, each carrying its FaceBeautyID key string.
 */
package com.galravan.beauty.module.beauty

import com.dorviria.mcamera.cv.facewarp.FaceBeautyID

/**
 * 美体类型
 */
enum class BeautyBodyType(val type: String) {
    SLIMMING(FaceBeautyID.SLIMMING),
    LONG_LEG(FaceBeautyID.LONG_LEG)
}
