/*
 * Shadow standing in for the natives of the engine library (libxeengine) behind
 * XEnginePreferencesNative: the library answers the archive time of the build the SDK expects.
 */
package com.dorviria.xeengine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(XEnginePreferencesNative.class)
public class ShadowXEnginePreferencesNative {

    @Implementation
    protected static long getEngineSoArchiveTime() {
        return 1640751160L;
    }
}
