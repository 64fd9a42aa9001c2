/*
 * Supplies VPN credentials. fetchAuthString loads a config for a country, turns its VPN params
 * into an auth string with API version 1 and an empty second argument, and stores the result in a
 * volatile field. getTrackingData reads the repository's latest tracking data. The dagger Lazy
 * wrappers delay creating both repositories until their first use.
 */
package com.anchorfree.hotspotshield;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.repository.vpnconfig.HydraConfigRepository;
import com.anchorfree.hotspotshield.repository.vpnconfig.HydraConfigTrackingData;
import com.anchorfree.hotspotshield.repository.vpnconfig.authstring.AuthStringBuilder;
import com.anchorfree.hydrasdk.vpnservice.credentials.CredentialsSource;

import dagger.Lazy;

/**
 * The app's VPN credentials: the hydra config of a virtual location and the auth string built
 * from its tracking data. Both repositories are resolved on first use.
 */
public class HydraCredentialsHandler implements CredentialsSource {

    private static final String TAG = "HydraCredentialsHandler";
    private static final int API_VERSION = 1;

    private final Lazy<HydraConfigRepository> configRepository;
    private final Lazy<AuthStringBuilder> authStringBuilder;
    private final AppSchedulers schedulers;

    /**
     * Volatile because the Rx callback writes it on a thread other than the readers' own; it stays
     * null until the first fetch succeeds.
     */
    private volatile String authString;

    public HydraCredentialsHandler(Lazy<HydraConfigRepository> configRepository,
                                   Lazy<AuthStringBuilder> authStringBuilder,
                                   AppSchedulers schedulers) {
        this.configRepository = configRepository;
        this.authStringBuilder = authStringBuilder;
        this.schedulers = schedulers;
    }

    /**
     * Loads the config for the country off the caller's thread and keeps the auth string built
     * from it; a failure is logged and leaves the previous one.
     */
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void fetchAuthString(String country, Bundle extras) {
        // The subscription is not kept, so it cannot be cancelled and always runs to its end; a
        // second call while one is pending starts another, and the last to finish sets the value.
        configRepository.get()
                .loadConfig(country)
                .map(config -> authStringBuilder.get().createAuthString(API_VERSION, "", config.getVpnParams()))
                .subscribeOn(schedulers.getMainScheduler())
                .subscribe(value -> authString = value,
                        error -> Log2.warning(TAG, "Credentials for " + country + " not fetched", error));
    }

    /**
     * The tracking data of the last config built, or the empty data before any.
     */
    public HydraConfigTrackingData getTrackingData() {
        HydraConfigTrackingData data = configRepository.get().getTrackingData();
        // Substitutes the empty data for null, so callers never need a null check.
        return data == null ? HydraConfigTrackingData.empty() : data;
    }
}
