package com.mm.beauty.config2

/**
 * 美体相关功能
 */
enum class SlimmingFeature(value: Int) {
    /**
     * value is a constructor parameter, not a property, so it cannot be read afterwards.
     */
    FEATURE_SLIMMING  (0x1),//瘦身
    FEATURE_LONG_LEG  (0x2),//美腿
}
