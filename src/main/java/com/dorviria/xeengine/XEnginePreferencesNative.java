/*
 * Static JNI entry points, kept by @Keep, that pass a license XML string to native code and read a
 * long value from the native library.
 */
package com.dorviria.xeengine;

import androidx.annotation.Keep;

@Keep
public abstract class XEnginePreferencesNative {

    @Keep
    public static native boolean nativeSetLicense(String licenseXml);

    @Keep
    public static native long getEngineSoArchiveTime();
}
