/*
 * Collects what is known about one camera frame: camera and rotation settings, frame size and
 * bytes, the face-detection VideoInfo, FaceRig, body landmark and body-warp data, and per-face
 * arrays unpacked from VideoInfo. adjustMMCVInfo turns videoInfo.facesinfo_ into
 * faceAttributeInfoList and the per-face matrix, rect, landmark and feature arrays, so it has to
 * run again whenever videoInfo changes; setSingleFaceRigInfo does this itself. clone copies each
 * part through ArrayUtils, MMCvInfoHelper and FaceSnapshot.copy, but assigns bodyLandData by
 * reference.
 */
package com.dorviria.mcamera.cv;

import androidx.annotation.NonNull;

import com.dorviria.mcamera.util.ArrayUtils;
import com.dorviria.mcamera.util.BodyLandData;
import com.dorviria.mcamera.util.MMCvInfoHelper;
import com.welnotec.beauty.BodyWarpInfo;
import com.welnotec.videoprocessor.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class MMCVInfo implements Cloneable {

    // 是否是前置摄像头
    public boolean isFrontCamera = false;
    // 当前摄像头角度
    public int cameraDegree = 0;
    // 帧数据恢复的角度
    public int restoreDegree = 0;
    // 设备旋转角度
    public int deviceDegree = 0;
    // 帧数据宽度
    public int width = 0;
    // 帧数据高度
    public int height = 0;
    // 脸部检测信息
    public VideoInfo videoInfo;
    // FaceRig信息
    public FaceRigDataInfo singleFaceRigInfo;
    // 人体关键点数据
    public BodyLandData bodyLandData;
    // 美体相关信息
    public BodyWarpInfo bodyWarpInfo;
    // byte数据
    public byte[] frameData;

    //保存 人脸属性信息
    public List<FaceSnapshot> faceAttributeInfoList = new ArrayList<>();

    public byte[] faceSegmentBuf;

    /**
     * These per-face fields are filled only by adjustMMCVInfo, with one row per entry of
     * videoInfo.facesinfo_; each row then refers to that face's own array inside VideoInfo, so
     * edits through one are seen through the other.
     */
    public float[][] faceModelViewMatrix;
    public float[][] faceProjectionMatrixForOpengl;
    public float[] srcWarpPoints;
    public float[] dstWarpPoints;
    public float[][] faceRects;
    public float[][] originLandmarks96;
    public float[][] originFaceRects;
    public float[][] landmarks96;
    public byte[][] features;

    public boolean isVideoMode = true;
    /**
     * 缩放系数
     */
    public float scaleFactor = -1;

    public boolean transBodyInfo = false;

    public boolean detectExpress = true;

    public MMCVInfo() {
        // A non-null VideoInfo from the start lets setSrcWarpPoints, setDstWarpPoints and
        // getMaxFaceCnt dereference it without a prior setVideoInfo call.
        videoInfo = new VideoInfo();
    }

    public void setVideoInfo(VideoInfo videoInfo){
        this.videoInfo = videoInfo;
    }


    public FaceRigDataInfo getSingleFaceRigInfo() {
        return singleFaceRigInfo;
    }

    public void setSingleFaceRigInfo(FaceRigDataInfo info) {
        // When the rig data carries its own VideoInfo, that object replaces videoInfo and the
        // per-face arrays are rebuilt with warpMode 0; otherwise the previous videoInfo and arrays
        // are left as they were.
        this.singleFaceRigInfo = info;
        if (singleFaceRigInfo != null && singleFaceRigInfo.getVideoInfo() != null) {
            videoInfo = singleFaceRigInfo.getVideoInfo();
            adjustMMCVInfo();
        }
    }

    public BodyLandData getBodyLandData() {
        return bodyLandData;
    }

    public void setBodyLandData(BodyLandData data) {
        this.bodyLandData = data;
    }

    public void setFrontCamera(boolean frontCamera) {
        isFrontCamera = frontCamera;
    }

    public void setCameraDegree(int cameraDegree) {
        this.cameraDegree = cameraDegree;
    }

    public void setRestoreDegree(int restoreDegree) {
        this.restoreDegree = restoreDegree;
    }

    public void setDeviceDegree(int deviceDegree) {
        this.deviceDegree = deviceDegree;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setBodyWarpInfo(BodyWarpInfo info) {
        this.bodyWarpInfo = info;
    }

    public BodyWarpInfo getBodyWarpInfo() {
        return bodyWarpInfo;
    }

    public void setFrameData(byte[] data) {
        this.frameData = data;
    }

    public float[] getSrcWarpPoints() {
        return srcWarpPoints;
    }

    public void setSrcWarpPoints(float[] srcWarpPoints) {
        this.srcWarpPoints = srcWarpPoints;
        // Writing into videoInfo as well keeps the two in step, because adjustMMCVInfo later
        // reloads srcWarpPoints from videoInfo.src_warp_points_.
        videoInfo.src_warp_points_ = srcWarpPoints;
    }

    public float[] getDstWarpPoints() {
        return dstWarpPoints;
    }

    public void setDstWarpPoints(float[] dstWarpPoints) {
        this.dstWarpPoints = dstWarpPoints;
        // Mirrored into videoInfo for the same reason as the source points, since adjustMMCVInfo
        // reloads dstWarpPoints from there.
        videoInfo.dst_warp_points_ = dstWarpPoints;
    }

    /**
     * Counts the entries of facesinfo_, returning 0 when that array is null.
     */
    public int getMaxFaceCnt() {

        if (videoInfo.facesinfo_ != null) {
            return videoInfo.facesinfo_.length;
        }
        return 0;
    }

    public boolean hasBodyWarpInfo() {
        if (bodyWarpInfo != null) {
            // Both point arrays must be present; only one of them counts as no body warp.
            if (bodyWarpInfo.src_warp_points_ != null && bodyWarpInfo.dst_warp_points_ != null) {
                return true;
            }
        }
        return false;
    }

    public VideoInfo getVideoInfo(){
        return videoInfo;
    }

    public void adjustMMCVInfo() {
        adjustMMCVInfo(0);
    }

    public void adjustMMCVInfo(int warpMode) {
        // Cleared first so faces from an earlier frame never linger; when videoInfo or facesinfo_
        // is null only this clear happens, and the matrix, rect and landmark fields keep their
        // previous values.
        faceAttributeInfoList.clear();
        if (videoInfo != null) {
            if (videoInfo.facesinfo_ != null) {
                int faceNum = videoInfo.facesinfo_.length;

                // The inner arrays allocated here are replaced inside the loop by references to
                // each face's own arrays, so their sizes of 16 and 4 do not bound what a row
                // holds.
                faceModelViewMatrix = new float[faceNum][16];
                faceProjectionMatrixForOpengl = new float[faceNum][16];
                faceRects = new float[faceNum][4];
                originLandmarks96 = new float[faceNum][4];
                landmarks96 = new float[faceNum][4];
                originFaceRects = new float[faceNum][4];
                srcWarpPoints = videoInfo.src_warp_points_;
                dstWarpPoints = videoInfo.dst_warp_points_;
                // Reset on every call, so getFeatures returns null for a frame where no face has
                // quality 1 and non-empty features_; with three faces where only face 1 qualifies,
                // the result is byte[3][] with only slot 1 set.
                features = null;

                for (int i = 0; i < faceNum; i++) {

                    FaceSnapshot faceAttributeInfo = new FaceSnapshot();
                    faceAttributeInfo.faceInfo = videoInfo.facesinfo_[i];
                    // attribute stays unset when faces_attributes_ is null or empty.
                    if (videoInfo.faces_attributes_ != null && videoInfo.faces_attributes_.length > 0) {
                        faceAttributeInfo.attribute = videoInfo.faces_attributes_[i];
                    }
                    faceAttributeInfoList.add(i, faceAttributeInfo);
                    faceModelViewMatrix[i] = videoInfo.facesinfo_[i].modelview_matrix_;
                    faceProjectionMatrixForOpengl[i] = videoInfo.facesinfo_[i].projection_matrix_opengl_;
                    faceRects[i] = videoInfo.facesinfo_[i].face_rect_;
                    originLandmarks96[i] = videoInfo.facesinfo_[i].orig_landmarks_96_;
                    originFaceRects[i] = videoInfo.facesinfo_[i].orig_face_rect_;
                    // The unwarped 104-point landmarks are saved before the warp block below may
                    // overwrite landmarks_104_, so this line must stay ahead of it.
                    videoInfo.facesinfo_[i].orig_landmarks_104_ = videoInfo.facesinfo_[i].landmarks_104_;
                    // Any non-zero warpMode swaps in each warped landmark set that is present, per
                    // set, leaving the others as detected.
                    if (warpMode != 0) {
                        if (videoInfo.faces_attributes_[i].warped_landmarks68_ != null) {
                            videoInfo.facesinfo_[i].landmarks_68_ = videoInfo.faces_attributes_[i].warped_landmarks68_;

                        }
                        if (videoInfo.faces_attributes_[i].warped_landmarks96_ != null) {
                            videoInfo.facesinfo_[i].landmarks_96_ = videoInfo.faces_attributes_[i].warped_landmarks96_;
                        }
                        if (videoInfo.faces_attributes_[i].warped_landmarks104_ != null) {
                            videoInfo.facesinfo_[i].landmarks_104_ = videoInfo.faces_attributes_[i].warped_landmarks104_;
                        }
                    }

                    // Read after the warp block, so with warpMode 1 and warped_landmarks96_
                    // present landmarks96[i] holds the warped points while originLandmarks96[i]
                    // keeps orig_landmarks_96_.
                    landmarks96[i] = videoInfo.facesinfo_[i].landmarks_96_;
                    if (videoInfo.facesinfo_[i].features_quality_ == 1) {
                        if (videoInfo.facesinfo_[i].features_ != null && videoInfo.facesinfo_[i].features_.length > 0) {
                            // features is created anew for each frame on its first face with
                            // quality 1 and non-empty data; other slots stay null.
                            if (features == null) {
                                features = new byte[faceNum][];
                            }
                            features[i] = videoInfo.facesinfo_[i].features_;
                        }
                    }
                }
            }
        }

    }

    public FaceSnapshot getFaceAttributeInfo(int faceIndex) {
        // 下标越界时回退到第一个
        if(faceIndex >= faceAttributeInfoList.size()){
            faceIndex = 0;
        }
        // With two snapshots, index 5 becomes 0 and the first snapshot is returned; an empty list
        // gives null.
        if (faceAttributeInfoList.size() > 0) {
            return faceAttributeInfoList.get(faceIndex);
        } else {
            return null;
        }
    }

    public float[][] getFaceModelViewMatrix() {
        return faceModelViewMatrix;
    }

    public float[][] getFaceProjectionMatrixForOpengl() {
        return faceProjectionMatrixForOpengl;
    }

    public float[][] getFaceRects() {
        return faceRects;
    }

    public float[][] getOriginLandmarks96() {
        return originLandmarks96;
    }

    public float[][] getLandmarks96() {
        return landmarks96;
    }

    public float[][] getOriginFaceRects() {
        return originFaceRects;
    }
    public byte[][] getFeatures() {
        return features;
    }

    public boolean isVideoMode() {
        return isVideoMode;
    }

    public void setVideoMode(boolean videoMode) {
        isVideoMode = videoMode;
    }

    public byte[] getFaceSegmentBuf() {
        return faceSegmentBuf;
    }

    public void setFaceSegmentBuf(byte[] buf) {
        this.faceSegmentBuf = buf;
    }

    @NonNull
    @Override
    public MMCVInfo clone() {
        MMCVInfo mmcvInfo = new MMCVInfo();
        mmcvInfo.isFrontCamera = this.isFrontCamera;
        mmcvInfo.cameraDegree = this.cameraDegree;
        mmcvInfo.restoreDegree = this.restoreDegree;
        mmcvInfo.deviceDegree = this.deviceDegree;
        mmcvInfo.width = this.width;
        mmcvInfo.height = this.height;
        mmcvInfo.frameData = ArrayUtils.copyBytes(this.frameData);
        mmcvInfo.faceSegmentBuf = ArrayUtils.copyBytes(this.faceSegmentBuf);


        // The rig data is cloned only when present; otherwise the copy keeps null.
        if (this.singleFaceRigInfo != null) {
            mmcvInfo.singleFaceRigInfo = this.singleFaceRigInfo.clone();
        }

        mmcvInfo.videoInfo = MMCvInfoHelper.copyVideoInfo(this.videoInfo);

        // bodyLandData is shared with the source, not copied.
        mmcvInfo.bodyLandData = this.bodyLandData;

        if (this.bodyWarpInfo != null) {
            // The copy's BodyWarpInfo carries over only the two warp point arrays.
            mmcvInfo.bodyWarpInfo = new BodyWarpInfo();
            mmcvInfo.bodyWarpInfo.dst_warp_points_ = ArrayUtils.copyFloats(this.bodyWarpInfo.dst_warp_points_);
            mmcvInfo.bodyWarpInfo.src_warp_points_ = ArrayUtils.copyFloats(this.bodyWarpInfo.src_warp_points_);
        }

        if (this.faceAttributeInfoList != null) {
            mmcvInfo.faceAttributeInfoList = new ArrayList<>(this.faceAttributeInfoList.size());

            if (this.faceAttributeInfoList.size() != 0) {
                for (FaceSnapshot faceSnapshot : this.faceAttributeInfoList) {
                    mmcvInfo.faceAttributeInfoList.add(faceSnapshot.copy());
                }
            }
        }

        // Row lengths 16 and 4 match what adjustMMCVInfo allocates for these fields.
        mmcvInfo.faceModelViewMatrix = ArrayUtils.copyFloatMatrix(this.faceModelViewMatrix, 16);
        mmcvInfo.faceProjectionMatrixForOpengl = ArrayUtils.copyFloatMatrix(this.faceProjectionMatrixForOpengl, 16);
        mmcvInfo.srcWarpPoints = ArrayUtils.copyFloats(this.srcWarpPoints);
        mmcvInfo.dstWarpPoints = ArrayUtils.copyFloats(this.dstWarpPoints);
        mmcvInfo.faceRects = ArrayUtils.copyFloatMatrix(this.faceRects, 4);
        mmcvInfo.originLandmarks96 = ArrayUtils.copyFloatMatrix(this.originLandmarks96, 4);
        mmcvInfo.landmarks96 = ArrayUtils.copyFloatMatrix(this.landmarks96, 4);
        mmcvInfo.originFaceRects = ArrayUtils.copyFloatMatrix(this.originFaceRects, 4);


        int faceNum;

        if (videoInfo != null) {
            if (videoInfo.facesinfo_ != null) {
                faceNum = videoInfo.facesinfo_.length;

                // The copy's features come from each face's features_ in this object's videoInfo
                // rather than from this.features, so every face slot is filled from features_
                // whatever its quality; when facesinfo_ is null the copy's features stays null.
                mmcvInfo.features = new byte[faceNum][];
                for (int i = 0; i < faceNum; i++) {
                    mmcvInfo.features[i] = ArrayUtils.copyBytes(videoInfo.facesinfo_[i].features_);
                }
            }
        }

        // transBodyInfo and detectExpress are not copied, so the clone carries their defaults,
        // false and true.
        mmcvInfo.isVideoMode = this.isVideoMode;
        mmcvInfo.scaleFactor = this.scaleFactor;

        return mmcvInfo;
    }

}
