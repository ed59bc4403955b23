/*
 * Stand-in for the render engine library's LuaScriptBridge (the engine's Lua script side), which
 * cannot be had here. It only keeps the values handed to the scripts in its map.
 */
package com.dorviria.xeengine.lua;

import com.mm.beauty.script.ScriptBridge;

import java.util.HashMap;
import java.util.Map;

public class LuaScriptBridge implements ScriptBridge {
    public final Map<String, Object> a = new HashMap<>();
}
