/*
 * Makeup module contract. Makeup is added by resource path but adjusted and removed by MakeupType,
 * and clear drops everything at once. Lip texture style is chosen separately, as an Int.
 */
package com.galravan.beauty.module.makeup

import androidx.annotation.Keep
import com.galravan.beauty.module.IModule
import com.galravan.beauty.module.beauty.MakeupType

/**
 * 美妆模块 可选的唇彩纹理处理样式
 */
abstract class IMakeupBeautyModule : IModule() {

    /**
     * These codes are mutable static vars, so assigning one changes the value every caller reads,
     * e.g. setting LIP_TEXTURE_TYPE_FLASH to 0 makes it equal the default code.
     */
    @Keep
    companion object{


        /**
         * 唇彩默认状态
         */
        @JvmStatic
        var LIP_TEXTURE_TYPE_DEFAULT = 0

        /**
         * 唇彩自然纹理样式
         */
        @JvmStatic
        var LIP_TEXTURE_TYPE_NATURAL = 1

        /**
         * 唇彩果冻效果
         */
        @JvmStatic
        var LIP_TEXTURE_TYPE_FROG = 2

        /**
         * 唇彩镜面高光
         */
        @JvmStatic
        var LIP_TEXTURE_TYPE_MIRROR = 3

        /**
         * 唇彩闪亮珠光
         */
        @JvmStatic
        var LIP_TEXTURE_TYPE_FLASH = 4
    }


    abstract fun addMakeup(path: String)

    abstract fun setValue(type: MakeupType, value: Float)

    abstract fun removeMakeup(style: MakeupType)

    abstract fun clear()


    /**
     * Takes a plain Int, such as a LIP_TEXTURE_TYPE_* code, and nothing in the signature restricts
     * its range.
     */
    abstract fun changeLipTextureType(type : Int)

}
