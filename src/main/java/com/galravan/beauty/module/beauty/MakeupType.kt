/*
 * Makeup kinds with their type strings. All are distinct, and none contains another as a
 * substring.
 */
package com.galravan.beauty.module.beauty

/**
 * 美妆类型；type 是渲染引擎美妆层的类型名
 */
enum class MakeupType(val type: String) {
    MAKEUP_LIP("makeup_lip"),
    MAKEUP_EYEBOW("makeup_eyebow"),
    MAKEUP_EYESHADOW("makeup_eyeshadow"),
    MAKEUP_PUPIL("makeup_pupil"),
    MAKEUP_BLUSH("makeup_blush"),
    MAKEUP_FACIAL("makeup_facial"),
    MAKEUP_STYLE("makeup_style"),
    MAKEUP_LUT("makeup_lut")
}
