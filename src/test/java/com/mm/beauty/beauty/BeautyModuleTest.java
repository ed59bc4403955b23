/*
 * Checks that BeautyModule, MakeupModule and LookupModule, all wired to one LightningEngineFilter,
 * change nothing when the licence refuses their features. A frame is drawn after the calls,
 * because the filter applies changes only in onDrawFrame. Without that frame, an untouched engine
 * would prove nothing. The engine's maps, lip effect and lookup slot, and the filter's own makeup
 * list, are then checked to be at their starting values.
 */
package com.mm.beauty.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorviria.mcamera.mask.LightningEngineFilter;
import com.galravan.beauty.module.beauty.AutoBeautyType;
import com.galravan.beauty.module.beauty.MakeupType;
import com.galravan.beauty.module.beauty.SimpleBeautyType;
import com.galravan.baseutil.app.AppContext;
import com.mm.beauty.config.Engine;
import com.mm.beauty.lookup.LookupModule;
import com.mm.beauty.makeup.MakeupModule;
import com.mm.beauty.render2.LightningRenderEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BeautyModuleTest {

    // The licence stand-in refuses every feature: the modules' gated calls leave the engine as it was.
    @Test
    public void gatedCallsDoNothingWhileTheLicenceIsRefused() {
        AppContext.init(RuntimeEnvironment.getApplication());
        Engine.initEngine(RuntimeEnvironment.getApplication());
        // the SDK has one engine: start from a new one, as after a manager's destroyModuleChain
        Engine.getInstance().renderEngine.release();
        LightningEngineFilter filter = new LightningEngineFilter();
        LightningRenderEngine engine = filter.engine;
        BeautyModule beauty = new BeautyModule();
        MakeupModule makeup = new MakeupModule();
        LookupModule lookup = new LookupModule();
        // All three modules get the same filter, so anything they pass on reaches one engine.
        beauty.setLightningEngineFilter(filter);
        makeup.setLightningEngineFilter(filter);
        lookup.setLightningEngineFilter(filter);

        beauty.setValue(SimpleBeautyType.BIG_EYE, 0.5f);
        beauty.setAutoBeauty(AutoBeautyType.AUTOBEAUTY_GODDESS);
        makeup.addMakeup("/res/makeup_lip/red");
        makeup.changeLipTextureType(2);
        lookup.setEffect("/a/lib/pack/lut");
        // Drawing is what would push held changes into the engine, so the checks below only mean
        // something after it.
        filter.onDrawFrame();

        assertTrue(engine.faceBeautyValues.isEmpty());
        assertTrue(engine.makeupEffects.isEmpty());
        assertEquals(0, engine.lipsEffect);
        assertNull(engine.lookupPaths[0]);
        // The filter's own list is empty as well. The refused makeup call never reached the
        // filter, whereas an allowed addMakeup makes containMakeup true even before a frame.
        assertFalse(filter.containMakeup());
        // the presets are still there to read
        assertEquals(26, beauty.getAutoValues(AutoBeautyType.AUTOBEAUTY_NULL).size());
    }
}
