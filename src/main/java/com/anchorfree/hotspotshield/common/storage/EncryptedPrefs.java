/*
 * Reads a secret stored encrypted in a Tray store whose name comes from the device id. The same
 * string, "sda" plus the MD5 of the device id, both names the store and seeds the decryption salt.
 */
package com.anchorfree.hotspotshield.common.storage;

import android.content.Context;

import com.anchorfree.hotspotshield.common.StringUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.grandcentrix.tray.TrayPreferences;

@Singleton
public class EncryptedPrefs {

    private final TrayPreferences prefs;
    private final String secretKey;

    @Inject
    EncryptedPrefs(Context context,
                   DeviceIdProvider deviceIdProvider) {
        secretKey = buildKey(context, "sda", deviceIdProvider);
        prefs = new TrayPreferences(context, secretKey, 1);
    }

    /**
     * For example, tag "sda" and id hash H give "sdaH".
     */
    private static String buildKey(Context context, String tag, DeviceIdProvider deviceIdProvider) {
        return tag + StringUtils.md5(deviceIdProvider.getDeviceId(context));
    }

    public String getSecret() {
        String saved = prefs.getString("b", "");
        // Returns an empty string when nothing is stored or when decryption fails.
        return saved != null ? Decryptor.decrypt(saved.getBytes(), secretKey + "KEY_SUFFIX_PLACEHOLDER") : "";
    }

}
