package com.mm.beauty.loader2

/**
 * Declares no members; the loaders shown extend ModelLoader instead.
 */
abstract class ModelLoaderBase {

}
