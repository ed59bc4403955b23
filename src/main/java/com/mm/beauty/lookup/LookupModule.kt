/*
 * Applies a lookup effect through the lightningEngineFilter inherited from ILookupModule.
 * setEffect splits a resource path into a library directory and a two-segment lookup path, then
 * hands both to the filter. setIntensity and clear forward to the same filter, and removeModule
 * clears it before running the superclass removal. Every public method first forces creation of
 * the lazy LookupAuth, then skips the filter call when recognition is disabled.
 */
package com.mm.beauty.lookup

import android.util.Log
import androidx.annotation.FloatRange
import com.galravan.beauty.module.lookup.ILookupModule
import com.mm.beauty.config2.FeatureChecker
import com.mm.beauty.lookupcore.LookupAuth
import java.io.File

class LookupModule : ILookupModule() {
    private val authLazy = lazy { LookupAuth() }

    override fun setEffect(path: String) {
        getAuth() ?: throw NullPointerException()
        if (!FeatureChecker.isRecognitionEnabled()) return
        val pathMaps = path.split(File.separator)

        // Example: "/x/y" splits into ["", "x", "y"], which passes this check and gives lookupPath
        // "x/y" and libraryPath "/". A path with fewer than three segments is logged and ignored.
        if (pathMaps.size < 3) {
            Log.e("beauty-render", "lookup resource dir structure error,check please!!!")
            return
        }

        // the last two path segments form the lookup path, the rest is the library path
        val lookupPath =
            pathMaps[pathMaps.size - 2] + File.separator + pathMaps[pathMaps.size - 1]
        // removeSuffix keeps the trailing separator, so "a/b/c/d" gives libraryPath "a/b/".
        val libraryPath = path.removeSuffix(lookupPath)

        lightningEngineFilter?.addLibraryPath(libraryPath)
        lightningEngineFilter?.setLookup0Path(lookupPath)
    }

    override fun setIntensity(@FloatRange(from = 0.0, to = 1.0) value: Float) {
        getAuth() ?: throw NullPointerException()
        if (!FeatureChecker.isRecognitionEnabled()) return
        lightningEngineFilter?.setLookup0Intensity(value)
    }

    override fun clear() {
        getAuth() ?: throw NullPointerException()
        if (!FeatureChecker.isRecognitionEnabled()) return
        lightningEngineFilter?.clearLookup()
    }

    override fun removeModule() {
        getAuth() ?: throw NullPointerException()
        // There is no early return here, so super.removeModule runs even when recognition is
        // disabled.
        if (FeatureChecker.isRecognitionEnabled()) lightningEngineFilter?.clearLookup()
        super.removeModule()
    }

    fun getAuth() = authLazy.value
}
