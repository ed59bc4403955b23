/*
 * Holds the FaceRig performance data for one frame: a FacerigV3Info whose score array
 * getFacerigScores returns, plus the VideoInfo it belongs to. clone builds a fresh holder and
 * carries over only the euler and score arrays, through ArrayUtils.copyFloats, along with the
 * VideoInfo through MMCvInfoHelper.copyVideoInfo.
 */
package com.dorviria.mcamera.cv;

import androidx.annotation.NonNull;

import com.dorviria.mcamera.util.ArrayUtils;
import com.dorviria.mcamera.util.MMCvInfoHelper;
import com.welnotec.facerigv3.FacerigV3Info;
import com.welnotec.videoprocessor.VideoInfo;

public class FaceRigDataInfo implements Cloneable {

    public FacerigV3Info info = new FacerigV3Info();

    public VideoInfo videoInfo;

    public void setInfo(FacerigV3Info info) {
        this.info = info;
    }

    /**
     * @return 该版本空
     */
    @Deprecated
    public int getRetState() {
        // Always returns 0.
        return 0;
    }

    /**
     * @return faceRigData相关float数组保存表演数据。
     */
    public float[] getFacerigScores() {

        return info.facerigV3_scores_;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    @NonNull
    @Override
    public FaceRigDataInfo clone() {
        FaceRigDataInfo that = new FaceRigDataInfo();

        // When info is null, the clone keeps the default FacerigV3Info from the field initializer
        // rather than a null info.
        if (this.info != null) {
            that.info = new FacerigV3Info();
            that.info.facerigV3_eulers_ = ArrayUtils.copyFloats(this.info.facerigV3_eulers_);
            that.info.facerigV3_scores_ = ArrayUtils.copyFloats(this.info.facerigV3_scores_);
        }

        that.videoInfo = MMCvInfoHelper.copyVideoInfo(this.videoInfo);

        return that;
    }
}
