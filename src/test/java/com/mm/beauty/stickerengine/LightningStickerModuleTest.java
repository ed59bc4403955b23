/*
 * Checks that LightningStickerModule.loadMask adds an existing sticker folder to the filter's
 * engine and refuses a missing one, and that reset clears the added sticker again. The shared
 * engine is released first, so the filter's engine starts with no sticker models. Each step is
 * followed by onDrawFrame before the engine's stickerModels and the director's sticker list are
 * read.
 */
package com.mm.beauty.stickerengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorviria.mcamera.mask.LightningEngineFilter;
import com.galravan.beauty.module.sticker.DetectRect;
import com.mm.beauty.config.Engine;
import com.mm.beauty.render2.LightningRenderEngine;
import com.mm.beauty.sticker.StickerModule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LightningStickerModuleTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // Behind StickerEngine's gate: a sticker folder goes to the engine's sticker level.
    @Test
    public void loadMaskAddsAnExistingFolderToTheEngine() throws Exception {
        Engine.initEngine(RuntimeEnvironment.getApplication());
        // the SDK has one engine: start from a new one, as after a manager's destroyModuleChain
        Engine.getInstance().renderEngine.release();
        LightningEngineFilter filter = new LightningEngineFilter();
        // The test keeps this engine to read its stickerModels and director after the draws.
        LightningRenderEngine engine = filter.engine;
        LightningStickerModule module = new LightningStickerModule(filter, new StickerModule.GestureDetectedListener() {
            public void onGestureMissed() {
            }

            public void onGestureDetected(String name, DetectRect rect) {
            }
        }, null);
        File sticker = tmp.newFolder("cat");
        List<Boolean> answers = new ArrayList<>();

        // Each load reports true or false to answers, in call order: true for the existing folder,
        // false for the missing one.
        module.loadMask(sticker, answers::add, status -> { });
        module.loadMask(new File(tmp.getRoot(), "missing"), answers::add, status -> { });
        filter.onDrawFrame();

        assertEquals(Arrays.asList(true, false), answers);
        assertEquals(1, engine.stickerModels.size());
        // The model id is the folder's absolute path, and index 1 of the stored {businessType,
        // path, startTime, layer} entry holds the same path.
        assertEquals(sticker.getAbsolutePath(), engine.stickerModels.get(sticker.getAbsolutePath())[1]);
        assertEquals(Arrays.asList(sticker.getAbsolutePath()), engine.director.stickers);

        // A reset followed by a draw leaves the engine with no sticker models.
        module.reset();
        filter.onDrawFrame();
        assertTrue(engine.stickerModels.isEmpty());
    }
}
