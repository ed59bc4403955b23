/*
 * Checks that one frame rendered through a new BeautyRenderPipeline reaches an engine filter added
 * as the root group's end filter, and then comes out at the modules' end filter. Engine.initEngine
 * has to run before the pipeline is built. The shared render engine is then released so the filter
 * starts from a new engine. After the render, the test reads three things: the director's render
 * count through its Robolectric shadow, the filter's width, and the end filter's texture id.
 */
package com.mm.beauty.config2;

import static org.junit.Assert.assertEquals;

import com.dorviria.mcamera.cv.MMCVInfo;
import com.dorviria.mcamera.mask.LightningEngineFilter;
import com.dorviria.xeengine.xnative.ShadowXEDirectorNative;
import com.galravan.beauty.model.MMRenderFrameParams;
import com.galravan.beauty.model.datamode.CommonDataMode;
import com.mm.beauty.config.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

/**
 * RenderModuleManager's filter chain, from just behind its licence gate.
 */
@RunWith(RobolectricTestRunner.class)
public class BeautyRenderPipelineTest {

    @Test
    public void textureGoesThroughTheEngineToTheEndFilter() {
        // as CosmosBeautySDK.init does
        Engine.initEngine(RuntimeEnvironment.getApplication());
        // the SDK has one engine: start from a new one, as after a manager's destroyModuleChain
        Engine.getInstance().renderEngine.release();
        BeautyRenderPipeline pipeline = new BeautyRenderPipeline();
        LightningEngineFilter engineFilter = new LightningEngineFilter();
        pipeline.getRootGroup().addEndFilter(engineFilter);
        MMCVInfo cvInfo = new MMCVInfo();
        // An 8 by 8 NV21 frame needs 8 * 8 * 3 / 2 = 96 bytes. The later width check expects 720,
        // the third size argument, not the 8 of the buffer.
        MMRenderFrameParams params = new MMRenderFrameParams(new CommonDataMode(), new byte[8 * 8 * 3 / 2],
                8, 8, 720, 1280, MMRenderFrameParams.FORMAT_NV21);

        // Texture 5 goes in, and the last assertion expects the same id at the modules' end
        // filter.
        pipeline.renderFrame(5, params, cvInfo);

        // Shadow.extract gives the Robolectric shadow of the director, which counts how often it
        // was asked to render.
        ShadowXEDirectorNative director = Shadow.extract(engineFilter.engine.director);
        assertEquals(1, director.renderCount);
        assertEquals(720, engineFilter.getWidth());
        assertEquals(5, pipeline.getModulesEndFilter().getTextureId());
    }
}
