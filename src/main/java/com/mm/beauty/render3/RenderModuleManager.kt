/*
 * Runs a per-frame beauty render pipeline: modules are registered into a filter chain that ends in
 * a shared LightningEngineFilter, and each renderFrame call builds face and body detection results
 * from the frame's raw data before running the chain. prepare loads the detection models whose
 * files exist and, in camera mode, starts an accelerometer listener whose rotation feeds the
 * per-frame angle math. buildCvInfo caches whether face or body modules are present, runs the face
 * detector once its models finish loading in the background, and applies body warp when slimming
 * or leg lengthening is set. release and destroyModuleChain both mark the manager released, after
 * which renderFrame hands back its input texture unchanged.
 */
package com.mm.beauty.render3

import android.hardware.Sensor
import android.hardware.SensorManager
import android.opengl.EGL14
import android.util.Log
import com.galravan.baseutil.app.AppContext
import com.galravan.baseutil.thread.ThreadUtils
import com.galravan.beauty.Constants
import com.galravan.beauty.CosmosBeautySDK
import com.galravan.beauty.model.MMRenderFrameParams
import com.galravan.beauty.model.datamode.CommonDataMode
import com.galravan.beauty.module.IMMRenderModuleManager
import com.galravan.beauty.module.IModule
import com.galravan.beauty.module.beauty.IBeautyBodyModule
import com.galravan.beauty.module.beauty.IBeautyModule
import com.galravan.beauty.module.makeup.IMakeupBeautyModule
import com.galravan.beauty.module.sticker.IStickerModule
import com.galravan.beauty.utils.DeviceInfoUtils
import com.mm.beauty.body.BodyWarpProcessor
import com.mm.beauty.module.BodyBeautyModule
import com.mm.beauty.config2.BeautyRenderPipeline
import com.mm.beauty.config2.FeatureChecker
import com.mm.beauty.config2.FuncDelegate
import com.mm.beauty.config2.ModuleFlags
import com.mm.beauty.landmark.CvDetectors
import com.mm.beauty.landmark.LandmarkDetector
import com.mm.beauty.landmark.ModelLoadTask
import com.mm.beauty.makeup.MakeupModule
import com.mm.beauty.orientation.OrientationSensor
import com.mm.beauty.orientation.ScreenRotation
import com.mm.beauty.sticker.StickerModule
import com.dorviria.mcamera.cv.MMCVInfo
import com.dorviria.mcamera.cv.MMFrameInfo
import com.dorviria.mcamera.cv.MMParamsInfo
import com.dorviria.mcamera.glcore.EGL14Wrapper
import com.dorviria.mcamera.mask.LightningEngineFilter
import com.dorviria.mcamera.util.FacerigHelper
import com.dorviria.mcamera.util.ImageFrame
import com.dorviria.mcamera.util.SegmentHelper
import com.welnotec.bodylandmark.BodyLandmarkPostInfo
import java.nio.ByteBuffer
import java.io.File
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Implements the module manager contract; a render thread is expected to call renderFrame, and
 * once released an instance is not reused, so callers create a new one.
 */
class RenderModuleManager : IMMRenderModuleManager {

    private val MODEL_COUNT by lazy { FuncDelegate.getModelNames().size }

    /**
     * This is a public var, so it must still be non-null when filterChainOperator is first read,
     * because the lazy pipeline and registerModule both dereference it with !!.
     */
    var lightningFilter: LightningEngineFilter? = null
    /**
     * Built on first use, by registerModule or renderFrame, with lightningFilter appended as the
     * root group's end filter; the chain's output texture is read from modulesEndFilter after each
     * render.
     */
    private val filterChainOperator: BeautyRenderPipeline by lazy {
        val pipeline = BeautyRenderPipeline()
        pipeline.rootGroup.addEndFilter(lightningFilter!!)
        pipeline
    }

    private val mFaceDetectProcessor by lazy { CvDetectors() }

