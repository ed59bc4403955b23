/*
 * Loader for a level with no models: it asks for no files, loads nothing, and turns off object
 * detection, face rig, the engine and stickers.
 */
package com.mm.beauty.loader2

import com.mm.beauty.callback.ModelPathListener

class NoopModelLoader : ModelLoader() {

    override fun getModelNames(): Array<String> {
        return arrayOf()

    }

    override fun loadModels(
        modelMap: HashMap<String, String>,
        faceModelSetter: ModelPathListener,
        bodyDetectProcessor: ModelPathListener
    ) {

    }

    override fun isFaceRigEnabled() = false

    override fun isObjectDetectEnabled() = false

    /**
     * Overrides the getter-based property with a stored false; the other loaders shown keep true.
     */
    override val isEngineEnabled = false

    override fun isStickerSupported() = false

}
