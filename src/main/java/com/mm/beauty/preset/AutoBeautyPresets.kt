/*
 * Builds, once per instance, five named preset tables, each mapping a SimpleBeautyType to a
 * strength value. getPreset looks one up by AutoBeautyType. The init blocks each write a different
 * key, so the order they run in does not change the result. Most values lie between 0 and 1, but a
 * few are negative.
 */
package com.mm.beauty.preset

import com.galravan.beauty.module.beauty.AutoBeautyType
import com.galravan.beauty.module.beauty.SimpleBeautyType

class AutoBeautyPresets {
    /**
     * The outer map's initial capacity of 5 matches the five presets added in init.
     */
    val presets: HashMap<AutoBeautyType, HashMap<SimpleBeautyType, Float>> = HashMap(5)

    /**
     * Returns null for a type that has no preset. Otherwise it returns the stored map itself, so a
     * caller that edits it changes the preset for later calls on this instance.
     */
    fun getPreset(
        type: AutoBeautyType
    ): HashMap<SimpleBeautyType, Float>? {
        return presets.get(type)
    }

    init {
        initNaturalPreset()
        initCutePreset()
        initGoddessPreset()
        initPureWhitePreset()
        initNullPreset()
    }

    private fun initNullPreset() {
        //重置所有美颜，微调
        val presetMap: HashMap<SimpleBeautyType, Float> = HashMap(26)
        // The map is stored before it is filled. Because it is stored by reference, the entries
        // added afterwards still show up through presets.
        presets[AutoBeautyType.AUTOBEAUTY_NULL] = presetMap
        // This preset sets 26 types to 0f: every type that BeautyFeatureMap maps, except SHARPEN.
        presetMap[SimpleBeautyType.SKIN_SMOOTH] = 0f

        presetMap[SimpleBeautyType.SKIN_WHITENING] = 0f

        presetMap[SimpleBeautyType.RUDDY] = 0f

        presetMap[SimpleBeautyType.BIG_EYE] = 0f

        presetMap[SimpleBeautyType.THIN_FACE] = 0f

        presetMap[SimpleBeautyType.FACE_WIDTH] = 0f

        presetMap[SimpleBeautyType.EYE_HEIGHT] = 0f

        presetMap[SimpleBeautyType.SHORTEN_FACE] = 0f

        presetMap[SimpleBeautyType.SKIN_SMOOTHING_EYES] = 0f

        presetMap[SimpleBeautyType.NASOLABIAL_FOLDS] = 0f

        presetMap[SimpleBeautyType.NOSE_SIZE] = 0f

        presetMap[SimpleBeautyType.FOREHEAD] = 0f

        presetMap[SimpleBeautyType.EYE_TILT] = 0f

        presetMap[SimpleBeautyType.JAW_SHAPE] = 0f

        presetMap[SimpleBeautyType.CHIN_LENGTH] = 0f

        presetMap[SimpleBeautyType.NOSE_WIDTH] = 0f

        presetMap[SimpleBeautyType.EYE_DISTANCE] = 0f

        presetMap[SimpleBeautyType.MOUTH_SIZE] = 0f

        presetMap[SimpleBeautyType.NOSE_LIFT] = 0f

        presetMap[SimpleBeautyType.NOSE_RIDGE_WIDTH] = 0f

        presetMap[SimpleBeautyType.NOSE_TIP_SIZE] = 0f

        presetMap[SimpleBeautyType.LIP_THICKNESS] = 0f

        presetMap[SimpleBeautyType.EYE_BRIGHT] = 0f

        presetMap[SimpleBeautyType.TEETH_WHITE] = 0f

        presetMap[SimpleBeautyType.CHEEKBONE_WIDTH] = 0f

        presetMap[SimpleBeautyType.JAW_WIDTH] = 0f

    }

    private fun initPureWhitePreset() {
        //纯真美颜(美肤美颜)
        val presetMap: HashMap<SimpleBeautyType, Float> = HashMap(8)
        // This preset has 8 entries, which matches its initial capacity of 8.
        presets[AutoBeautyType.AUTOBEAUTY_PUREWHITE] = presetMap
        presetMap[SimpleBeautyType.SKIN_SMOOTH] = 0.33f

        presetMap[SimpleBeautyType.SKIN_WHITENING] = 0.80f

        presetMap[SimpleBeautyType.RUDDY] = 0.5f

        presetMap[SimpleBeautyType.BIG_EYE] = 0.25f

        presetMap[SimpleBeautyType.THIN_FACE] = 0.40f

        presetMap[SimpleBeautyType.EYE_BRIGHT] = 0.8f

        presetMap[SimpleBeautyType.TEETH_WHITE] = 0.8f

        presetMap[SimpleBeautyType.NOSE_SIZE] = 0.3f
    
    }

