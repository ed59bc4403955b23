/*
 * Follows a LightningRenderEngine from build through init, the first render, a sticker-completion
 * callback and release. build throws IllegalStateException while EngineConfig.appContext is null,
 * and succeeds once Engine.initEngine has set a context. Calls made before init are either queued
 * in pendingTasks or dropped. The queued ones take effect at the director's first render, not at
 * init.
 */
package com.mm.beauty.render2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.mm.beauty.config.Engine;
import com.mm.beauty.config.EngineConfig;
import com.mm.beauty.director.EngineDirector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LightningRenderEngineTest {

    @Test
    public void buildKeepsPendingTasksUntilInit() {
        // Clearing the static context makes the failure case independent of earlier tests that set
        // it.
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
        // Two tasks are queued, the sticker and the skin value; the lookup path is not kept, which
        // the null lookupPaths[0] after render confirms.
        assertEquals(2, engine.pendingTasks.size());
        assertNull(engine.getEventDispatcher());

        engine.init();
        EngineDirector director = engine.director;
        assertSame(director.eventDispatcher, engine.getEventDispatcher());
        // Right after init the queued skin value has not been applied yet.
        assertEquals(0, engine.skinSmooth);

        director.render();
        assertEquals(30, engine.skinSmooth);
        assertEquals(Arrays.asList("pending-sticker"), director.stickers);
        assertNull(engine.lookupPaths[0]);

        List<StickerModel> completed = new ArrayList<>();
        engine.stickerListener = completed::add;
        // The listener gets startTime -1 instead of the 99 passed in. The layer stays 2, and the
        // layer offset 1 is not among the model fields checked.
        engine.onStickerPlayCompleted("cat", "face", "/stickers/cat", 99L, 2, 1);
        StickerModel done = completed.get(0);
        assertArrayEquals(new Object[]{"cat", "face", "/stickers/cat", -1L, 2},
                new Object[]{done.modelId, done.businessType, done.path, done.startTime, done.layer});

        // release sets the native handle to 0 and the logger to null.
        engine.release();
        assertEquals(0L, engine.nativeHandle);
        assertNull(engine.getLogger());
    }
}
