/*
 * Passes skin and shape settings to the engine's beauty layer through the lightningEngineFilter
 * inherited from IBeautyModule. setValue hands each value to the range checker before it asks the
 * feature map, so an unsupported type is still checked but never reaches the engine. The whitening
 * and ruddy variants are gated by their own features. setAutoBeauty replays a preset's entries
 * through setValue, so each entry passes the same steps.
 */
package com.mm.beauty.beauty

import com.galravan.beauty.filter.BeautyType
import com.galravan.beauty.module.beauty.AutoBeautyType
import com.galravan.beauty.module.beauty.IBeautyModule
import com.galravan.beauty.module.beauty.SimpleBeautyType
import com.mm.beauty.featuremap.BeautyFeatureMap
import com.mm.beauty.module.RangeChecker
import com.mm.beauty.preset.AutoBeautyPresets

/**
 * 美肤美型模块：每个值先过功能开关，再经 lightningEngineFilter 设到引擎的美颜层
 */
class BeautyModule : IBeautyModule() {

    private val featureMap by lazy { BeautyFeatureMap() }

    private val rangeCheck by lazy { RangeChecker() }

    private val presets by lazy { AutoBeautyPresets() }

    override fun setValue(type: SimpleBeautyType, value: Float) {
        rangeCheck.checkRange(type.type, value)
        if (!featureMap.isSupported(type)) return
        lightningEngineFilter?.setBeautyValue(type.type, value)
    }

    override fun setWhiteType(whiteType: BeautyType.WHITETYPE) {
        if (!featureMap.isSupported(SimpleBeautyType.SKIN_WHITENING)) return
        // The engine receives the enum's ordinal, so reordering the WHITETYPE constants changes
        // the version it gets.
        lightningEngineFilter?.setWhitenVersion(whiteType.ordinal)
    }

    override fun setRuddyType(whiteType: BeautyType.RUDDYTYPE) {
        if (!featureMap.isSupported(SimpleBeautyType.RUDDY)) return
        lightningEngineFilter?.setRuddyVersion(whiteType.ordinal)
    }

    override fun setAutoBeauty(type: AutoBeautyType) {
        presets.getPreset(type)?.forEach { (beautyType, value) -> setValue(beautyType, value) }
    }

    override fun getAutoValues(type: AutoBeautyType): Map<SimpleBeautyType, Float>? {
        return presets.getPreset(type)
    }
}
