/*
 * Checks the order in which DeviceIdHelper picks a device id, and that the choice survives a
 * restart. forget clears the static in-memory fields to act as a new process, while
 * SharedPreferences and Settings.Secure keep their values. An IMEI stored in prefs wins over the
 * Android ID; with neither, a new 32-hex id is made. The id is the MD5 of the chosen value, and
 * the uid type names its source.
 */
package com.galravan.baseutil.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.galravan.baseutil.StringUtils;
import com.galravan.baseutil.app.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdHelperTest {
    private ContentResolver resolver;
    private SharedPreferences stored;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        resolver = app.getContentResolver();
        // This is the helper's own prefs file, where the test plants or clears a stored IMEI.
        stored = app.getSharedPreferences(DeviceIdHelper.PREFS_FILE, Context.MODE_PRIVATE);
        forget();
    }

    /** A new start of the app: nothing in memory. */
    private static void forget() {
        // Clearing these fields makes the next getDeviceId work only from prefs and Settings.
        DeviceIdHelper.uid = null;
        DeviceIdHelper.uidType = null;
        DeviceIdHelper.imei = null;
        DeviceIdHelper.androidid = null;
        DeviceIdHelper.sMMUid = null;
    }

    @Test
    public void deviceIdFallsBackAndKeepsItsChoice() {
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "android-id");
        assertEquals(StringUtils.md5("android-id"), DeviceIdHelper.getDeviceId());
        assertEquals("androidid", DeviceIdHelper.getUidType());

        forget();
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "other-id");
        // The Android ID has changed, yet the old id is still answered. The first choice was
        // stored and read back, not recomputed.
        assertEquals(StringUtils.md5("android-id"), DeviceIdHelper.getDeviceId());
        assertEquals("androidid", DeviceIdHelper.getUidType());

        // a stored IMEI comes before the Android ID
        stored.edit().clear().putString(DeviceIdHelper.PUBLIC_PREFERENCE_KEY_IMEI, "860000000000001").commit();
        // The prefs were cleared before the IMEI was put, so the stored choice is gone and only
        // the IMEI remains.
        forget();
        assertEquals(StringUtils.md5("860000000000001"), DeviceIdHelper.getDeviceId());
        assertEquals("imei", DeviceIdHelper.getUidType());

        // with neither, a new id is made and answered again next time
        stored.edit().clear().commit();
        // Putting null removes the Android ID, leaving no source.
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, null);
        forget();
        String id = DeviceIdHelper.getDeviceId();
        assertTrue(id.matches("[0-9a-f]{32}"));
        assertEquals("mmuid", DeviceIdHelper.getUidType());
        forget();
        // The same id comes back after forget, so the generated id is stored too.
        assertEquals(id, DeviceIdHelper.getDeviceId());
    }
}
