/*
 * Lookup filter contract: load an effect from a path, scale it with an intensity from 0 to 1, or
 * clear it.
 */
package com.galravan.beauty.module.lookup

import androidx.annotation.FloatRange
import com.galravan.beauty.module.IModule

abstract class ILookupModule : IModule() {

    abstract fun setEffect(path: String)

    abstract fun setIntensity(@FloatRange(from = 0.0, to = 1.0) value: Float)

    abstract fun clear()

}
