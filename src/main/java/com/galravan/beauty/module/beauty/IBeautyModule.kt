/*
 * Face beauty module contract. Values per SimpleBeautyType range from -1 to 1, and white and ruddy
 * variants can be chosen. Auto beauty presets are applied by type, and their per-type values can
 * be read back as a nullable map.
 */
package com.galravan.beauty.module.beauty

import androidx.annotation.FloatRange
import com.galravan.beauty.filter.BeautyType
import com.galravan.beauty.module.IModule

abstract class IBeautyModule : IModule() {

    abstract fun setValue(type: SimpleBeautyType, @FloatRange(from = -1.0, to = 1.0) value: Float)

    abstract fun setWhiteType(whiteType: BeautyType.WHITETYPE)

    abstract fun setRuddyType(whiteType: BeautyType.RUDDYTYPE)

    abstract fun setAutoBeauty(type: AutoBeautyType)

    abstract fun getAutoValues(type: AutoBeautyType) : Map<SimpleBeautyType, Float>?

}
