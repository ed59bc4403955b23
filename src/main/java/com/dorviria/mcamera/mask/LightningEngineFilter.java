/*
 * Wraps the shared render engine as a filter. On each frame it tells the engine's director about
 * any size change, renders, and then lets BasicFilter draw. Setters forward to the engine's levels
 * and do nothing when no engine could be obtained. Makeup ids added here are also tracked locally,
 * so intensity and removal can be matched by type text.
 */
package com.dorviria.mcamera.mask;

import android.util.Log;

import com.dorviria.mcamera.cv.FaceDetectInterface;
import com.dorviria.mcamera.cv.MMCVInfo;
import com.dorviria.xeengine.xnative.XESystemEventDispatcher;
import com.mm.beauty.config.Engine;
import com.mm.beauty.director.EngineDirector;
import com.mm.beauty.render2.LightningRenderEngine;
import com.mm.beauty.render2.StickerModel;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * 人脸组的末端滤镜：每帧经渲染引擎绘制，模块的查找表、美颜、美妆、贴纸调用都经它到引擎各层。
 * It draws the SDK's engine, the one XERecorderView sizes and hands touches to; the filter starts
 * it again if an earlier filter's destroy released it.
 */
public class LightningEngineFilter extends BasicFilter implements FaceDetectInterface {

    private static final String TAG = "beauty-render";

    /**
     * Null when the shared engine was not started; every method checks it before use.
     */
    public LightningRenderEngine engine;

    /**
     * Volatile, so the latest info set by one thread is seen by any thread that reads it.
     */
    public volatile MMCVInfo mmcvInfo;

    // ids of the makeup effects added and not yet removed
    private final Set<String> makeups = new CopyOnWriteArraySet<>();

    /**
     * The last size sent to the engine. Both start at 0, so the first frame with a real size
     * triggers a resize.
     */
    private int windowWidth;
    private int windowHeight;

    public LightningEngineFilter() {
        try {
            engine = Engine.getInstance().renderEngine;
            engine.init();
            // Only the beauty and lookup levels are switched on here; the makeup and sticker
            // levels are used as they are.
            engine.beautyLevel.setEnable(true);
            engine.lookupLevel.setEnable(true);
        } catch (IllegalStateException e) {
            // without an engine frames pass through unchanged
            Log.e(TAG, "render engine not started: " + e.getMessage());
            engine = null;
        }
    }

    @Override
    public void setMMCVInfo(MMCVInfo mmcvInfo) {
        this.mmcvInfo = mmcvInfo;
    }

    @Override
    public void onDrawFrame() {
        EngineDirector director = engine == null ? null : engine.director;
        if (director != null) {
            // For example, a 720x1280 frame after 0x0 sends one resize, and later frames of the
            // same size skip it.
            if (getWidth() != windowWidth || getHeight() != windowHeight) {
                windowWidth = getWidth();
                windowHeight = getHeight();
                director.nativeResizeWindow(director.nativeHandle, windowWidth, windowHeight);
            }
            director.render();
        }
        // The engine renders before the base filter draws.
        super.onDrawFrame();
    }

    @Override
    public void destroy() {
        if (engine != null) {
            // This releases the shared engine, not a private copy. A LightningEngineFilter built
            // later calls init on it again.
            engine.release();
        }
        super.destroy();
    }

    /**
     * The engine's dispatcher for detected gesture and object boxes; null without an engine.
     */
    public XESystemEventDispatcher getEngineDispatcher() {
        EngineDirector director = engine == null ? null : engine.director;
        return director == null ? null : director.systemEventDispatcher;
    }

    public void addLibraryPath(String path) {
        EngineDirector director = engine == null ? null : engine.director;
        if (director == null) {
            Log.e(TAG, "addLibraryPath: engine not init");
            return;
        }
        // The call is posted, so the path is added when the director runs the task, not before
        // this method returns.
        director.post(() -> director.nativeAddLibraryPath(director.nativeHandle, path));
    }

    public void setLookup0Path(String path) {
        // Only lookup slot 0 is used by these three methods.
        if (engine != null) engine.lookupLevel.setPath(0, path);
    }

    public void setLookup0Intensity(float intensity) {
        if (engine != null) engine.lookupLevel.setIntensity(0, intensity);
    }

    public void clearLookup() {
        if (engine != null) engine.lookupLevel.clear(0);
    }

    public void setBeautyValue(String name, float value) {
        if (engine != null) engine.beautyLevel.setFaceBeautyValue(name, value);
    }

    public void setWhitenVersion(int version) {
        if (engine != null) engine.beautyLevel.setWhitenV3SubVersion(version);
    }

    public void setRuddyVersion(int version) {
        if (engine != null) engine.beautyLevel.setDegreeV3SubVersion(version);
    }

    public void addMakeup(String path) {
        if (engine == null) return;
        engine.makeupLevel.addEffect(path);
        // The set keeps a path added twice only once.
        makeups.add(path);
    }

    /**
     * Makeup effects are named by their type: the intensity goes to the effects whose id holds it.
     */
    public void setMakeupIntensity(String type, float intensity) {
        if (engine == null) return;
        // Iteration runs over a snapshot, so adds and removes made meanwhile don't throw. Type
        // text "makeup_lip" hits every tracked id that contains it.
        for (String id : makeups) {
            if (id.contains(type)) {
                engine.makeupLevel.setEffectIntensity(id, intensity);
            }
        }
    }

    public void removeMakeup(String type) {
        if (engine == null) return;
        engine.makeupLevel.removeWithType(type);
        // Local ids are dropped by the same substring rule, so containMakeup stays in step with
        // the engine.
        makeups.removeIf(id -> id.contains(type));
    }

    public void clearMakeup() {
        if (engine == null) return;
        engine.makeupLevel.removeAll();
        makeups.clear();
    }

    public void setLipTextureType(int type) {
        if (engine != null) engine.makeupLevel.setLipsEffect(type);
    }

    public boolean containMakeup() {
        // True only for makeup added through this filter and not yet removed.
        return !makeups.isEmpty();
    }

    public void addSticker(StickerModel model) {
        if (engine != null) engine.stickerLevel.add(model);
    }

    public void removeStickers(String businessType) {
        if (engine != null) engine.stickerLevel.removeByBusinessType(businessType);
    }
}
