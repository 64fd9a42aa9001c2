/*
 * One-time migration of legacy VPN behaviour settings into AppPreferences. migrate() skips all
 * work once "settings_migrated" is set. Otherwise it opens two Tray stores named by the MD5 of the
 * device id and two SharedPreferences files, one named from Build.SERIAL and one from the raw
 * device id. Each read helper prefers the SharedPreferences value and uses the Tray value as its
 * default. Boolean flags are copied directly, while the three network modes count as enabled only
 * when their stored integer is 2. The completion flag is written last.
 */
package com.anchorfree.hotspotshield.common.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.repository.AppPreferences;

import java.util.Locale;

import javax.inject.Inject;

import net.grandcentrix.tray.TrayPreferences;

public class SettingsMigration {

    /**
     * Fixed at class load from the device serial, so every instance uses the same name.
     */
    @SuppressLint("HardwareIds")
    private static final String prefsName = String.format(Locale.ENGLISH, "%s%s", "haps", Build.SERIAL);

    private final Context context;
    private final AppPreferences repository;
    private final DeviceIdProvider deviceIdProvider;

    @Inject
    public SettingsMigration(Context context,
                             AppPreferences repository,
                             DeviceIdProvider deviceIdProvider) {
        this.context = context;
        this.repository = repository;
        this.deviceIdProvider = deviceIdProvider;
    }

    /**
     * The SharedPreferences value wins; the Tray value is used only when that key is absent, and
     * false when neither has it.
     */
    private static boolean readAutostart(SharedPreferences shared, TrayPreferences tray) {
        return shared.getBoolean("autostart", tray.getBoolean("autostart", false));
    }

    private static boolean readSleepOff(SharedPreferences shared, TrayPreferences tray) {
        return shared.getBoolean("sleep_off", tray.getBoolean("sleep_off", false));
    }

    private static boolean readSecuredWifi(SharedPreferences shared, TrayPreferences tray) {
        // The stored integer is reduced to a boolean by isModeEnabled.
        int saved = shared.getInt("ny", tray.getInt("ny", 0));
        return isModeEnabled(saved);
    }

    private static boolean readUnsecuredWifi(SharedPreferences shared, TrayPreferences tray) {
        int saved = shared.getInt("nx", tray.getInt("nx", 0));
        return isModeEnabled(saved);
    }

    private static boolean readMobileNetwork(SharedPreferences shared, TrayPreferences tray) {
        int saved = shared.getInt("nm", tray.getInt("nm", 0));
        return isModeEnabled(saved);
    }

    /**
     * For example, saved values 0 and 1 both give false, and only 2 gives true.
     */
    private static boolean isModeEnabled(int saved) {
        Log2.verbose("SettingsCompat", "saved = " + saved);
        return saved == 2;
    }

    public void migrate() {
        if (repository.getBoolean("settings_migrated", false)) {
            return;
        }

        // The raw id names the legacy pmode SharedPreferences, while its MD5 names the Tray
        // stores.
        String deviceId = deviceIdProvider.getDeviceId(context);
        String dId = StringUtils.md5(deviceId);
        final TrayPreferences pModeTray = new TrayPreferences(context,
                "pmode" + dId, 1);
        final TrayPreferences hapsTray = new TrayPreferences(context,
                "haps" + dId, 1);

        final SharedPreferences hapsShared = context.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        final SharedPreferences pModeShared = context.getSharedPreferences("pmode" + deviceId,
                Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);

        // Each putBoolean overwrites the current setting with the legacy value, or with false when
        // nothing was stored.
        repository.putBoolean("start_on_boot", readAutostart(hapsShared, hapsTray));
        repository.putBoolean("turn_off_while_sleep", readSleepOff(hapsShared, hapsTray));
        repository.putBoolean("turn_on_if_secured_wifi", readSecuredWifi(pModeShared, pModeTray));
        repository.putBoolean("turn_on_if_unsecured_wifi", readUnsecuredWifi(pModeShared, pModeTray));
        repository.putBoolean("turn_on_if_MOBILE_NETWORK", readMobileNetwork(pModeShared, pModeTray));
        // Written after all settings, so if any earlier call throws, the flag stays unset and
        // migration runs again.
        repository.putBoolean("settings_migrated", true);
    }
}
