package com.mm.beauty.loader2

import com.galravan.beauty.module.beauty.SimpleBeautyType

/**
 * Declares only isSupported; the model loaders extend ModelLoader instead.
 */
abstract class ModelLoaderBase {

    /**
     * No feature is mapped here, so no type is supported; BeautyFeatureMap maps them.
     */
    open fun isSupported(id: SimpleBeautyType): Boolean = false
}
