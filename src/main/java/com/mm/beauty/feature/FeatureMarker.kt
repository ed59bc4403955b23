package com.mm.beauty.feature

/**
 * 功能标记
 */
interface FeatureMarker
