/*
 * One-tap beauty presets; declaration order fixes each constant's ordinal.
 */
package com.galravan.beauty.module.beauty

/**
 * 一键美颜预设
 */
enum class AutoBeautyType {
    AUTOBEAUTY_NULL,
    AUTOBEAUTY_NATURAL,
    AUTOBEAUTY_CUTE,
    AUTOBEAUTY_GODDESS,
    AUTOBEAUTY_PUREWHITE
}
