/*
 * Base for the per-level model loaders. A subclass names its models in getModelNames, and
 * loadModels receives a map from those names to file paths. The shared helpers check each path,
 * then pass it to a listener or a detector, or log an error. The flag methods tell callers which
 * features the level turns on.
 */
package com.mm.beauty.loader2

import android.util.Log
import com.galravan.baseutil.app.AppContext
import com.galravan.beauty.Constants
import com.galravan.beauty.utils.DeviceInfoUtils
import com.dorviria.mcamera.cv.ObjectDetector
import com.dorviria.mcamera.util.SegmentHelper
import com.mm.beauty.callback.ModelPathListener
import java.io.File

abstract class ModelLoader {

    // Low-end devices use the small face detection model
    var faceDetectModel =
        if (DeviceInfoUtils.isLowDevice(AppContext.getContext())) Constants.Model.MMCV_FD_MODEL_222_SMALL else Constants.Model.MMCV_FD_MODEL_222_BIG


    /**
     * Keys that loadModels expects in modelMap; the face detection entry follows the current
     * faceDetectModel value.
     */
    abstract fun getModelNames(): Array<String>

    /**
     * faceModelSetter takes face alignment and face detection paths, and bodyDetectProcessor takes
     * the body path; a subclass may use neither.
     */
    abstract fun loadModels(modelMap:HashMap<String,String>,faceModelSetter: ModelPathListener,bodyDetectProcessor:ModelPathListener)
    abstract fun isObjectDetectEnabled():Boolean
    abstract fun isFaceRigEnabled():Boolean

    /**
     * Whether this level renders through the engine (CosmosBeautySDK starts it) and supports
     * stickers; every level with models does.
     */
    open val isEngineEnabled: Boolean
        get() = true

    open fun isStickerSupported(): Boolean = true

    /**
     * A null path gives false, as does a path with no file behind it, so absent map keys and
     * deleted files are handled alike.
     */
    fun fileExists(path:String?):Boolean{
        if(path!=null && File(path).exists()){
            return true
        }
        return false
    }

    /**
     * Passes a two-element array, alignment path first and detection path second, only if both
     * files exist. The detection key is read from faceDetectModel at call time, so reassigning it
     * changes which entry is used.
     */
    fun loadFaceModels(modelMap: HashMap<String, String>, faceModelSetter: ModelPathListener) {
        if (fileExists(modelMap[Constants.Model.MMCV_FA_MODEL])&&fileExists(modelMap[faceDetectModel]))  {
            faceModelSetter.setModelPath(
                arrayOf(
                    modelMap[Constants.Model.MMCV_FA_MODEL]!!,
                    modelMap[faceDetectModel]!!
                )
            )
        }else{
            Log.e("beauty-model","fa or fd model path is empty.fd:${modelMap[faceDetectModel]},fa:${modelMap[Constants.Model.MMCV_FA_MODEL]}")
        }
    }

    /**
     * Hands the path to the ObjectDetector singleton only if the file exists; otherwise it only
     * logs.
     */
    fun loadObjectDetectModel(modelMap: HashMap<String, String>) {
        if (fileExists(modelMap[Constants.Model.MMCV_OD_MODEL])) {
            ObjectDetector.getInstance().loadModel(modelMap[Constants.Model.MMCV_OD_MODEL])
        }else{
            Log.e("beauty-model","od model path is empty:${modelMap[Constants.Model.MMCV_OD_MODEL]}")
        }
    }

    /**
     * Sets the SegmentHelper path only when the file exists, so on failure no path is set here.
     */
    fun loadSegmentModel(modelMap: HashMap<String, String>) {
        if(fileExists(modelMap[Constants.Model.MMCV_SG_MODEL]))
            SegmentHelper.setModelPath(modelMap[Constants.Model.MMCV_SG_MODEL])
        else {
            Log.e("beauty-model","seg model path is empty:${modelMap[Constants.Model.MMCV_SG_MODEL]}")

        }
    }

    /**
     * Sends a one-element array holding the body model path, or logs when that file is absent.
     */
    fun loadBodyModel(modelMap:HashMap<String,String>,bodyDetectProcessor: ModelPathListener){
        if(fileExists(modelMap[Constants.Model.MMCV_BODY_MODEL])){
            bodyDetectProcessor.setModelPath(
                arrayOf(
                    modelMap[Constants.Model.MMCV_BODY_MODEL]!!
                )
            )
        }else{
            Log.e("beauty-model","boy model path is empty:${modelMap[Constants.Model.MMCV_BODY_MODEL]}")
        }
    }

}
