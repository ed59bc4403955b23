/*
 * Builds a LightningRenderEngine only after three checks pass: the app context is set, the native
 * library loads, and it reports the expected archive time. Any failed check throws
 * IllegalStateException.
 */
package com.mm.beauty.render2;

import com.mm.beauty.config.EngineConfig;
import com.dorviria.xeengine.XEnginePreferencesNative;
import com.dorviria.xeengine.somanager.XEngineSOManager;

public class RenderEngineBuilder {

    /**
     * Defaults used by build; debug reaches nativeInit when the engine's init runs.
     */
    public boolean debug = false;
    public String engineName = "LightningRender";

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * Returns a new engine on each call, not yet initialized, so the caller must cast it and call
     * init before the level callbacks do any work.
     */
    public RenderLevels build() {
        if(EngineConfig.appContext != null) {
            //检查引擎SO是否能加载
            if (!XEngineSOManager.loadEngine()) {
                throw new IllegalStateException("引擎SO未正确加载无法启动引擎");
            }
            //检查引擎SO版本是否正确加载（SO打包时间需一致）
            try {
                // Any other value, or any Throwable from the native call, ends in the same
                // IllegalStateException.
                if (XEnginePreferencesNative.getEngineSoArchiveTime() != 1640751160L){
                    throw new IllegalStateException("引擎SO版本加载错误无法启动引擎");
                }
            } catch(Throwable t) {
                throw new IllegalStateException("引擎SO版本加载错误无法启动引擎");
            }
            return new LightningRenderEngine(engineName,debug);
        }
        throw new IllegalStateException("引擎Context未设置无法启动引擎");
    }
}
