/*
 * Callback contract for FaceRig work. The implementer supplies the bytes for the rig, face-detect
 * and face-attribute models, brackets analysis with start and stop calls, exchanges feature JSON
 * as bytes, and receives animation status and face-count changes.
 */
package com.dorviria.mcamera.util;

/**
 * 个性化模型（FaceRig）相关回调
 */
public interface FaceRigHandler {

    /**
     * 开始处理面部静态分析器
     */
    void onStartFaceRigModel();

    /**
     * 加载FaceRig模型
     */
    byte[] onLoadFaceRigModel();

    /**
     * 加载FaceDetect模型
     */
    byte[] onLoadFdModel();

    /**
     * 加载FaceAttribute模型
     */
    byte[] onLoadFaModel();

    /**
     * 停止处理面部静态分析器
     */
    void onStopFaceRigModel();

    /**
     * 获取面部静态分析组装JSON
     */
    byte[] onAssembleFaceRigFeature();

    void onSaveFaceRigFeature(final byte[] json);

    /**
     * 个性化模型悬浮View的动画，动画进度回调
     */
    void onFaceRigStatusChanged(final boolean bShow, final FaceRigAnim animCallBack);

    /**
     * 当人脸出现和消失时回调
     */
    void onFaceDetect(final int faceCount);

    /**
     * Declares no methods; instances are only passed through onFaceRigStatusChanged.
     */
    interface FaceRigAnim {

    }
}
