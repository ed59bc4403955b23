/*
 * Groups SDK constants as companion-object values inside nested interfaces, so callers reach them
 * as Constants.Model.X, Constants.RotationDegree.X or Constants.ClientErrorCode.X. Model entries
 * are string keys, rotations are degree values from 0 to 270 in steps of 90, and error codes are 0
 * for success and negative for every failure.
 */
package com.galravan.beauty

class Constants {

    interface Model {
        companion object {
            val MMCV_FD_MODEL_222_BIG = "fd_big"
            /**
             * Unlike its neighbours this is a var, so the key can be reassigned at runtime.
             */
            var MMCV_FD_MODEL_222_SMALL = "fd_small"
            val MMCV_FA_MODEL = "fa"
            val MMCV_OD_MODEL = "od"
            val MMCV_FACERIG_MODEL = "facerig"
            val MMCV_SG_MODEL = "sg"
            val MMCV_BODY_MODEL = "body"
        }
    }


    interface RotationDegree {
        companion object {
            const val Degree0 = 0
            const val Degree90 = 90
            const val Degree180 = 180
            const val Degree270 = 270
        }
    }

    /**
     * SDK error codes
     */
    interface ClientErrorCode {
        companion object {
            /**
             * Success is the only non-negative code, and CosmosBeautySDK reports a passed licence
             * check only when the result equals this value.
             */
            const val Success = 0

            const val CVDownloadError = -1001

            const val AuthError = -1002

            const val AuthDecodeError = -1003

            const val DestroyThreadError = -1004

            const val RenderError = -1005

            const val NoNetError = -1006

            const val Expired = -1007

            const val NoBeautyAuth = -1008

            const val LevelNotMatch = -1009

            const val PackageNotMatch = -1010

            const val LicenceInvalid = -1011

            const val SoLoadError = -1012

            const val LicenceRevert = -1013

            // unknown error
            const val UnknownError = -2000
        }
    }


}
