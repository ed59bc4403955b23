/*
 * Resolves the absolute paths of the vision models from one root directory, each as a fixed file
 * name under that root. The paths are computed once in init and are read-only afterwards; nothing
 * checks that the files exist.
 */
package com.mm.beauty.body

import java.io.File

class ModelPaths(rootPath: String) {
    val faModelPath: String
    // 小人脸检测模型路径
    val fdSmallModelPath: String
    // 人脸检测模型路径
    val fdBigModelPath: String
    val faceRigModelPath: String
    val odModelPath: String
    // 分割模型路径
    val segModelPath: String
    // 人体Landmark模型路径
    val bodyLandmarkModelPath: String

    /**
     * absolutePath resolves a relative rootPath against the process working directory.
     */
    init {
        faModelPath = File(rootPath, "mmcv_android_fa_model").absolutePath
        fdSmallModelPath = File(rootPath, "mmcv_android_fd_small_model").absolutePath
        fdBigModelPath = File(rootPath, "mmcv_android_fd_big_model").absolutePath
        faceRigModelPath = File(rootPath, "mmcv_android_facerig_model").absolutePath
        odModelPath = File(rootPath, "mmcv_android_od_model").absolutePath
        segModelPath = File(rootPath, "mmcv_android_seg_model").absolutePath
        bodyLandmarkModelPath = File(rootPath, "mmcv_android_bodylandmark_model").absolutePath
    }

}
