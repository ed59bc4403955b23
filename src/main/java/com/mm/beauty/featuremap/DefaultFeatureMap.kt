package com.mm.beauty.featuremap

import com.mm.beauty.loader2.ModelLoaderBase

/**
 * Uses the base class's feature checks unchanged.
 */
class DefaultFeatureMap : ModelLoaderBase() {

}
