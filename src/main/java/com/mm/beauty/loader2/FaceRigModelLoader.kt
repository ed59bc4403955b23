/*
 * Loads every model this level lists, in this order: face alignment and detection, object
 * detection, the face rig handler, segmentation, then body. Each step checks its own files and
 * logs on failure without stopping the next step. So a missing face rig file still leaves
 * segmentation and body loaded. Object detection and face rig are reported on.
 */
package com.mm.beauty.loader2

import android.util.Log
import com.galravan.beauty.Constants
import com.dorviria.mcamera.util.FacerigHelper
import com.mm.beauty.callback.ModelPathListener
import com.mm.beauty.config2.FaceModelFileHandler

class FaceRigModelLoader : ModelLoader() {
    override fun getModelNames(): Array<String> {
        return arrayOf(
            Constants.Model.MMCV_FA_MODEL,
            faceDetectModel,
            Constants.Model.MMCV_OD_MODEL,
            Constants.Model.MMCV_FACERIG_MODEL,
            Constants.Model.MMCV_SG_MODEL,
            Constants.Model.MMCV_BODY_MODEL
        )
    }

    override fun isFaceRigEnabled(): Boolean {
        return true
    }

    override fun isObjectDetectEnabled(): Boolean {
        return true
    }

    override fun loadModels(
        modelMap: HashMap<String, String>,
        faceModelSetter: ModelPathListener,
        bodyDetectProcessor: ModelPathListener
    ) {
        loadFaceModels(modelMap, faceModelSetter)
        loadObjectDetectModel(modelMap)
        // The handler needs all three paths; if any is absent from the map or missing on disk,
        // nothing is registered, an error lists all three paths, and loading goes on.
        if (fileExists(modelMap[Constants.Model.MMCV_FACERIG_MODEL])&&
            fileExists(modelMap[faceDetectModel])&&
            fileExists(modelMap[Constants.Model.MMCV_FA_MODEL])) {
            // Paths go in the order face rig, face detection, face alignment, which differs from
            // the alignment-then-detection order used by loadFaceModels.
            FacerigHelper.registerFaceRigHandler(
                FaceModelFileHandler(
                    modelMap[Constants.Model.MMCV_FACERIG_MODEL]!!,
                    modelMap[faceDetectModel]!!,
                    modelMap[Constants.Model.MMCV_FA_MODEL]!!
                )
            )
        }else{
            Log.e("beauty-model",
                "facerig or fa or fd model path is empty;facerig:${modelMap[Constants.Model.MMCV_FACERIG_MODEL]}," +
                        "fa:${modelMap[Constants.Model.MMCV_FA_MODEL]},fd:${modelMap[faceDetectModel]}")
        }
        // Runs whether or not the face rig handler was registered.
        loadSegmentModel(modelMap)
        loadBodyModel(modelMap,bodyDetectProcessor)
    }
}
