/*
 * Checks that PreferenceStore gives back int, String, boolean, long and float values stored under
 * their keys, and that a double is neither stored nor read. The singleton field is cleared first,
 * so getInstance builds a new store for this test's application context.
 */
package com.mm.beauty.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    @Test
    public void valuesKeepTheirTypes() {
        // Without this, a store left by an earlier test would be returned and could hold its
        // values.
        PreferenceStore.instance = null;
        PreferenceStore store = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
        store.putPreference("int", 3);
        store.putPreference("string", "text");
        store.putPreference("boolean", true);
        store.putPreference("long", 5L);
        store.putPreference("float", 1.5f);
        store.putPreference("double", 2.5);

        assertEquals(3, store.getPreference("int", 0));
        assertEquals("text", store.getPreference("string", ""));
        assertEquals(true, store.getPreference("boolean", false));
        assertEquals(5L, store.getPreference("long", 0L));
        assertEquals(1.5f, store.getPreference("float", 0f));
        // other types are neither stored nor read
        assertEquals(0f, store.getPreference("double", 0f));
        assertNull(store.getPreference("double", 0.0));
    }
}
