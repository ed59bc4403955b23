/*
 * Checks how DateSerializer and IntSerializer, registered on one Gson, read and write JSON.
 * Numeric dates are read as seconds or milliseconds, unparseable text as null and empty text as
 * the current time. Integers read any non-number as 0.
 */
package com.dorviria.mcamera.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class GsonAdaptersTest {

    @Test
    public void datesAndIntsReadThroughTheAdapters() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateSerializer())
                .registerTypeAdapter(Integer.class, new IntSerializer())
                .create();
        // 86400 is read as seconds (86400 × 1000 = 86400000 ms), while 1500000 is kept as
        // milliseconds. The unit is therefore picked by the value's size, though these two cases
        // do not pin the cut-off.
        assertEquals(86400000L, gson.fromJson("86400", Date.class).getTime());
        assertEquals(1500000L, gson.fromJson("1500000", Date.class).getTime());
        assertNull(gson.fromJson("\"NaN\"", Date.class));
        long before = System.currentTimeMillis();
        assertTrue(gson.fromJson("\"\"", Date.class).getTime() >= before);
        // Writing uses milliseconds, so new Date(1500000) comes out as 1500000.
        assertEquals("1500000", gson.toJson(new Date(1500000L)));

        assertEquals(Integer.valueOf(7), gson.fromJson("7", Integer.class));
        // Text that is not a number gives 0 rather than an exception.
        assertEquals(Integer.valueOf(0), gson.fromJson("\"seven\"", Integer.class));
    }
}
