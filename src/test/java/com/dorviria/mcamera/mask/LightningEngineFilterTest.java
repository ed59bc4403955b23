/*
 * Checks that LightningEngineFilter holds setter calls for beauty, makeup, library path and
 * lookup, and applies them to its LightningRenderEngine only when onDrawFrame runs. The test sets
 * values and confirms the engine's makeup map is still empty. It then draws a frame and reads the
 * engine's maps and arrays, and repeats this after removing and clearing. The director's library
 * paths are read through its Robolectric shadow.
 */
package com.dorviria.mcamera.mask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galravan.beauty.module.beauty.MakeupType;
import com.galravan.beauty.module.beauty.SimpleBeautyType;
import com.mm.beauty.config.Engine;
import com.dorviria.xeengine.xnative.ShadowXEDirectorNative;
import com.mm.beauty.render2.LightningRenderEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LightningEngineFilterTest {

    // The calls the beauty, makeup and lookup modules make once their gates pass.
    @Test
    public void moduleCallsReachTheEngineLevelsOnTheNextFrame() {
        Engine.initEngine(RuntimeEnvironment.getApplication());
        // the SDK has one engine: start from a new one, as after a manager's destroyModuleChain
        Engine.getInstance().renderEngine.release();
        LightningEngineFilter filter = new LightningEngineFilter();
        LightningRenderEngine engine = filter.engine;

        filter.setBeautyValue(SimpleBeautyType.NASOLABIAL_FOLDS.getType(), 0.4f);
        filter.setRuddyVersion(1);
        filter.addMakeup("/res/makeup_lip/red");
        // Two makeups are added but an intensity is set only for the lip. After the frame the
        // blush is applied at 0.
        filter.addMakeup("/res/makeup_blush/pink");
        filter.setMakeupIntensity(MakeupType.MAKEUP_LIP.getType(), 0.7f);
        filter.setLipTextureType(3);
        filter.addLibraryPath("/a/lib/");
        filter.setLookup0Path("pack/lut");
        filter.setLookup0Intensity(0.6f);
        assertTrue(filter.containMakeup());
        // containMakeup is already true while the engine's map is empty. The filter keeps its own
        // makeup list, and the engine sees it only on the next draw.
        assertTrue(engine.makeupEffects.isEmpty());

        filter.onDrawFrame();
        // The beauty type is stored under the engine's own key name, with the spelling the engine
        // uses.
        assertEquals(0.4f, engine.faceBeautyValues.get("remove_nasolabial_floads"), 0f);
        // The ruddy version set above lands in degreeV3SubVersion.
        assertEquals(1, engine.degreeV3SubVersion);
        assertEquals(0.7f, engine.makeupEffects.get("/res/makeup_lip/red"), 0f);
        assertEquals(0f, engine.makeupEffects.get("/res/makeup_blush/pink"), 0f);
        assertEquals(3, engine.lipsEffect);
        ShadowXEDirectorNative director = Shadow.extract(engine.director);
        assertEquals(Collections.singletonList("/a/lib/"), director.libraryPaths);
        assertEquals("pack/lut", engine.lookupPaths[0]);
        assertEquals(0.6f, engine.lookupIntensities[0], 0f);

        // removeMakeup takes a makeup type rather than a path. Removing MAKEUP_LIP drops
        // "/res/makeup_lip/red" and leaves one effect, the blush.
        filter.removeMakeup(MakeupType.MAKEUP_LIP.getType());
        filter.clearLookup();
        filter.onDrawFrame();
        assertEquals(1, engine.makeupEffects.size());
        assertTrue(filter.containMakeup());
        // After clearLookup and a frame, lookup slot 0 is null again.
        assertEquals(null, engine.lookupPaths[0]);

        // clearMakeup empties both the filter's own list and, after the draw, the engine's map.
        filter.clearMakeup();
        filter.onDrawFrame();
        assertFalse(filter.containMakeup());
        assertTrue(engine.makeupEffects.isEmpty());
    }
}
