/*
 * Lazily loads and caches a device id read from legacy storage. The first call reads a Tray store
 * and falls back to a value in SharedPreferences named "adi". Later calls return the cached value
 * and ignore their context argument.
 */
package com.anchorfree.hotspotshield.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.anchorfree.hotspotshield.common.log.Log2;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.grandcentrix.tray.TrayPreferences;

@Singleton
public class DeviceIdProvider {

    /**
     * The resulting store name is "adisupagud".
     */
    private static final String storeName = String.format(Locale.ENGLISH, "%s%s", "adi", "supagud");
    private String deviceId;

    @Inject
    DeviceIdProvider() {
    }

    public String getDeviceId(Context context) {
        if (deviceId == null) {
            synchronized (DeviceIdProvider.class) {
                // Checked again inside the lock so only one caller performs the read. An empty
                // result is cached too, so the read is never retried.
                if (deviceId == null) {
                    SharedPreferences preferences = context.getSharedPreferences("adi",
                            Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
                    deviceId = new TrayPreferences(context, storeName, 1).getString("datw6lg.idx", preferences.getString("b", ""));
                    Log2.debug("DeviceIdCompat", "deviceId = '" + deviceId + "'");
                }
            }
        }
        return deviceId;
    }
}
