/*
 * Stand-in for the render engine library's LightningRenderJNI (the Java side of the native
 * LightningRender engine), which cannot be had here. Nothing is drawn: each native call only keeps
 * what it is told (lookups, beauty values, makeup effects, stickers, textures) in public fields, so
 * that a run can read it back. One instance stands for the native engine it holds, which forgets
 * all of that when released.
 */
package com.dorviria.xeengine.lightningrender;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public abstract class LightningRenderJNI {
    private static final AtomicLong nextHandle = new AtomicLong(1);

    public long engineHandle;
    public boolean engineDebug;

    public boolean lookupEnabled;
    public final String[] lookupPaths = new String[2];
    public final float[] lookupIntensities = new float[2];

    public boolean beautyEnabled;
    public int skinSmooth;
    public int skinWhite;
    public int whitenV3SubVersion;
    public int degreeV3SubVersion;
    public final Map<String, Float> faceBeautyValues = new LinkedHashMap<>();

    // makeup effect id -> intensity (0 until one is set)
    public final Map<String, Float> makeupEffects = new LinkedHashMap<>();
    public int lipsEffect;

    // sticker model id -> {businessType, path, startTime, layer}
    public final Map<String, Object[]> stickerModels = new LinkedHashMap<>();
    public final Map<String, byte[]> textures = new LinkedHashMap<>();

    /**
     * Called by the native engine when a sticker has played to its end.
     */
    public void onStickerPlayCompleted(String modelID, String businessType, String path, long start, int layer, int layerOffset) {
    }

    public long nativeInit(boolean debug) {
        engineDebug = debug;
        engineHandle = nextHandle.getAndIncrement();
        return engineHandle;
    }

    public long nativeGetDirectorPointer(long handle) {
        return handle << 8;
    }

    public void nativeRelease(long handle) {
        engineHandle = 0L;
        lookupEnabled = beautyEnabled = false;
        lookupPaths[0] = lookupPaths[1] = null;
        lookupIntensities[0] = lookupIntensities[1] = 0f;
        skinSmooth = skinWhite = whitenV3SubVersion = degreeV3SubVersion = lipsEffect = 0;
        faceBeautyValues.clear();
        makeupEffects.clear();
        stickerModels.clear();
        textures.clear();
    }

    public void nativeMakeupLevelAddEffect(long handle, String id) {
        makeupEffects.put(id, 0f);
    }

    public void nativeMakeupLevelSetEffectIntensity(long handle, String id, float intensity) {
        if (makeupEffects.containsKey(id)) {
            makeupEffects.put(id, intensity);
        }
    }

    // The stand-in knows no effect types: it drops the effects whose id names the type.
    public void nativeMakeupLevelRemoveWithType(long handle, String type) {
        makeupEffects.keySet().removeIf(id -> id.contains(type));
    }

    public void nativeMakeupLevelRemoveAll(long handle) {
        makeupEffects.clear();
    }

    public void nativeMakeupLipsSetLipsEffect(long handle, int effect) {
        lipsEffect = effect;
    }

    public void nativeSetTextureData(long handle, String key, byte[] bytes, int width, int height) {
        textures.put(key, bytes);
    }

    public void nativeAddEngineModel(long handle, String modelId, String businessType, String path, long startTime, int layer) {
        stickerModels.put(modelId, new Object[]{businessType, path, startTime, layer});
    }

    public void nativeClearEngineModel(long handle, String businessType) {
        stickerModels.values().removeIf(model -> businessType.equals(model[0]));
    }

    public void nativeClearEngineModelWithId(long handle, String modelId) {
        stickerModels.remove(modelId);
    }

    public void nativeClearAllEngineModel(long handle) {
        stickerModels.clear();
    }

    public void nativeSetBeautyEnable(long handle, boolean enable) {
        beautyEnabled = enable;
    }

    public void nativeSwitchSkinSmooth(long handle, int intensity) {
        skinSmooth = intensity;
    }

    public void nativeSwitchSkinWhite(long handle, int intensity) {
        skinWhite = intensity;
    }

    public void nativeSetFaceBeautyValue(long handle, String name, float value) {
        faceBeautyValues.put(name, value);
    }

    public void nativeSwitchSkinV3WhiteVersion(long handle, int version) {
        whitenV3SubVersion = version;
    }

    public void nativeSwitchV3DegreeSubVersion(long handle, int version) {
        degreeV3SubVersion = version;
    }

    public void nativeSetLookupEnable(long handle, boolean enable) {
        lookupEnabled = enable;
    }

    public void nativeSetLookup0Path(long handle, String path) {
        lookupPaths[0] = path;
    }

    public void nativeSetLookup1Path(long handle, String path) {
        lookupPaths[1] = path;
    }

    public void nativeClearLookup0(long handle) {
        lookupPaths[0] = null;
    }

    public void nativeClearLookup1(long handle) {
        lookupPaths[1] = null;
    }

    public void nativeSetLookup0Intensity(long handle, float intensity) {
        lookupIntensities[0] = intensity;
    }

    public void nativeSetLookup1Intensity(long handle, float intensity) {
        lookupIntensities[1] = intensity;
    }
}
