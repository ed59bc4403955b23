/*
 * Contract for the object that runs the render module chain. It is prepared for camera or
 * non-camera input with optional CV model, gesture and face callbacks, and it accepts IModule
 * registrations. renderFrame turns an input texture id plus MMRenderFrameParams into an output
 * texture id, and destroyModuleChain and release tear the chain down.
 */
package com.galravan.beauty.module

import com.galravan.beauty.model.MMRenderFrameParams
import com.galravan.beauty.module.sticker.DetectRect

interface IMMRenderModuleManager {

    /**
     * 准备阶段
     */
    fun prepare(
        isCameraMode: Boolean,
        onCVModelStatusListener: CVModelStatusListener? = null, deteGestureCallback : IDetectGestureCallback? = null, detectFaceCallback : IDetectFaceCallback? = null
    )

    /**
     * Same as the overload above, without the CV model load listener.
     */
    fun prepare(
        isCameraMode: Boolean,deteGestureCallback : IDetectGestureCallback? = null, detectFaceCallback : IDetectFaceCallback? = null
    )

    /**
     * App绘制入口
     * @param inputTexture 输入纹理
     * @param renderFrameParams 封装业务方调用的各种参数
     */
    fun renderFrame(inputTexture: Int, renderFrameParams: MMRenderFrameParams): Int

    fun registerModule(module: IModule)

    fun unRegisterModule(module: IModule)

    fun destroyModuleChain()

    fun detectStaticPic(prams : Boolean)

    fun release()



    /**
     * CV 模型加载状态的回调
     */
    interface  CVModelStatusListener{

        fun onCvModelLoadSatus(success : Boolean)

    }

    interface IDetectGestureCallback{
        /**
         * Receives the gesture type as a string together with its DetectRect.
         */
        fun onDetectGesture(type: String, detect: DetectRect)

        fun onGestureMiss()
    }

    interface IDetectFaceCallback{
        fun onDetectFace(faceCount : Int)
    }

}