    private val bodyDetectProcessor by lazy { LandmarkDetector() }
    /**
     * A copy-on-write list, so renderFrame and buildCvInfo can iterate it while registerModule or
     * unRegisterModule change it under the object lock.
     */
    private val modules by lazy { CopyOnWriteArrayList<IModule>() }
    private val moduleFlags by lazy { ModuleFlags(modules) }

    /**
     * Non-null only when init had to create its own context; destroyModuleChain releases it in
     * that case only.
     */
    var eglWrapper: EGL14Wrapper? = null
        private set
    var sensorHelper: OrientationSensor? = null
        private set
    //判断是否为相机模式
    private var cameraMode = true
    // 记录 module 管线是否被释放了
    private var released = false

    // 渲染线程 ID
    private var threadId: Long = 0

    /**
     * The EGL check comes first so that a context is current before LightningEngineFilter is
     * constructed. If the calling thread already has a context, that context is used and no
     * wrapper is created.
     */
    init {
        if (EGL14.eglGetCurrentContext() == EGL14.EGL_NO_CONTEXT) {
            eglWrapper = EGL14Wrapper().apply {
                createDummyScreenEgl()
                makeCurrent()
            }
        }
        lightningFilter = LightningEngineFilter()
    }

    override fun prepare(
        isCameraMode: Boolean,
        onCVModelStatusListener: IMMRenderModuleManager.CVModelStatusListener?,
        deteGestureCallback: IMMRenderModuleManager.IDetectGestureCallback?,
        detectFaceCallback: IMMRenderModuleManager.IDetectFaceCallback?
    ) {
        prepare(isCameraMode, deteGestureCallback, detectFaceCallback)
    }

    /**
     * Model paths are resolved fresh from CosmosBeautySDK on every call, so paths changed in the
     * SDK take effect on the next prepare.
     */
    override fun prepare(
        isCameraMode: Boolean,
        deteGestureCallback: IMMRenderModuleManager.IDetectGestureCallback?,
        detectFaceCallback: IMMRenderModuleManager.IDetectFaceCallback?
    ) {
        // Callbacks are stored before any module lookup. A StickerModule copies gestureCallback
        // only when it is registered, so prepare should come before sticker modules are
        // registered.
        cameraMode = isCameraMode
        gestureCallback = deteGestureCallback
        faceCallback = detectFaceCallback
        val models = HashMap<String, String>()
        for (modelName in FuncDelegate.getModelNames()) {
            val cvModelPath = CosmosBeautySDK.cvModelPath
            // Model names with no case here map to null and are left out of the map, as are paths
            // that are empty or point to a missing file, so loadModels only receives usable
            // entries.
            val modelPath: String? = when (modelName) {
                Constants.Model.MMCV_FA_MODEL -> cvModelPath.faModelPath
                Constants.Model.MMCV_FD_MODEL_222_SMALL -> cvModelPath.fdSmallModelPath
                Constants.Model.MMCV_FD_MODEL_222_BIG -> cvModelPath.fdBigModelPath
                Constants.Model.MMCV_OD_MODEL -> cvModelPath.odModelPath
                Constants.Model.MMCV_FACERIG_MODEL -> cvModelPath.faceRigModelPath
                Constants.Model.MMCV_SG_MODEL -> cvModelPath.segModelPath
                Constants.Model.MMCV_BODY_MODEL -> cvModelPath.bodyLandmarkModelPath
                else -> null
            }
            if (!modelPath.isNullOrEmpty() && File(modelPath).exists()) {
                models[modelName] = modelPath
            }
        }
        FuncDelegate.loadModels(models, mFaceDetectProcessor, bodyDetectProcessor)

        // The null check on orientationData makes sensor setup happen once per instance; a second
        // prepare in camera mode does not create another helper.
        if (isCameraMode && orientationData == null) {
            orientationData = ScreenRotation()
            val helper = OrientationSensor(
                AppContext.getContext())
            // The listener is attached only when both the accelerometer and the sensor manager
            // exist; otherwise orientationData keeps its default angle.
            if (helper.accelerometer != null && helper.sensorManager != null) {
                helper.listener = orientationData
            }
            val sensor: Sensor? = helper.accelerometer
            val sensorManager: SensorManager? = helper.sensorManager
            // listening keeps the listener from being registered twice.
            if (!helper.listening && sensor != null && sensorManager != null) {
                helper.listening = true
                sensorManager.registerListener(helper.sensorListener, sensor, SensorManager.SENSOR_DELAY_UI)
            }
            sensorHelper = helper
        }
    }

