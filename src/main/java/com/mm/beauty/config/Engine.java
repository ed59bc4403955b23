package com.mm.beauty.config;

import android.content.Context;

import com.dorviria.xeengine.somanager.XEngineSOManager;
import com.mm.beauty.render2.LightningRenderEngine;
import com.mm.beauty.render2.RenderEngineBuilder;

/**
 * The SDK's engine. initEngine must run first (CosmosBeautySDK.init does it); the instance is
 * built on first use from RenderEngineBuilder and initialized, so it has its director and window.
 * Each LightningEngineFilter draws it, and XERecorderView sizes it and hands it touches.
 */
public final class Engine {
    private static Engine instance;

    public final LightningRenderEngine renderEngine;

    private Engine() {
        renderEngine = (LightningRenderEngine) new RenderEngineBuilder().build();
        renderEngine.init();
    }

    public static synchronized Engine getInstance() {
        if (instance == null) {
            instance = new Engine();
        }
        return instance;
    }

    /**
     * Keeps the application context for the engine and loads the engine library.
     */
    public static void initEngine(Context context) {
        EngineConfig.appContext = context.getApplicationContext();
        XEngineSOManager.loadEngine();
    }
}
