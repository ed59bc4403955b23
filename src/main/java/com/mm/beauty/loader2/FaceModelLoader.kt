/*
 * Lists the face alignment model and the device-dependent face detection model as this level's
 * only models, and loads just those two through loadFaceModels; object detection and face rig are
 * reported off.
 */
package com.mm.beauty.loader2

import com.galravan.beauty.Constants
import com.mm.beauty.callback.ModelPathListener

class FaceModelLoader : ModelLoader() {
    override fun getModelNames(): Array<String> {
        return arrayOf(Constants.Model.MMCV_FA_MODEL, faceDetectModel)
    }

    override fun isObjectDetectEnabled(): Boolean {
        return false
    }

    override fun isFaceRigEnabled(): Boolean {
        return false
    }

    override fun loadModels(
        modelMap: HashMap<String, String>,
        faceModelSetter: ModelPathListener,
        bodyDetectProcessor: ModelPathListener
    ) {
        loadFaceModels(modelMap, faceModelSetter)
    }
}
