/*
 * Base for render modules. insertModule hands each module a LightningEngineFilter and a
 * FeatureMarker; setMMCVInfo lets a module react to CV info, and removeModule detaches it.
 */
package com.galravan.beauty.module

import androidx.annotation.CallSuper
import com.mm.beauty.feature.FeatureMarker
import com.dorviria.mcamera.cv.MMCVInfo
import com.dorviria.mcamera.mask.LightningEngineFilter

open class IModule {

    var lightningEngineFilter: LightningEngineFilter? = null

    var filterChainOperator: FeatureMarker? = null

    /**
     * Internal, so only code in the same Kotlin module can attach the filter and operator.
     */
    internal fun insertModule(
        lightningEngineFilter: LightningEngineFilter,
        filterChainOperator: FeatureMarker
    ) {
        this.lightningEngineFilter = lightningEngineFilter
        this.filterChainOperator = filterChainOperator
    }

    /**
     * cvInfo 可为 null，默认不做处理
     */
    open fun setMMCVInfo(cvInfo: MMCVInfo?) {

    }

    @CallSuper
    open fun removeModule() {
        // Only the filter is cleared; filterChainOperator keeps its value, and @CallSuper flags
        // overrides that skip this.
        lightningEngineFilter = null
    }
}
