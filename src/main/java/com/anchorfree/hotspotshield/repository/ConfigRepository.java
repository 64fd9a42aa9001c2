/*
 * Supplies device information to the account service, built from the platform build fields, the
 * default locale, a device ID and a key read from Celper.NativeDusk at construction. The
 * DeviceInfo is built once in the constructor and cached. setToken() drops the cache and
 * regenerates the device ID when the given token equals the cached hash, and fetchStatus() then
 * rebuilds the config lazily on its next call.
 */
package com.anchorfree.hotspotshield.repository;

import android.content.Context;
import android.os.Build;

import com.anchorfree.eliteapi.account.AccountService;
import com.anchorfree.eliteapi.data.DeviceInfo;
import com.anchorfree.tools.Celper;

import io.reactivex.Single;

import java.util.Locale;

public class ConfigRepository implements AccountService {

    private final String nativeKey;
    private final DeviceIdSource settings;

    private DeviceInfo cachedConfig;

    public ConfigRepository(Context appContext, DeviceIdSource settings) {
        this.settings = settings;
        this.nativeKey = Celper.NativeDusk(appContext);
        this.cachedConfig = buildConfig();
    }

    private DeviceInfo buildConfig() {
        return DeviceInfo.newBuilder()
                .setAppVersion(70000)
                .setLanguage(Locale.getDefault().getLanguage())
                .setMake(Build.MANUFACTURER)
                .setModel(Build.MODEL)
                .setPackageName("hssb.android.free.app")
                .setOsName("Android " + Build.VERSION.SDK_INT)
                .setHash(settings.getDeviceId())
                .setSignature(nativeKey)
                .build();
    }

    @Override
    public Single<DeviceInfo> fetchStatus() {
        return Single.fromCallable(() -> getOrBuildConfig());
    }

    /**
     * Double-checked: the unlocked read covers the usual cached case, and the re-check under the
     * lock makes concurrent callers after a reset build only one new config.
     */
    private DeviceInfo getOrBuildConfig() throws Exception {
        DeviceInfo config = cachedConfig;
        if (config == null) {
            synchronized (this) {
                if (cachedConfig == null) {
                    cachedConfig = buildConfig();
                }
                config = cachedConfig;
            }
        }

        return config;
    }

    @Override
    public void setToken(String accessToken) {
        // Example: with cached hash "x", setToken("x") regenerates the device ID, and the next
        // fetchStatus() builds a config carrying the new ID; any other token leaves everything as
        // is.
        if(cachedConfig!=null && cachedConfig.getHash().equals(accessToken)){
            settings.regenerateDeviceId();
            cachedConfig = null;
        }
    }
}
