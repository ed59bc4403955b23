package com.galravan.baseutil.device;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class BaseDeviceUtilsTest {

    @After
    public void tearDown() {
        BaseDeviceUtils.model = null;
    }

    @Test
    public void onlyTextOutsidePrintableAsciiIsEncoded() {
        ShadowBuild.setModel("Pixel 3");
        assertEquals("Pixel 3", BaseDeviceUtils.getModle());
        ShadowBuild.setModel("A é");
        assertEquals("A+%C3%A9", BaseDeviceUtils.getModle());
        ShadowBuild.setManufacturer("Acme\tInc");
        assertEquals("Acme%09Inc", BaseDeviceUtils.getManufacturer());
        BaseDeviceUtils.model = "B é";
        assertEquals("B é", BaseDeviceUtils.getModle());
    }
}
