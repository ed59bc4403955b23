/*
 * Abstract sticker module: subclasses load a face mask model from a file, reporting through a
 * callback, and implement clear().
 */
package com.galravan.beauty.module.sticker

import com.galravan.beauty.module.IModule

import java.io.File

abstract class IStickerModule : IModule() {

    abstract fun addMaskModel(faceMaskFilePath: File, callback: MaskLoadCallback)

    abstract fun clear()
}
