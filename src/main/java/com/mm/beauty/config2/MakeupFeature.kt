package com.mm.beauty.config2

/**
 * 美妆功能
 * 口红，腮红、眼影、眉毛、美瞳、整容
 */
enum class MakeupFeature(val flag: Int) {
    /**
     * Each flag is a distinct bit, so several makeup features can be combined into one mask.
     */
    FEATURE_MAKEUIP_LIP(0x1), // "口红"
    FEATURE_MAKEUIP_BLUSH(0x2), // "腮红"
    FEATURE_MAKEUIP_EYESHADOW(0x4), // "眼影"
    FEATURE_MAKEUIP_EYEBROW(0x8), // "眉毛"
    FEATURE_MAKEUIP_PUPIL(0x10), // "美瞳"
    FEATURE_MAKEUIP_FACIAL(0x20), // "整容"
}
