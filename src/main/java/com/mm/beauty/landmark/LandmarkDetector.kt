/*
 * Holds body-landmark state and lazily creates a BodyLandHelper when given model paths.
 */
package com.mm.beauty.landmark

import com.dorviria.mcamera.cv.MMFrameInfo
import com.dorviria.mcamera.util.BodyLandHelper
import com.welnotec.bodylandmark.BodyLandmarkPostInfo
import com.mm.beauty.body.BodyWarpProcessor
import com.mm.beauty.callback.ModelPathListener

class LandmarkDetector : ModelPathListener {

    var landmarkPostInfo: BodyLandmarkPostInfo? = null

    var frameInfo: MMFrameInfo? = null

    var bodyWarpProcessor: BodyWarpProcessor? = null

    var landHelper: BodyLandHelper? = null

    val upBodyScaleFactor = 0.55f

    override fun setModelPath(paths: Array<out String>?) {
        // Null or empty arrays are ignored; only the first path is used, so [a, b] loads a.
        if (!paths.isNullOrEmpty()) {
            // Created once and reused on later calls.
            if (landHelper == null)
                landHelper = BodyLandHelper()
            //加载人体检测的模型
            landHelper?.setModelPath(paths[0])
        }
    }
}
