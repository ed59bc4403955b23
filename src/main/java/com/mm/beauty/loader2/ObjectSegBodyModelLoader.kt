/*
 * Loads face, object detection, segmentation and body models in that order, each step checked and
 * logged on its own. It is like the face rig level without the face rig model or handler
 * registration.
 */
package com.mm.beauty.loader2

import com.galravan.beauty.Constants
import com.mm.beauty.callback.ModelPathListener

class ObjectSegBodyModelLoader : ModelLoader() {
    override fun getModelNames(): Array<String> {
        return arrayOf(
            Constants.Model.MMCV_FA_MODEL, faceDetectModel, Constants.Model.MMCV_OD_MODEL,
            Constants.Model.MMCV_SG_MODEL,Constants.Model.MMCV_BODY_MODEL
        )
    }

    override fun isFaceRigEnabled() = false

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
        loadSegmentModel(modelMap)
        loadBodyModel(modelMap,bodyDetectProcessor)
    }

}
