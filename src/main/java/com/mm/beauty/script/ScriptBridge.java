package com.mm.beauty.script;

/**
 * The engine's script side; EngineConfig.applySettings hands it the settings.
 */
public interface ScriptBridge {
}
