/*
 * Decides whether a makeup type id may be used. Style and LUT ids depend on segmentation being
 * enabled, the six listed part ids each depend on their own flag through FeatureChecker.isEnabled,
 * and any other id is reported as disabled.
 */
package com.mm.beauty.makeup

import com.galravan.beauty.module.beauty.MakeupType
import com.mm.beauty.config2.FeatureChecker
import com.mm.beauty.config2.MakeupFeature
import com.mm.beauty.loader2.ModelLoaderBase

class MakeupFeatureGate : ModelLoaderBase() {
    // makeup type id -> feature flag
    val featureMap = HashMap<String, Any>().apply {
        put(MakeupType.MAKEUP_LIP.type, MakeupFeature.FEATURE_MAKEUIP_LIP)
        put(MakeupType.MAKEUP_EYEBOW.type,  MakeupFeature.FEATURE_MAKEUIP_EYEBROW)
        put(MakeupType.MAKEUP_EYESHADOW.type, MakeupFeature.FEATURE_MAKEUIP_EYESHADOW)
        put(MakeupType.MAKEUP_PUPIL.type, MakeupFeature.FEATURE_MAKEUIP_PUPIL)
        put(MakeupType.MAKEUP_BLUSH.type, MakeupFeature.FEATURE_MAKEUIP_BLUSH)
        put(MakeupType.MAKEUP_FACIAL.type, MakeupFeature.FEATURE_MAKEUIP_FACIAL)
    }

    fun isFeatureEnabled(id: String): Boolean {
        // This is checked before the map, so these two ids never reach featureMap.
        if (id == MakeupType.MAKEUP_STYLE.type || id == MakeupType.MAKEUP_LUT.type) return FeatureChecker.isSegmentationEnabled()
        return featureMap[id]?.let { FeatureChecker.isEnabled(it) } ?: false
    }
}
