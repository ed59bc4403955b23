package com.mm.beauty.landmark

import com.dorviria.mcamera.cv.MMFrameInfo
import com.dorviria.mcamera.cv.MMParamsInfo
import com.mm.beauty.callback.ModelPathListener
import com.welnotec.videoprocessor.VideoProcessor

/**
 * Face models and the face detector. The paths arrive as [fa, fd]; ModelLoadTask loads them into
 * the detector on a pool thread, and the frame info and params are reused for every frame.
 */
class CvDetectors : ModelPathListener {

    // 人脸属性模型路径
    var faModelPath: String? = null
    // 人脸检测模型路径
    var fdModelPath: String? = null

    @Volatile
    var loading = false

    @Volatile
    var loaded = false

    val detector = VideoProcessor()

    val fdFrameInfo = MMFrameInfo()
    val fdParams = MMParamsInfo(MMParamsInfo.VIDEO_PARAMS_TYPE)

    val faceRigFrameInfo = MMFrameInfo()
    val faceRigParams = MMParamsInfo(MMParamsInfo.VIDEO_PARAMS_TYPE)

    override fun setModelPath(paths: Array<out String>?) {
        if (paths != null && paths.size >= 2) {
            faModelPath = paths[0]
            fdModelPath = paths[1]
        }
    }
}
