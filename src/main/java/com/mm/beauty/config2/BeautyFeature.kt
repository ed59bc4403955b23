package com.mm.beauty.config2

/**
 * 美颜功能
 */
enum class BeautyFeature(val flag: Int) {
    /**
     * Each flag is a distinct bit, so several features can be combined into one mask.
     */
    FEATURE_BEAUTY_WHITEN(0x1),//美白
    FEATURE_BEAUTY_RUDDY(0x2),//嫣红
    FEATURE_BEAUTY_SMOOTH(0x4),//美肤磨皮
    FEATURE_BEAUTY_SHARPEN(0x8),//锐化
    FEATURE_BEAUTY_BIGEYE(0x10),//大眼
    FEATURE_BEAUTY_THINFACE(0x20),//瘦脸
}
