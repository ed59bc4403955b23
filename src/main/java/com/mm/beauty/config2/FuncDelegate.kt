/*
 * A singleton ModelLoader that passes every query and every loadModels call on to one concrete
 * loader. That loader is chosen by a fixed build level and created lazily the first time any
 * member touches levelLoader. getModelNames adds a one-time cache on top of the forwarding, so the
 * chosen loader's names array is fetched only once.
 */
package com.mm.beauty.config2

import com.mm.beauty.callback.ModelPathListener
import com.mm.beauty.loader2.ModelLoader
import com.mm.beauty.loader2.FaceModelLoader
import com.mm.beauty.loader2.FaceRigModelLoader
import com.mm.beauty.loader2.NoopModelLoader
import com.mm.beauty.loader2.ObjectSegBodyModelLoader

object FuncDelegate : ModelLoader() {
    const val LEVEL_CORE = 14
    const val LEVEL_PLUS = 15
    const val LEVEL_PRO = 16

    val levelLoader: ModelLoader by lazy {
        // function level this build is made for
        val level = LEVEL_PLUS
        // Because level is the constant LEVEL_PLUS (15), this picks ObjectSegBodyModelLoader.
        // Setting level to 14 or 16 picks FaceModelLoader or FaceRigModelLoader, and any other
        // value falls back to NoopModelLoader.
        when (level) {
            LEVEL_CORE -> FaceModelLoader()
            LEVEL_PLUS -> ObjectSegBodyModelLoader()
            LEVEL_PRO -> FaceRigModelLoader()
            else -> NoopModelLoader()
        }
    }

    private var cachedModelNames: Array<String>? = null
    override fun getModelNames(): Array<String> {
        // The first call stores the chosen loader's array, and later calls return that same array
        // without asking levelLoader again.
        if (cachedModelNames == null) {
            cachedModelNames = levelLoader.getModelNames()
        }
        return cachedModelNames!!
    }

    override fun isFaceRigEnabled(): Boolean = levelLoader.isFaceRigEnabled()

    override fun isObjectDetectEnabled(): Boolean = levelLoader.isObjectDetectEnabled()

    override val isEngineEnabled: Boolean
        get() = levelLoader.isEngineEnabled

    override fun isStickerSupported(): Boolean = levelLoader.isStickerSupported()

    override fun loadModels(
            modelMap: HashMap<String, String>,
            faceModelSetter: ModelPathListener,
            bodyDetectProcessor: ModelPathListener
    ) = levelLoader.loadModels(modelMap, faceModelSetter, bodyDetectProcessor)
}
