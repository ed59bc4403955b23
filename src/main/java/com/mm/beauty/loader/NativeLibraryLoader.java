/*
 * Abstract base whose static block runs when it or any subclass is first initialized, because Java
 * initializes a superclass first.
 */
package com.mm.beauty.loader;

import com.dorviria.xeengine.somanager.XEngineSOManager;

public abstract class NativeLibraryLoader {
    // 确保引擎SO在类加载时已加载
    static {
        XEngineSOManager.loadEngine();
    }
}
