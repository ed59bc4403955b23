/*
 * Stores slimming and long-leg strengths set through setValue. Each value is first range-checked,
 * which only logs, and then kept only when the long-leg feature is enabled.
 */
package com.mm.beauty.module

import com.galravan.beauty.module.beauty.BeautyBodyType
import com.galravan.beauty.module.beauty.IBeautyBodyModule
import com.mm.beauty.config2.FeatureChecker
import com.mm.beauty.config2.SlimmingFeature
import com.mm.beauty.featuremap.DefaultFeatureMap

class BodyBeautyModule : IBeautyBodyModule() {

    var featureMap = DefaultFeatureMap()

    /**
     * Created on the first setValue call.
     */
    private val rangeCheck by lazy { RangeChecker() }

    var slimming = 0f
    var longLeg = 0f

    override fun setValue(type: BeautyBodyType, value: Float) {
        // The range check runs before the feature gate, so an out-of-range value is logged even
        // when it is then dropped; an out-of-range value that passes the gate is still stored,
        // e.g. 1.5 for SLIMMING.
        rangeCheck.checkRange(type.type, value)
        // Body values are only kept when the long-leg feature is available
        if (!FeatureChecker.isEnabled(SlimmingFeature.FEATURE_LONG_LEG)) return
        // Body types other than these two are accepted without effect.
        when (type) {
            BeautyBodyType.SLIMMING -> {
                slimming = value
            }
            BeautyBodyType.LONG_LEG -> {
                longLeg = value
            }
            else -> {
            }
        }
    }
}
