package com.galravan.beauty.module.sticker

/**
 * 检测到的手势/物体在帧内的区域
 */
class DetectRect(val x: Float, val y: Float, val width: Float, val height: Float)
