/*
 * Body-shaping module contract: one value setter per BeautyBodyType, annotated to range from -1 to
 * 1.
 */
package com.galravan.beauty.module.beauty

import androidx.annotation.FloatRange
import com.galravan.beauty.module.IModule

abstract class IBeautyBodyModule : IModule() {


    abstract fun setValue(type: BeautyBodyType, @FloatRange(from = -1.0, to = 1.0) value: Float)

}