    /**
     * Tears down the sensor helper and the native detectors but leaves the filter chain and EGL
     * context alone; those are freed by destroyModuleChain, which must run on the render thread.
     */
    override fun release() {
        released = true
        val sensorHelper = sensorHelper
        if (cameraMode && sensorHelper != null) {
            if (sensorHelper.listening) {
                sensorHelper.stop()
            }
            sensorHelper.stop()
            sensorHelper.sensorManager = null
            sensorHelper.sensorListener = null
            sensorHelper.accelerometer = null
            // Quitting the helper handler's looper stops its thread; the fields are then cleared
            // so the helper keeps no references to the sensor system.
            sensorHelper.handler?.looper?.quit()
            sensorHelper.handler = null
            sensorHelper.listener = null
        }
        mFaceDetectProcessor.detector.Release()
        bodyDetectProcessor.landHelper?.release()
        bodyDetectProcessor.bodyWarpProcessor?.release()
    }

    // 销毁整个滤镜链，只能在渲染线程调用
    @Synchronized
    override fun destroyModuleChain() {
        released = true
        // threadId is 0 until the first renderFrame, so before any render this may run on any
        // thread. After a render it must run on the same thread as the last renderFrame, or it
        // throws.
        if (threadId != 0L && Thread.currentThread().id != threadId) {
            throw IllegalThreadStateException("需要在渲染线程调用！")
        }
        threadId = 0

        filterChainOperator.rootGroup.destroy()
        eglWrapper?.releaseEgl()
    }

    /**
     * true selects single-image mode, where detection runs synchronously per frame; false restores
     * the default video-stream mode with asynchronous detection.
     */
    override fun detectStaticPic(detectStatic: Boolean) {
        if (detectStatic) {
            detectSingleFrame = true
            asyncFaceDetect = false
        } else {
            detectSingleFrame = false
            asyncFaceDetect = true
        }
    }

    /**
     * Returns the pipeline's end-filter texture on success. It returns inputTexture unchanged when
     * released, when rendering is disabled, or when any Throwable is thrown during detection or
     * rendering.
     */
    override fun renderFrame(inputTexture: Int, renderFrameParams: MMRenderFrameParams): Int {
        if (released) { //判断模块是否释放了
            Log.e("beauty-render", "IMMRenderModuleManager has released,please use a new one")
            return inputTexture
        }
        if (!FeatureChecker.isRenderingEnabled()) {
            return inputTexture
        }

        // A thread change is only logged here, not rejected; threadId is then moved to the current
        // thread, which is the one destroyModuleChain later checks against.
        if (threadId != 0L && Thread.currentThread().id != threadId) {
            Log.e(
                    "beauty-render",
                    "和上一次渲染线程 ID 不一致，请检查逻辑"
            )
        }
        threadId = Thread.currentThread().id

        try {
            val cvInfo = buildCvInfo(renderFrameParams)
            // Every sticker module receives the same cvInfo before the chain runs, and it may be
            // null when no face model is loaded and no body warp applied.
            modules.forEach { module ->
                if (module is IStickerModule) {
                    module.setMMCVInfo(cvInfo)
                }
            }

            filterChainOperator.renderFrame(inputTexture, renderFrameParams, cvInfo)
        } catch (e: Throwable) {
            e.printStackTrace()
            return inputTexture
        }
        return filterChainOperator.modulesEndFilter.textureId
    }

