/*
 * Face beauty and reshaping kinds, each carrying a FaceBeautyID key string. Several names differ
 * from their keys: RUDDY, SHARPEN, NASOLABIAL_FOLDS, SKIN_SMOOTHING_EYES, TEETH_WHITE and
 * EYE_BRIGHT. Search by key, not by enum name.
 */
package com.galravan.beauty.module.beauty

import com.dorviria.mcamera.cv.facewarp.FaceBeautyID

/**
 * 美颜、微整形类型；type 是渲染引擎的美颜参数名
 */
enum class SimpleBeautyType(val type: String) {
    BIG_EYE(FaceBeautyID.BIG_EYE),
    SKIN_WHITENING(FaceBeautyID.SKIN_WHITENING),
    SKIN_SMOOTH(FaceBeautyID.SKIN_SMOOTH),
    RUDDY(FaceBeautyID.SKIN_RUDDY),
    THIN_FACE(FaceBeautyID.THIN_FACE),
    SHARPEN(FaceBeautyID.SHARP_LIGHTNING),
    NOSE_WIDTH(FaceBeautyID.NOSE_WIDTH),
    FACE_WIDTH(FaceBeautyID.FACE_WIDTH),
    JAW_SHAPE(FaceBeautyID.JAW_SHAPE),
    CHIN_LENGTH(FaceBeautyID.CHIN_LENGTH),
    FOREHEAD(FaceBeautyID.FOREHEAD),
    SHORTEN_FACE(FaceBeautyID.SHORTEN_FACE),
    NASOLABIAL_FOLDS(FaceBeautyID.REMOVE_NASOLABIAL_FOLDS),
    EYE_TILT(FaceBeautyID.EYE_TILT),
    EYE_DISTANCE(FaceBeautyID.EYE_DISTANCE),
    /**
     * This carries the REMOVE_POUCH key, not a smoothing key.
     */
    SKIN_SMOOTHING_EYES(FaceBeautyID.REMOVE_POUCH),
    EYE_HEIGHT(FaceBeautyID.EYE_HEIGHT),
    NOSE_SIZE(FaceBeautyID.NOSE_SIZE),
    NOSE_LIFT(FaceBeautyID.NOSE_LIFT),
    NOSE_RIDGE_WIDTH(FaceBeautyID.NOSE_RIDGE_WIDTH),
    NOSE_TIP_SIZE(FaceBeautyID.NOSE_TIP_SIZE),
    LIP_THICKNESS(FaceBeautyID.LIP_THICKNESS),
    MOUTH_SIZE(FaceBeautyID.MOUTH_SIZE),
    JAW_WIDTH(FaceBeautyID.JAW_WIDTH),
    CHEEKBONE_WIDTH(FaceBeautyID.CHEEKBONE_WIDTH),
    TEETH_WHITE(FaceBeautyID.TEETH_WHITEN),
    EYE_BRIGHT(FaceBeautyID.EYE_BRIGHTEN)
}
