/*
 * Tracks which groups of processing modules have changed in a shared module list. checkModule sets
 * beautyModulesChanged for sticker, beauty and makeup modules, and sets bodyModulesChanged for
 * body-beauty modules.
 */
package com.mm.beauty.config2

import com.galravan.beauty.module.IModule
import com.galravan.beauty.module.beauty.IBeautyBodyModule
import com.galravan.beauty.module.beauty.IBeautyModule
import com.galravan.beauty.module.makeup.IMakeupBeautyModule
import com.mm.beauty.sticker.StickerModule
import java.util.concurrent.CopyOnWriteArrayList

class ModuleFlags(val modules: CopyOnWriteArrayList<IModule>) {
    var hasBodyModule = false

    @Volatile
    var beautyModulesChanged = false

    @Volatile
    var bodyModulesChanged = false

    /**
     * This only ever sets flags to true. A module that implements both a beauty interface and
     * IBeautyBodyModule sets both flags.
     */
    fun checkModule(module: IModule) {
        if (module is StickerModule
                || module is IBeautyModule
                || module is IMakeupBeautyModule) {
            beautyModulesChanged = true
        }
        if (module is IBeautyBodyModule) {
            bodyModulesChanged = true
        }
    }

    var hasFaceModule = false

}