    private fun initGoddessPreset() {
        val presetMap: HashMap<SimpleBeautyType, Float> = HashMap(16)
        // This preset holds 16 entries.
        presets[AutoBeautyType.AUTOBEAUTY_GODDESS] = presetMap

        presetMap[SimpleBeautyType.SKIN_SMOOTH] = 0.55f

        presetMap[SimpleBeautyType.SKIN_WHITENING] = 0.52f

        presetMap[SimpleBeautyType.RUDDY] = 0.59f

        presetMap[SimpleBeautyType.BIG_EYE] = 0.49f

        presetMap[SimpleBeautyType.THIN_FACE] = 0.65f

        presetMap[SimpleBeautyType.FACE_WIDTH] = 0.31f

        presetMap[SimpleBeautyType.SHORTEN_FACE] = 0.20f

        // At 1f, this is the highest strength in this preset.
        presetMap[SimpleBeautyType.SKIN_SMOOTHING_EYES] = 1f

        presetMap[SimpleBeautyType.EYE_BRIGHT] = 0.80f

        presetMap[SimpleBeautyType.TEETH_WHITE] = 0.80f

        presetMap[SimpleBeautyType.NOSE_SIZE] = 0.1f

        presetMap[SimpleBeautyType.JAW_SHAPE] = 0.36f

        presetMap[SimpleBeautyType.CHIN_LENGTH] = 0.12f

        presetMap[SimpleBeautyType.NOSE_WIDTH] = 0.51f

        presetMap[SimpleBeautyType.EYE_DISTANCE] = 0.45f

        presetMap[SimpleBeautyType.MOUTH_SIZE] = 0.56f
    }

    private fun initCutePreset() {
        val presetMap: HashMap<SimpleBeautyType, Float> = HashMap(16)
        // This preset holds 16 entries and is the only one with negative strengths.
        presets[AutoBeautyType.AUTOBEAUTY_CUTE] = presetMap
        presetMap[SimpleBeautyType.SKIN_SMOOTH] = 0.46f

        presetMap[SimpleBeautyType.SKIN_WHITENING] = 0.52f

        presetMap[SimpleBeautyType.RUDDY] = 0.68f

        presetMap[SimpleBeautyType.BIG_EYE] = 0.5f

        presetMap[SimpleBeautyType.THIN_FACE] = 0.25f

        presetMap[SimpleBeautyType.FACE_WIDTH] = 0.29f

        presetMap[SimpleBeautyType.SHORTEN_FACE] = 0.81f

        presetMap[SimpleBeautyType.EYE_HEIGHT] = 0.35f


        presetMap[SimpleBeautyType.EYE_BRIGHT] = 0.60f
        presetMap[SimpleBeautyType.TEETH_WHITE] = 0.60f

        presetMap[SimpleBeautyType.NOSE_SIZE] = 0.1f

        // JAW_SHAPE and EYE_TILT take signed values here (-0.09f and -0.2f), so these types accept
        // adjustments below zero.
        presetMap[SimpleBeautyType.JAW_SHAPE] = -0.09f

        presetMap[SimpleBeautyType.EYE_DISTANCE] = 0.09f

        presetMap[SimpleBeautyType.MOUTH_SIZE] = 0.39f

        presetMap[SimpleBeautyType.FOREHEAD] = 1f

        presetMap[SimpleBeautyType.EYE_TILT] = -0.2f

    }

    private fun initNaturalPreset() {
        val presetMap: HashMap<SimpleBeautyType, Float> = HashMap(9)
        // There are nine puts but only 8 distinct keys, because NOSE_SIZE is written twice.
        presets[AutoBeautyType.AUTOBEAUTY_NATURAL] = presetMap
        //美肤
        presetMap[SimpleBeautyType.SKIN_SMOOTH] = 0.33f

        //大眼
        presetMap[SimpleBeautyType.BIG_EYE] = 0.25f

        //瘦脸
        presetMap[SimpleBeautyType.THIN_FACE] = 0.40f

        //鼻子
        presetMap[SimpleBeautyType.NOSE_SIZE] = 0.40f

        //眼睛
        presetMap[SimpleBeautyType.EYE_BRIGHT] = 0.40f

        //牙齿
        presetMap[SimpleBeautyType.TEETH_WHITE] = 0.40f

        //美白
        presetMap[SimpleBeautyType.SKIN_WHITENING] = 0.52f

        presetMap[SimpleBeautyType.RUDDY] = 0.5f

        // HashMap keeps the last value put for a key, so this replaces the 0.40f set above and the
        // preset holds 0.3f for NOSE_SIZE.
        presetMap[SimpleBeautyType.NOSE_SIZE] = 0.3f

    }

}
