package com.anchorfree.hotspotshield.repository;

import android.content.Context;
import android.os.Build;

import com.anchorfree.eliteapi.account.AccountService;
import com.anchorfree.eliteapi.data.DeviceInfo;
import com.anchorfree.tools.Celper;

import io.reactivex.w;

import java.util.Locale;

public class ConfigRepository implements AccountService {

    private final String nativeKey;
    private final DeviceIdSource settings;

    private DeviceInfo cachedConfig;

    /**
     * The config is built eagerly with the current device id and cached until setToken clears it.
     */
    public ConfigRepository(Context appContext, DeviceIdSource settings) {
        this.settings = settings;
        this.nativeKey = Celper.NativeDusk(appContext);
        this.cachedConfig = buildConfig();
    }

    private DeviceInfo buildConfig() {
        return DeviceInfo.newBuilder()
                .versionCode(70000)
                .language(Locale.getDefault().getLanguage())
                .manufacturer(Build.MANUFACTURER)
                .model(Build.MODEL)
                .packageName("hssb.android.free.app")
                .osVersion("Android " + Build.VERSION.SDK_INT)
                .deviceId(settings.getDeviceId())
                .nativeKey(nativeKey)
                .build();
    }

    @Override
    public w<DeviceInfo> fetchStatus() {
        return w.b(() -> getOrBuildConfig());
    }

    /**
     * Rebuilds lazily after setToken has cleared the cache; the check is repeated under the lock
     * so that only one thread rebuilds.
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
        // When the token equals the config hash, a new device id is generated first, then the
        // cache is cleared so the next fetchStatus builds a config with the new id.
        if(cachedConfig!=null && cachedConfig.getHash().equals(accessToken)){
            settings.regenerateDeviceId();
            cachedConfig = null;
        }
    }
}
