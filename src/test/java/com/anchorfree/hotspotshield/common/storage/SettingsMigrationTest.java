/*
 * Writes settings into two preference files, named with the device serial and the device id,
 * resets the migrated flag, runs migrate() through the billing store and reads the results from
 * AppPreferences. A second run after a source value changes shows that the flag keeps the
 * migration from running again.
 */
package com.anchorfree.hotspotshield.common.storage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.repository.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings an earlier version stored are read back under the names the VPN auto-switcher reads. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMigrationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void earlierVersionsSettingsReachTheirReadersOnce() {
        AppComponent component = HssApp.from(app).getAppComponent();
        AppPreferences prefs = component.getAppPreferences();
        // The id is read first because the second file's name is built from it.
        String deviceId = component.getDeviceIdProvider().getDeviceId(app);
        app.getSharedPreferences("haps" + Build.SERIAL, Context.MODE_PRIVATE).edit()
                .putBoolean("autostart", true).commit();
        app.getSharedPreferences("pmode" + deviceId, Context.MODE_PRIVATE).edit()
                .putInt("nx", 2).putInt("ny", 1).commit();
        // HssApp migrated at its start, before the old settings were there.
        prefs.putBoolean("settings_migrated", false);

        component.getBillingStore().migrate();

        // Each read uses the default opposite to the expected value, so a key that migrate() never
        // wrote fails the assertion instead of passing by default.
        assertTrue(prefs.getBoolean("start_on_boot", false));
        assertTrue(prefs.getBoolean("turn_on_if_unsecured_wifi", false));
        assertFalse("only mode 2 is on", prefs.getBoolean("turn_on_if_secured_wifi", true));
        assertFalse(prefs.getBoolean("turn_off_while_sleep", true));

        app.getSharedPreferences("haps" + Build.SERIAL, Context.MODE_PRIVATE).edit()
                .putBoolean("autostart", false).commit();
        // settings_migrated was set by the first run, so this run leaves start_on_boot as it was
        // even though autostart is now false.
        component.getBillingStore().migrate();
        assertTrue("migrated once", prefs.getBoolean("start_on_boot", false));
    }
}
