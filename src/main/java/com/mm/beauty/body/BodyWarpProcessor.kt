/*
 * Holds body-shaping settings and turns each frame's body landmarks into warped body points
 * through BeautyProcessor. setBodyParams stores width, upper-body scale and leg length. applyWarp
 * copies those settings, with the image size, rotation and flip, into a reused
 * BodyWarpParams/BodyWarpGroup pair. It then runs GetWarpedBodyPoints into a reused BodyWarpInfo
 * and attaches the result and the landmark info to the MMCVInfo. All three methods synchronize on
 * the instance, so settings cannot change partway through a frame. release must come last, because
 * applyWarp dereferences beautyProcessor with !! and it is null afterwards.
 */
package com.mm.beauty.body

import com.dorviria.mcamera.cv.MMCVInfo
import com.dorviria.mcamera.util.BodyLandData
import com.welnotec.beauty.BeautyProcessor
import com.welnotec.beauty.BodyWarpGroup
import com.welnotec.beauty.BodyWarpInfo
import com.welnotec.beauty.BodyWarpParams
import com.welnotec.bodylandmark.BodyLandmarkPostInfo

class BodyWarpProcessor {

    var bodyWidth = 0f
    var upBodyScaleFactor = 0.55f
    var legsLength = 0f
    var gradualSwitch = true

    var beautyProcessor: BeautyProcessor? = BeautyProcessor()
    var warpParams: BodyWarpParams? = null
    var warpGroup: BodyWarpGroup? = null
    var warpInfo: BodyWarpInfo? = null

    @Synchronized
    fun setBodyParams(bodyWidth: Float, upBodyScaleFactor: Float, legsLength: Float) {
        this.bodyWidth = bodyWidth
        this.upBodyScaleFactor = upBodyScaleFactor
        this.legsLength = legsLength
    }

    @Synchronized
    fun applyWarp(mmcvInfo: MMCVInfo, imageWidth: Int, imageHeight: Int,
                  rotateDegree: Int, restoreDegree: Int, flipedShow: Boolean,
                  info: BodyLandmarkPostInfo?) {
        // The params and group are created lazily once and then reused every frame. The group is
        // placed as the sole element of the params' group array only when it is first created.
        if (warpParams == null) {
            warpParams = BodyWarpParams()
        }
        if (warpGroup == null) {
            warpGroup = BodyWarpGroup()
            warpParams!!.body_warp_params_group_ = arrayOfNulls(1)
            warpParams!!.body_warp_params_group_[0] = warpGroup
        }

        // Without landmark info or multi-person data, the method returns after allocating the
        // objects but before writing anything to MMCVInfo.
        if (info == null) return
        val bodyKeypoints = info.multi_person_ ?: return

        warpParams!!.image_width_ = imageWidth
        warpParams!!.image_height_ = imageHeight
        warpParams!!.body_keypoints_ = bodyKeypoints
        warpParams!!.rotate_degree_ = rotateDegree
        warpParams!!.restore_degree_ = restoreDegree
        warpParams!!.fliped_show_ = flipedShow
        warpParams!!.body_warp_gradual_switch_ = gradualSwitch

        // The gradual-warp threshold is fixed at 1.0 on every call; only the switch comes from
        // gradualSwitch.
        val warpThreshold = 1.0f
        warpParams!!.body_warp_gradual_thresh_ = warpThreshold
        warpGroup!!.body_width_ = bodyWidth
        warpGroup!!.legs_length_ = legsLength
        warpGroup!!.up_body_scale_factor_ = upBodyScaleFactor
        if (warpInfo == null) {
            warpInfo = BodyWarpInfo()
        }
        // The result is written into the same warpInfo object each frame, so every MMCVInfo
        // receives that one shared instance.
        beautyProcessor!!.GetWarpedBodyPoints(warpParams, warpInfo)
        mmcvInfo.setBodyWarpInfo(warpInfo)

        // BodyLandData is created only when the MMCVInfo has none; either way its info is replaced
        // with this frame's landmarks.
        var bodyLandData = mmcvInfo.bodyLandData
        if (bodyLandData == null) {
            bodyLandData = BodyLandData()
            mmcvInfo.setBodyLandData(bodyLandData)
        }
        bodyLandData.info = info
    }

    @Synchronized
    fun release() {
        if (beautyProcessor != null) {
            beautyProcessor!!.Release()
            beautyProcessor = null
        }
    }
}
