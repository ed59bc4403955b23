package com.mm.beauty.render2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.dorviria.xeengine.xnative.ShadowXEDirectorNative;
import com.mm.beauty.config.Engine;
import com.mm.beauty.config.EngineConfig;
import com.mm.beauty.director.EngineDirector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LightningRenderEngineTest {

    @Test
    public void buildQueuesLevelCallsUntilTheDirectorRenders() {
        EngineConfig.appContext = null;
        IllegalStateException noContext = assertThrows(IllegalStateException.class,
                () -> new RenderEngineBuilder().build());
        assertEquals("引擎Context未设置无法启动引擎", noContext.getMessage());

        Engine.initEngine(RuntimeEnvironment.getApplication());
        LightningRenderEngine engine = (LightningRenderEngine) new RenderEngineBuilder().build();

        // before init: sticker and skin calls wait, the others are dropped
        engine.addSticker("pending-sticker");
        engine.beautyLevel.setSkinSmooth(30);
        engine.lookupLevel.setPath(0, "dropped.png");
        assertEquals(2, engine.pendingTasks.size());
        assertNull(engine.getEventDispatcher());

        engine.init();
        EngineDirector director = engine.director;
        assertSame(director.eventDispatcher, engine.getEventDispatcher());
        engine.lookupLevel.setPath(0, "lut0.png");
        engine.lookupLevel.setIntensity(1, 0.5f);
        engine.beautyLevel.setFaceBeautyValue("eye_size", 0.3f);
        engine.makeupLevel.addEffect("lipstick/red");
        engine.makeupLevel.setEffectIntensity("lipstick/red", 0.8f);
        StickerModel model = new StickerModel();
        model.modelId = "cat";
        model.businessType = "face";
        model.path = "/stickers/cat";
        engine.stickerLevel.add(model);
        assertNull(engine.lookupPaths[0]);

        director.render();
        assertEquals(30, engine.skinSmooth);
        assertEquals("lut0.png", engine.lookupPaths[0]);
        assertEquals(0.5f, engine.lookupIntensities[1], 0f);
        assertEquals(0.3f, engine.faceBeautyValues.get("eye_size"), 0f);
        assertEquals(0.8f, engine.makeupEffects.get("lipstick/red"), 0f);
        assertEquals("/stickers/cat", engine.stickerModels.get("cat")[1]);
        assertEquals(Arrays.asList("pending-sticker", "cat"), director.stickers);
        assertEquals(1, ((ShadowXEDirectorNative) Shadow.extract(director)).renderCount);

        List<StickerModel> completed = new ArrayList<>();
        engine.stickerListener = completed::add;
        engine.onStickerPlayCompleted("cat", "face", "/stickers/cat", 99L, 2, 1);
        StickerModel done = completed.get(0);
        assertArrayEquals(new Object[]{"cat", "face", "/stickers/cat", -1L, 2},
                new Object[]{done.modelId, done.businessType, done.path, done.startTime, done.layer});

        engine.release();
        assertEquals(0L, engine.nativeHandle);
        assertNull(engine.getLogger());
    }
}
