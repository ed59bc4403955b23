/*
 * Loads the engine's native libraries and passes the app's assets to native init, once per
 * process.
 */
package com.dorviria.xeengine.somanager;

import android.content.res.AssetManager;

import com.mm.beauty.config.EngineConfig;

public final class XEngineSOManager {
    public static boolean loaded = false;

    public static native void engineNativeInit(AssetManager assetManager);

    public static synchronized boolean loadEngine() {
        if (loaded) {
            return true;
        }
        try {
            System.loadLibrary("c++_shared");
            System.loadLibrary("xeengine");
            XEngineSOManager.engineNativeInit(EngineConfig.appContext.getAssets());
            // Set only after all three steps succeed; any Throwable leaves it false, so a later
            // call retries the whole load.
            loaded = true;
        } catch (Throwable e) {
        }
        return loaded;
    }
}
