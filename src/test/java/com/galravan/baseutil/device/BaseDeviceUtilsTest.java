/*
 * Checks how BaseDeviceUtils reads device strings. Model and manufacturer come from Build, and a
 * value containing any character outside printable ASCII is URL-encoded as a whole. A value
 * already held in the static model field is returned as it is. A second test checks the subscriber
 * id when the phone-state permission is refused, and that the CPU name is not just a core number.
 */
package com.galravan.baseutil.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.galravan.baseutil.app.AppContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class BaseDeviceUtilsTest {

    @After
    public void tearDown() {
        // model is static, so it is cleared after each test and the next getModel reads Build
        // again.
        BaseDeviceUtils.model = null;
    }

    @Test
    public void onlyTextOutsidePrintableAsciiIsEncoded() {
        ShadowBuild.setModel("Pixel 3");
        assertEquals("Pixel 3", BaseDeviceUtils.getModel());
        ShadowBuild.setModel("A é");
        // "Pixel 3" keeps its space, but "A é" is encoded throughout: the space becomes + and é
        // becomes its two UTF-8 bytes, %C3%A9.
        assertEquals("A+%C3%A9", BaseDeviceUtils.getModel());
        ShadowBuild.setManufacturer("Acme\tInc");
        // A tab is outside printable ASCII, so it is written as %09.
        assertEquals("Acme%09Inc", BaseDeviceUtils.getManufacturer());
        BaseDeviceUtils.model = "B é";
        // A value set directly in the field comes back without encoding.
        assertEquals("B é", BaseDeviceUtils.getModel());
    }

    @Test
    public void aRefusedSubscriberIdIsEmptyAndACoreNumberIsNoCpuName() {
        AppContext.init(RuntimeEnvironment.getApplication());
        TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        shadowOf(telephony).setReadPhoneStatePermission(false);
        // With the permission refused, the id is an empty string rather than null or an exception.
        assertEquals("", BaseDeviceUtils.getSimSubscriberId());
        // The permission is restored so the shadowed telephony state does not affect what follows.
        shadowOf(telephony).setReadPhoneStatePermission(true);
        // this machine's /proc/cpuinfo numbers its cores on the first line, as current devices do
        assertFalse(String.valueOf(BaseDeviceUtils.getCpuName()).matches("\\d+"));
    }
}
