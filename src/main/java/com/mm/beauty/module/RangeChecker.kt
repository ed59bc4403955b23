/*
 * Holds the expected range of each beauty, makeup and body setting, keyed by its type string.
 * checkRange compares a value against that range and logs an error when it falls outside. It never
 * changes or rejects the value, so callers still apply it.
 */
package com.mm.beauty.module

import android.util.Log
import com.galravan.beauty.module.beauty.BeautyBodyType
import com.galravan.beauty.module.beauty.MakeupType
import com.galravan.beauty.module.beauty.SimpleBeautyType

class RangeChecker {

    /**
     * Inclusive bounds for one setting, held as whole numbers and compared against float values.
     */
    class Range(
        var type: String,
        var min: Int,
        var max: Int
    )

    /**
     * Declared before ranges and the init block, because initializers run top to bottom and init
     * fills this map.
     */
    val rangeMap = HashMap<String, Range>()

    /**
     * Most settings run from 0 to 1. Shape settings that can push either way, such as jaw, chin,
     * forehead, eye tilt and distance, nose, lip and mouth, run from -1 to 1.
     */
    val ranges = arrayOf(
        Range(SimpleBeautyType.RUDDY.type, 0, 1),
        Range(SimpleBeautyType.SKIN_WHITENING.type, 0, 1),
        Range(SimpleBeautyType.SKIN_SMOOTH.type, 0, 1),
        Range(SimpleBeautyType.BIG_EYE.type, 0, 1),
        Range(SimpleBeautyType.THIN_FACE.type, 0, 1),

        Range(SimpleBeautyType.FACE_WIDTH.type, 0, 1),
        Range(SimpleBeautyType.SHORTEN_FACE.type, 0, 1),
        Range(SimpleBeautyType.EYE_HEIGHT.type, 0, 1),
        Range(SimpleBeautyType.NASOLABIAL_FOLDS.type, 0, 1),
        Range(SimpleBeautyType.SKIN_SMOOTHING_EYES.type, 0, 1),

        Range(SimpleBeautyType.JAW_SHAPE.type, -1, 1),
        Range(SimpleBeautyType.CHIN_LENGTH.type, -1, 1),
        Range(SimpleBeautyType.FOREHEAD.type, -1, 1),
        Range(SimpleBeautyType.EYE_TILT.type, -1, 1),
        Range(SimpleBeautyType.EYE_DISTANCE.type, -1, 1),
        Range(SimpleBeautyType.NOSE_LIFT.type, -1, 1),
        Range(SimpleBeautyType.NOSE_SIZE.type, -1, 1),
        Range(SimpleBeautyType.NOSE_WIDTH.type, -1, 1),
        Range(SimpleBeautyType.NOSE_RIDGE_WIDTH.type, -1, 1),
        Range(SimpleBeautyType.NOSE_TIP_SIZE.type, -1, 1),
        Range(SimpleBeautyType.LIP_THICKNESS.type, -1, 1),
        Range(SimpleBeautyType.MOUTH_SIZE.type, -1, 1),

        Range(SimpleBeautyType.EYE_BRIGHT.type, 0, 1),
        Range(SimpleBeautyType.TEETH_WHITE.type, 0, 1),
        Range(SimpleBeautyType.CHEEKBONE_WIDTH.type, 0, 1),
        Range(SimpleBeautyType.JAW_WIDTH.type, 0, 1),

        Range(MakeupType.MAKEUP_BLUSH.type, 0, 1),
        Range(MakeupType.MAKEUP_EYEBOW.type, 0, 1),
        Range(MakeupType.MAKEUP_EYESHADOW.type, 0, 1),
        Range(MakeupType.MAKEUP_LIP.type, 0, 1),
        Range(MakeupType.MAKEUP_FACIAL.type, 0, 1),
        Range(MakeupType.MAKEUP_PUPIL.type, 0, 1),
        Range(MakeupType.MAKEUP_STYLE.type, 0, 1),
        Range(MakeupType.MAKEUP_LUT.type, 0, 1),

        Range(BeautyBodyType.SLIMMING.type, 0, 1),
        Range(BeautyBodyType.LONG_LEG.type, 0, 1)
    )

    /**
     * If two entries shared a type string, the later one in the array would replace the earlier
     * one in the map.
     */
    init {
        for (range in ranges) {
            rangeMap.put(range.type, range)
        }
    }


    /**
     * Types not in the map are not checked and log nothing.
     */
    fun checkRange(type: String, value: Float) {
        val range = rangeMap[type]
        if (null != range) {
            // Both ends are inclusive: for RUDDY (0 to 1), 1.0 passes and 1.01 logs. For JAW_SHAPE
            // (-1 to 1), -0.5 passes and -1.2 logs.
            if (value < range.min || value > range.max) {
                Log.e(
                    "BeautySdk",
                    range.type + "设置值超出范围:建议范围" + "(" + range.min + "," + range.max + ")" + ",当前设置值：" + value
                )
            }
        }
    }

}
