/*
 * Sends makeup calls to the engine's makeup layer through lightningEngineFilter, gating each one
 * on MakeupFeatureGate. Calls that carry a type check that type. addMakeup and clear carry none,
 * so they go through when at least one MakeupType is enabled, and each call scans all of them.
 * Without a filter, every call does nothing.
 */
package com.mm.beauty.makeup

import com.galravan.beauty.module.beauty.MakeupType
import com.galravan.beauty.module.makeup.IMakeupBeautyModule
import com.mm.beauty.module.RangeChecker

/**
 * 美妆模块：每个调用先过 MakeupFeatureGate，再经 lightningEngineFilter 到引擎的美妆层
 */
class MakeupModule : IMakeupBeautyModule() {

    private val gate by lazy { MakeupFeatureGate() }

    private val rangeCheck by lazy { RangeChecker() }

    /**
     * A makeup path names no type, so adding or clearing needs any makeup feature to be on.
     */
    private fun anyMakeupEnabled() = MakeupType.values().any { gate.isFeatureEnabled(it.type) }

    override fun addMakeup(path: String) {
        if (!anyMakeupEnabled()) return
        lightningEngineFilter?.addMakeup(path)
    }

    override fun setValue(type: MakeupType, value: Float) {
        // The range check runs before the gate, so values of a disabled type are still checked.
        rangeCheck.checkRange(type.type, value)
        if (!gate.isFeatureEnabled(type.type)) return
        lightningEngineFilter?.setMakeupIntensity(type.type, value)
    }

    override fun removeMakeup(style: MakeupType) {
        if (!gate.isFeatureEnabled(style.type)) return
        lightningEngineFilter?.removeMakeup(style.type)
    }

    override fun clear() {
        if (!anyMakeupEnabled()) return
        lightningEngineFilter?.clearMakeup()
    }

    override fun changeLipTextureType(type: Int) {
        if (!gate.isFeatureEnabled(MakeupType.MAKEUP_LIP.type)) return
        lightningEngineFilter?.setLipTextureType(type)
    }
}
