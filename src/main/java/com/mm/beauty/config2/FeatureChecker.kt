/*
 * Answers whether each beauty, tracking, detection or trigger capability may be used, by asking
 * one lazily created FileUtils. Every check first calls a(); when that is false the answer is
 * false, otherwise the answer is the matching single-letter call on g, with the feature's flag
 * added for per-feature checks. isEnabled routes a feature enum value to the right check.
 * supportGestureMap maps gesture name strings to TriggerFeature values and is filled once when the
 * object initializes.
 */
package com.mm.beauty.config2

import com.galravan.beauty.auth.FileUtils

/**
 * 功能可用性检查
 */
object FeatureChecker {

    /**
     * Single shared instance used by every check below.
     */
    val fileUtils: FileUtils by lazy {
        FileUtils()
    }

    /**
     * Although lazy, it is created during object initialization because the init block fills it;
     * keys are lowercase gesture names.
     */
    val supportGestureMap by lazy { hashMapOf<String, TriggerFeature>() }

    init {
        supportGestureMap.apply {
            put("heart",TriggerFeature.FEATURE_TRIGGER_HEART)
            put("fingerheart", TriggerFeature.FEATURE_TRIGGER_FINGERHEART)
            put("five", TriggerFeature.FEATURE_TRIGGER_FIVE)
            put("yeah", TriggerFeature.FEATURE_TRIGGER_YEAH)
            put("one", TriggerFeature.FEATURE_TRIGGER_ONE)
            put("baoquan", TriggerFeature.FEATURE_TRIGGER_BAOQUAN)
            put("bainian", TriggerFeature.FEATURE_TRIGGER_BAINIAN)
            put("eight", TriggerFeature.FEATURE_TRIGGER_EIGHT)
            put("zan", TriggerFeature.FEATURE_TRIGGER_ZAN)
            put("fist", TriggerFeature.FEATURE_TRIGGER_FIST)
            put("ok", TriggerFeature.FEATURE_TRIGGER_OK)
            put("call", TriggerFeature.FEATURE_TRIGGER_CALL)
            put("rock", TriggerFeature.FEATURE_TRIGGER_ROCK)
        }
    }


    /**
     * All SlimmingFeature values share one check that takes no flag, so FEATURE_SLIMMING and
     * FEATURE_LONG_LEG give the same answer; any other type, including TriggerFeature, returns
     * false.
     */
    fun isEnabled(value: Any): Boolean {
        return when (value) {
            is BeautyFeature -> {
                isBeautyEnabled(value)
            }
            is MicroFeature -> {
                isMicroEnabled(value)
            }
            is MakeupFeature -> {
                isMakeupEnabled(value)
            }
            is SlimmingFeature -> {
                isSlimmingEnabled()
            }
            else -> false
        }
    }

    /**
     * 3d 面部追踪
     */
    fun isTrackingEnabled(): Boolean {
        return fileUtils.run {
            // run is inline, so the labelled return leaves isTrackingEnabled itself; the same
            // pattern repeats in every check below.
            if (!a())
                return@isTrackingEnabled false
            c(g)
        }
    }

    /**
     * 人脸识别
     */
    fun isRecognitionEnabled(): Boolean {
        return fileUtils.run {
            if (!a())
                return@isRecognitionEnabled false
            f(g)
        }
    }

    /**
     * 图像分割
     */
    fun isSegmentationEnabled(): Boolean {
        return fileUtils.run {
            if (!a())
                return@isSegmentationEnabled false
            g(g)
        }
    }

    /**
     * 体感动作
     */
    fun isTriggerEnabled(feature: TriggerFeature): Boolean {
        return fileUtils.run {
            if (!a())
                return@isTriggerEnabled false
            // A value looked up in supportGestureMap, such as "ok" giving FEATURE_TRIGGER_OK, can
            // be passed here to test that gesture's flag.
            h(g, feature.flag)
        }
    }

    /**
     * 人脸检测功能
     */
    fun isDetectionEnabled(): Boolean {
        return fileUtils.run {
            if (!a())
                return@isDetectionEnabled false
            i(g)
        }
    }

    fun isRenderingEnabled(): Boolean {
        return fileUtils.run {
            if (!a())
                return@isRenderingEnabled false
            j(g)
        }
    }

    /**
     * 美颜磨皮
     */
    fun isSmoothingEnabled(): Boolean {
        return fileUtils.run {
            if (!a())
                return@isSmoothingEnabled false
            k(g)
        }
    }

    /**
     * 美颜功能
     */
    fun isBeautyEnabled(feature: BeautyFeature): Boolean {
        return fileUtils.run {
            if (!a())
                return@isBeautyEnabled false
            // For example FEATURE_BEAUTY_BIGEYE passes flag 0x10 and FEATURE_BEAUTY_THINFACE
            // passes 0x20; each beauty flag is a distinct bit.
            b(g, feature.flag)
        }
    }

    /**
     * 轮廓变化功能
     */
    fun isMicroEnabled(feature: MicroFeature): Boolean {
        return fileUtils.run {
            if (!a())
                return@isMicroEnabled false
            d(g, feature.flag)
        }
    }

    /**
     * 美妆功能
     */
    fun isMakeupEnabled(feature: MakeupFeature): Boolean {
        return fileUtils.run {
            if (!a())
                return@isMakeupEnabled false
            e(g, feature.flag)
        }
    }

    /**
     * 美体美腿相关
     */
    fun isSlimmingEnabled(): Boolean {
        return fileUtils.run {
            if (!a())
                return@isSlimmingEnabled false
            m(g)
        }
    }
}
