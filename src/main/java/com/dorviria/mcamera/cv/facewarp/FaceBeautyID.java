/*
 * Defines string keys, one per beauty adjustment, covering skin tone and texture, face and feature
 * shape, and two body edits; as interface fields they are implicitly public static final
 * compile-time constants, so an implementing class can use the names unqualified.
 */
package com.dorviria.mcamera.cv.facewarp;

/**
 * 美颜adjusttype字符串常量
 */
public interface FaceBeautyID {
    /**
     * Because these are compile-time constants, code referencing them inlines the string, so
     * changing a value requires recompiling those classes.
     */
    public final String SKIN_WHITENING = "skin_whitening";
    public final String SKIN_SMOOTH = "skin_smooth";
    public final String SKIN_RUDDY = "skin_ruddy";
    public final String THIN_FACE = "thin_face";
    public final String JAW_SHAPE = "jaw_shape";
    public final String FACE_WIDTH = "face_width";
    public final String CHIN_LENGTH = "chin_length";
    public final String FOREHEAD = "forehead";
    public final String SHORTEN_FACE = "shorten_face";
    public final String BIG_EYE = "big_eye";
    public final String EYE_TILT = "eye_tilt";
    public final String EYE_DISTANCE = "eye_distance";
    public final String NOSE_LIFT = "nose_lift";
    public final String NOSE_SIZE = "nose_size";
    public final String NOSE_WIDTH = "nose_width";
    public final String NOSE_RIDGE_WIDTH = "nose_ridge_width";
    public final String NOSE_TIP_SIZE = "nose_tip_size";
    public final String LIP_THICKNESS = "lip_thickness";
    public final String MOUTH_SIZE = "mouth_size";
    public final String SHARP = "sharp";
    public final String EYE_BRIGHTEN = "eye_brighten";
    public final String TEETH_WHITEN = "teeth_whiten";
    /**
     * The constant name differs from its value here: this key holds "skin_sharpen", distinct from
     * SHARP's "sharp".
     */
    public final String SHARP_LIGHTNING = "skin_sharpen";
    public final String REMOVE_NASOLABIAL_FOLDS = "remove_nasolabial_floads";
    public final String REMOVE_POUCH = "remove_pouch";
    public final String EYE_HEIGHT = "eye_height";
    public final String CHEEKBONE_WIDTH = "cheekbone_width";
    public final String JAW_WIDTH = "jaw_width";
    /**
     * These last two keys concern the body rather than the face.
     */
    public final String SLIMMING = "slimming";
    public final String LONG_LEG = "long_leg";
}
