/*
 * Links each SimpleBeautyType to a feature constant and answers isSupported by asking
 * FeatureChecker whether that constant is enabled. The table is filled once in init and is then
 * only read. Basic adjustments map to BeautyFeature constants and finer face-shape tweaks map to
 * MicroFeature constants.
 */
package com.mm.beauty.featuremap

import com.galravan.beauty.module.beauty.SimpleBeautyType
import com.mm.beauty.config2.BeautyFeature
import com.mm.beauty.config2.FeatureChecker
import com.mm.beauty.config2.MicroFeature
import com.mm.beauty.loader2.ModelLoaderBase

class BeautyFeatureMap : ModelLoaderBase() {
    /**
     * The values are typed Any because they come from two different constant holders,
     * BeautyFeature and MicroFeature.
     */
    val map: HashMap<SimpleBeautyType, Any> = HashMap()

    /**
     * This fills 27 entries: 6 that map to BeautyFeature and 21 that map to MicroFeature. A type
     * left out here is reported as unsupported.
     */
    init {
        map[SimpleBeautyType.BIG_EYE] = BeautyFeature.FEATURE_BEAUTY_BIGEYE
        map[SimpleBeautyType.SKIN_WHITENING] = BeautyFeature.FEATURE_BEAUTY_WHITEN
        map[SimpleBeautyType.SKIN_SMOOTH] = BeautyFeature.FEATURE_BEAUTY_SMOOTH
        map[SimpleBeautyType.RUDDY] = BeautyFeature.FEATURE_BEAUTY_RUDDY
        map[SimpleBeautyType.THIN_FACE] = BeautyFeature.FEATURE_BEAUTY_THINFACE
        map[SimpleBeautyType.SHARPEN] = BeautyFeature.FEATURE_BEAUTY_SHARPEN
        map[SimpleBeautyType.NOSE_WIDTH] = MicroFeature.FEATURE_MICRO_NOSEWIDTH
        map[SimpleBeautyType.FACE_WIDTH] = MicroFeature.FEATURE_MICRO_FACEWIDTH
        map[SimpleBeautyType.JAW_SHAPE] = MicroFeature.FEATURE_MICRO_JAWSHAP
        map[SimpleBeautyType.CHIN_LENGTH] = MicroFeature.FEATURE_MICRO_CHINLENGTH
        map[SimpleBeautyType.FOREHEAD] = MicroFeature.FEATURE_MICRO_FOREHEAD
        map[SimpleBeautyType.SHORTEN_FACE] = MicroFeature.FEATURE_MICRO_SHORTENFACE
        map[SimpleBeautyType.NASOLABIAL_FOLDS] = MicroFeature.FEATURE_MICRO_NASOLABIAFOLDASEA
        map[SimpleBeautyType.EYE_TILT] = MicroFeature.FEATURE_MICRO_EYETILT
        map[SimpleBeautyType.EYE_DISTANCE] = MicroFeature.FEATURE_MICRO_EYEDISTANCE
        map[SimpleBeautyType.SKIN_SMOOTHING_EYES] = MicroFeature.FEATURE_MICRO_SKIN_SMOOTHING_EYES
        map[SimpleBeautyType.EYE_HEIGHT] = MicroFeature.FEATURE_MICRO_EYEHEIGHT
        map[SimpleBeautyType.NOSE_SIZE] = MicroFeature.FEATURE_MICRO_NOSESIZE
        map[SimpleBeautyType.NOSE_LIFT] = MicroFeature.FEATURE_MICRO_NOSELIFT
        map[SimpleBeautyType.NOSE_RIDGE_WIDTH] = MicroFeature.FEATURE_MICRO_NOSERIDGEWIDTH
        map[SimpleBeautyType.NOSE_TIP_SIZE] = MicroFeature.FEATURE_MICRO_NOSETIPZISE
        map[SimpleBeautyType.LIP_THICKNESS] = MicroFeature.FEATURE_MICRO_LTHICKNESS
        map[SimpleBeautyType.MOUTH_SIZE] = MicroFeature.FEATURE_MICRO_MOUTHSIZE
        map[SimpleBeautyType.JAW_WIDTH] = MicroFeature.FEATURE_MICRO_JAW_WIDTH
        map[SimpleBeautyType.CHEEKBONE_WIDTH] = MicroFeature.FEATURE_MICRO_CHEEKBONEWIDTH
        map[SimpleBeautyType.TEETH_WHITE] = MicroFeature.FEATURE_MICRO_TEETHWHITEN
        map[SimpleBeautyType.EYE_BRIGHT] = MicroFeature.FEATURE_MICRO_EYEBRIGHTEN

    }

    override fun isSupported(id: SimpleBeautyType): Boolean {
        // A type with no entry leaves through the elvis return with false, so FeatureChecker is
        // only called with a mapped constant. For example, SHARPEN goes on to FeatureChecker with
        // FEATURE_BEAUTY_SHARPEN, while an unmapped type returns false straight away.
        return FeatureChecker.isEnabled(map[id] ?: return false)
    }
}
