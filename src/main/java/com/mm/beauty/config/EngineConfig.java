/*
 * Process-wide engine settings and app context, with a helper that copies the settings onto a Lua
 * script bridge.
 */
package com.mm.beauty.config;

import android.annotation.SuppressLint;
import android.content.Context;

import com.mm.beauty.script.ScriptBridge;
import com.dorviria.xeengine.XEnginePreferencesNative;
import com.dorviria.xeengine.lua.LuaScriptBridge;

import java.util.HashMap;
import java.util.Map;

public class EngineConfig extends XEnginePreferencesNative {
    public static final Map<String, Object> settings = new HashMap<>();
    @SuppressLint("StaticFieldLeak")
    public static Context appContext = null;

    /**
     * Copies every entry while holding the settings lock, so writers should also lock settings;
     * the bridge must be a LuaScriptBridge or the cast throws ClassCastException.
     */
    public static void applySettings(ScriptBridge bridge) {
        synchronized (settings) {
            for (Map.Entry<String, Object> entry : settings.entrySet()) {
                ((LuaScriptBridge) bridge).a.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
