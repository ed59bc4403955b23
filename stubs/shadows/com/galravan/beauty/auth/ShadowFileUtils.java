/*
 * Shadow standing in for the licence library (libmmlic) behind FileUtils' natives. The library
 * is not available, so the licence check always refuses (-101, licence invalid); the other
 * natives keep Robolectric's default of 0/false, so no feature is ever enabled.
 */
package com.galravan.beauty.auth;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FileUtils.class)
public class ShadowFileUtils {

    @Implementation
    protected int a(Context context, String licence) {
        return -101;
    }
}