    @Synchronized
    override fun registerModule(module: IModule) {
        // Adding the same module twice is ignored. Insertion into the chain comes before the list
        // add, so the module has its filter in place before buildCvInfo can see it.
        if (!modules.contains(module)) {
            module.insertModule(lightningFilter!!, filterChainOperator.rootGroup)
            modules.add(module)
            if (module is StickerModule) {
                module.gestureCallback = this.gestureCallback
            }
            moduleFlags.checkModule(module)
        }
    }

    @Synchronized
    override fun unRegisterModule(module: IModule) {
        // Removing a module that was never registered does nothing. checkModule runs after the
        // removal so the module flags reflect the smaller list.
        if (modules.contains(module)) {
            module.removeModule()
            modules.remove(module)
            moduleFlags.checkModule(module)
        }
    }

    /**
     * 方向传感器
     */
    private var orientationData: ScreenRotation? = null
    private var gestureCallback: IMMRenderModuleManager.IDetectGestureCallback? = null
    private var faceCallback: IMMRenderModuleManager.IDetectFaceCallback? = null

    @Volatile
    private var asyncFaceDetect = true //默认异步检测

    @Volatile
    private var detectSingleFrame = false //默认是视频流，还是单帧

    /**
     * Returns null when no face module is active, face tracking is disabled, or the face models
     * are not yet loaded, and no body warp applies. Otherwise it returns face results, body warp
     * data, or both.
     */
    private fun buildCvInfo(frameParams: MMRenderFrameParams): MMCVInfo? {
        var cvInfo: MMCVInfo? = null
        var rotateDegree = 0
        val orientationData = orientationData
        if (cameraMode && orientationData != null) { //相机模式，且已获得方向传感器
            rotateDegree = orientationData.displayAngle.toInt()
        }

        //计算相机预览旋转、镜像状态
        val currentMode = frameParams.getSourceDataMode()
        // isNeedFlip is read and then reset to false on this mode object. For a display angle of
        // 90 with no flip, rotateDegree becomes 360 - 90 = 270; with flip it stays 90.
        if (currentMode is CommonDataMode) {
            val needFlip = currentMode.isNeedFlip
            currentMode.isNeedFlip = false

            if (!needFlip && rotateDegree != 0) {
                rotateDegree = 360 - rotateDegree
            }
        } else {
            // A rotateDegree of 0 means either not camera mode, no sensor, or a 0 angle, and then
            // the camera's own rotation is used. Otherwise 270 minus the angle, so 90 gives 180
            // and 180 gives 90.
            if (rotateDegree == 0) {
                rotateDegree = frameParams.getSourceDataMode().cameraRotationDegree
            } else {
                rotateDegree = 270 - rotateDegree
            }
        }
        val restoreDegree = frameParams.getSourceDataMode().cameraRotationDegree

        // When beautyModulesChanged is set, hasFaceModule is recomputed once from the current
        // modules and the flag is cleared, instead of scanning every frame.
        if (moduleFlags.beautyModulesChanged) {
            moduleFlags.beautyModulesChanged = false
            moduleFlags.hasFaceModule = moduleFlags.modules.any { m ->
                m is StickerModule || m is IBeautyModule || m is IMakeupBeautyModule
            }
        }
        if (moduleFlags.hasFaceModule && FeatureChecker.isTrackingEnabled()) {
            val cvModel = mFaceDetectProcessor

            // Expression detection is on if any registered sticker module asks for it; the same
            // value switches on eye classification below.
            val detectExpress =
                moduleFlags.modules.any { m -> m is StickerModule && m.faceExpressionDetected }

            var hasMakeup = false
            for (m in this@RenderModuleManager.modules) {
                // Only a makeup module whose filter actually holds makeup counts; on low-end
                // devices this turns off frame skipping.
                if (m is MakeupModule) {
                    val filter = m.lightningEngineFilter
                    if (filter != null && filter.containMakeup()) {
                        hasMakeup = true
                        break
                    }
                }
            }

            // Both the alignment and detection model paths are needed. The loading flag makes sure
            // the background ModelLoadTask starts only once; frames rendered before it sets loaded
            // get no face data.
            if (cvModel.faModelPath != null && cvModel.fdModelPath != null) {
                if (!cvModel.loading && !cvModel.loaded) {
                    cvModel.loading = true
                    ThreadUtils.execute(ThreadUtils.TYPE_RIGHT_NOW, ModelLoadTask(cvModel))
                }

                if (cvModel.loaded) {
                    cvInfo = MMCVInfo()
                    cvInfo.setWidth(frameParams.getSourceDataWidth())
                    cvInfo.setHeight(frameParams.getSourceDataHeight())
                    cvInfo.restoreDegree = restoreDegree
                    cvInfo.setCameraDegree(rotateDegree)

                    cvInfo.setFrameData(frameParams.getFrameData())
                    cvInfo.isFrontCamera = frameParams.getSourceDataMode().isNeedFlip

                    cvModel.fdFrameInfo.setFormat(frameParams.getDataFormat())
                    cvModel.fdFrameInfo.setWidth(frameParams.getSourceDataWidth())
                    cvModel.fdFrameInfo.setHeight(frameParams.getSourceDataHeight())
                    cvModel.fdFrameInfo.setDataPtr(
                        ByteBuffer.wrap(frameParams.getFrameData()).array()
                    )
                    cvModel.fdFrameInfo.setDataLen(frameParams.getFrameData()!!.size)
                    // Step is the row length used for the frame buffer. At width 720 it is 720 for
                    // NV21/NV12, 2160 for BGR/RGB and 2880 for RGBA/BGRA; any other format falls
                    // back to the width.
                    cvModel.fdFrameInfo.setStep(
                        when (frameParams.getDataFormat()) {
                            ImageFrame.MMFormat.FMT_NV21, ImageFrame.MMFormat.FMT_NV12 -> frameParams.getSourceDataWidth()
                            ImageFrame.MMFormat.FMT_BGR, ImageFrame.MMFormat.FMT_RGB -> frameParams.getSourceDataWidth() * 3
                            ImageFrame.MMFormat.FMT_RGBA, ImageFrame.MMFormat.FMT_BGRA -> frameParams.getSourceDataWidth() * 4
                            else -> frameParams.getSourceDataWidth()
                        }
                    )

                    // The pose, warp type, alignment version and camera projection values are
                    // fixed for every frame. Only rotation, flip, async mode, expression and
                    // single-frame switches vary between calls.
                    cvModel.fdParams.setRotateDegree(rotateDegree)
                    cvModel.fdParams.setPoseEstimationType(1)
                    cvModel.fdParams.setRestoreDegree(restoreDegree)
                    cvModel.fdParams.setFlipedShow(frameParams.getSourceDataMode().isNeedFlip)

                    cvModel.fdParams.setAsynchronousFaceDetect(asyncFaceDetect)
                    cvModel.fdParams.setBeautySwitch(false)
                    cvModel.fdParams.setSkinSwitch(false)
                    cvModel.fdParams.setWarpType(9)
                    cvModel.fdParams.setWarpLevel1(0f)
                    cvModel.fdParams.setWarpLevel2(0f)
                    cvModel.fdParams.setFaceAlignmentVersion(2)
                    cvModel.fdParams.setUse_npd(false)

                    cvModel.fdParams.setMouth_sg(true)
                    cvModel.fdParams.setExpressionSwitch(detectExpress)
                    cvModel.fdParams.setEyeClassifySwitch(detectExpress)
                    cvInfo.detectExpress = detectExpress

                    cvModel.fdParams.setFov(45.0)
                    cvModel.fdParams.setzFar(2000.0)
                    cvModel.fdParams.setzNear(0.01)

                    cvModel.fdParams.setDetect_single_frame(detectSingleFrame) //默认false

                    cvModel.fdParams.setFaceWarpGradualSwitch(false)

                    // Low-end devices use a detection interval of 15 frames instead of 8, turn on
                    // acceleration, and skip 2 frames unless makeup is active, in which case they
                    // skip none.
                    if (DeviceInfoUtils.isLowDevice(AppContext.getContext())) {
                        cvModel.fdParams.setNpdAccelerate(true)
                        cvModel.fdParams.setFrameSkip(if (hasMakeup) 0 else 2)
                        cvModel.fdParams.getFaceParams()!!.frame_interval_ = 15
                    } else {
                        cvModel.fdParams.getFaceParams()!!.frame_interval_ = 8
                    }

                    // ProcessFrame fills cvInfo's video info from the frame set up above.
                    // adjustMMCVInfo(9) then runs on that result and uses the same value as
                    // setWarpType.
                    cvModel.detector.ProcessFrame(
                        cvModel.fdFrameInfo.getFrame(),
                        cvModel.fdParams.getVideoParams(),
                        cvInfo.getVideoInfo()
                    )
                    cvInfo.adjustMMCVInfo(9)

                    // Face rig runs only when both the delegate and the helper enable it. Its
                    // frame is always described as NV21 with a row step equal to the width,
                    // whatever the actual input format is.
                    if (FuncDelegate.isFaceRigEnabled() && FacerigHelper.isUseFacerig()) {
                        cvModel.faceRigParams.setRotateDegree(rotateDegree)
                        cvModel.faceRigParams.setRestoreDegree(restoreDegree)
                        cvModel.faceRigParams.setFlipedShow(frameParams.getSourceDataMode().isNeedFlip)
                        cvModel.faceRigFrameInfo.setFormat(ImageFrame.MMFormat.FMT_NV21)
                        cvModel.faceRigFrameInfo.setWidth(frameParams.getSourceDataWidth())
                        cvModel.faceRigFrameInfo.setHeight(frameParams.getSourceDataHeight())
                        cvModel.faceRigFrameInfo.setDataPtr(frameParams.getFrameData())
                        cvModel.faceRigFrameInfo.setDataLen(frameParams.getFrameData()!!.size)
                        cvModel.faceRigFrameInfo.setStep(frameParams.getSourceDataWidth())
                        cvInfo.setSingleFaceRigInfo(
                            FacerigHelper.process(
                                cvModel.faceRigFrameInfo,
                                cvModel.faceRigParams
                            )
                        )
                    }

                    // The segmentation helper is given the same flip and angles as the face
                    // detector, so both use the same orientation.
                    SegmentHelper.setIsFrontCamera(frameParams.getSourceDataMode().isNeedFlip)
                    SegmentHelper.setRestoreDegree(restoreDegree)
                    SegmentHelper.setRotateDegree(rotateDegree)
                }
            } else {
                cvInfo = null
                Log.v(
                    "beauty-model",
                    "fd or fa model is invalid," + "fd:" + cvModel.fdModelPath + ",fa:" + cvModel.faModelPath
                )
            }
            // The callback fires on every frame that reaches this block, with 0 faces while models
            // are still loading or invalid.
            faceCallback?.onDetectFace(cvInfo?.videoInfo?.faces_attributes_?.size ?: 0)
        }

        // transBodyInfo is reset each frame and set to true only on a frame where body warp
        // actually runs.
        cvInfo?.transBodyInfo = false
        // Like the face flag above, hasBodyModule is recomputed only when bodyModulesChanged is
        // set.
        if (moduleFlags.bodyModulesChanged) {
            moduleFlags.bodyModulesChanged = false
            moduleFlags.hasBodyModule = moduleFlags.modules.any { m -> m is IBeautyBodyModule }
        }

        if (moduleFlags.hasBodyModule) {
            // 只有瘦身或长腿参数不为 0 时才做人体关键点检测
            var params: FloatArray? = null
            // The first body module with a nonzero slimming or leg value wins; params holds
            // slimming first and leg length second.
            for (m in moduleFlags.modules) {
                if (m is BodyBeautyModule) {
                    if (m.slimming != 0f || m.longLeg != 0f) {
                        params = floatArrayOf(m.slimming, m.longLeg)
                        break
                    }
                }
            }

            if (params != null) {
                val detector = bodyDetectProcessor
                val paramsInfo = MMParamsInfo(MMParamsInfo.BODY_PARAMS_TYPE)
                // frameInfo, landmarkPostInfo and bodyWarpProcessor are created once and reused
                // across frames; release() frees the warp processor and body landmark helper.
                if (detector.frameInfo == null) {
                    detector.frameInfo = MMFrameInfo()
                }
                val frameInfo: MMFrameInfo? = detector.frameInfo
                if (frameInfo != null) {
                    frameInfo.setFormat(frameParams.getDataFormat())
                    frameInfo.setWidth(frameParams.getSourceDataWidth())
                    frameInfo.setHeight(frameParams.getSourceDataHeight())
                    frameInfo.setDataPtr(ByteBuffer.wrap(frameParams.getFrameData()).array())
                    frameInfo.setDataLen(frameParams.getFrameData()!!.size)
                    frameInfo.setStep(
                        when (frameParams.getDataFormat()) {
                            ImageFrame.MMFormat.FMT_NV21, ImageFrame.MMFormat.FMT_NV12 -> frameParams.getSourceDataWidth()
                            ImageFrame.MMFormat.FMT_BGR, ImageFrame.MMFormat.FMT_RGB -> frameParams.getSourceDataWidth() * 3
                            ImageFrame.MMFormat.FMT_RGBA, ImageFrame.MMFormat.FMT_BGRA -> frameParams.getSourceDataWidth() * 4
                            else -> frameParams.getSourceDataWidth()
                        }
                    )
                }
                paramsInfo.setRotateDegree(rotateDegree)
                paramsInfo.setRestoreDegree(restoreDegree)
                paramsInfo.setFlipedShow(frameParams.getSourceDataMode().isNeedFlip)
                paramsInfo.setUseTracking(true)
                if (detector.landmarkPostInfo == null) {
                    detector.landmarkPostInfo = BodyLandmarkPostInfo()
                }
                detector.landHelper?.process(detector.frameInfo, paramsInfo, detector.landmarkPostInfo)
                if (detector.bodyWarpProcessor == null) {
                    detector.bodyWarpProcessor = BodyWarpProcessor()
                }
                detector.bodyWarpProcessor?.setBodyParams(params[0], detector.upBodyScaleFactor, params[1])
                // If face detection produced nothing, a fresh MMCVInfo is created so that the body
                // warp result still reaches the modules.
                if (cvInfo == null) {
                    cvInfo = MMCVInfo()
                }
                val sourceDataWidth = frameParams.getSourceDataWidth()
                val sourceDataHeight = frameParams.getSourceDataHeight()
                val needFlip = frameParams.getSourceDataMode().isNeedFlip
                detector.bodyWarpProcessor?.applyWarp(
                    cvInfo,
                    sourceDataWidth,
                    sourceDataHeight,
                    rotateDegree,
                    restoreDegree,
                    needFlip,
                    detector.landmarkPostInfo
                )
                cvInfo.transBodyInfo = true
                // Returns early with body data attached; frames with no active body parameters
                // fall through and return only the face result or null.
                return cvInfo
            }
        }
        return cvInfo
    }
}
