/*
 * Checks that the device id provider returns an id already stored in shared preferences rather
 * than making a new one. commit() writes synchronously, so the value is in place before the
 * provider reads that file and key.
 */
package com.anchorfree.hotspotshield.common.storage;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdProviderTest {

    @Test
    public void readsTheDeviceIdThatTheEarlierVersionStored() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("adi", Context.MODE_PRIVATE).edit().putString("b", "legacy-id").commit();

        assertEquals("legacy-id", DeviceIdProviderFactory.newDeviceIdProvider().getDeviceId(context));
    }
}
