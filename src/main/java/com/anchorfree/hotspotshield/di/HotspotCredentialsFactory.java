/*
 * Supplies HydraCredentialsHandler through VpnModule2.provideHotspotCredentials. A call to get()
 * goes to the instance overload, which passes the stored providers to the static overload. That
 * overload wraps the config repository and auth string builder providers in DoubleCheck Lazies and
 * resolves the schedulers at once. The value overload then calls the module and throws
 * NullPointerException on a null result. The factory caches nothing itself.
 */
package com.anchorfree.hotspotshield.di;

import com.anchorfree.hotspotshield.HydraCredentialsHandler;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.repository.vpnconfig.HydraConfigRepository;
import com.anchorfree.hotspotshield.repository.vpnconfig.authstring.AuthStringBuilder;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HotspotCredentialsFactory implements Factory<HydraCredentialsHandler> {
    private final VpnModule2 module;
    private final Provider<HydraConfigRepository> vpnConfigRepository;
    private final Provider<AuthStringBuilder> authStringRepository;
    private final Provider<AppSchedulers> schedulers;

    @Override
    public HydraCredentialsHandler get() {
        return provideHotspotCredentials();
    }

    public HotspotCredentialsFactory(VpnModule2 vpnModule2,
            Provider<HydraConfigRepository> provider,
            Provider<AuthStringBuilder> provider2,
            Provider<AppSchedulers> provider3) {
        this.module = vpnModule2;
        this.vpnConfigRepository = provider;
        this.authStringRepository = provider2;
        this.schedulers = provider3;
    }

    public HydraCredentialsHandler provideHotspotCredentials() {
        return provideHotspotCredentials(this.module, this.vpnConfigRepository, this.authStringRepository,
                this.schedulers);
    }

    public static HydraCredentialsHandler provideHotspotCredentials(VpnModule2 vpnModule2,
            Provider<HydraConfigRepository> provider,
            Provider<AuthStringBuilder> provider2,
            Provider<AppSchedulers> provider3) {
        // Each Lazy calls its provider's get() at most once, on first use, and returns that result
        // afterwards. This lets the handler be built without creating HydraConfigRepository or
        // AuthStringBuilder up front, while AppSchedulers is needed immediately.
        return provideHotspotCredentials(vpnModule2, DoubleCheck.lazy(provider), DoubleCheck.lazy(provider2), provider3.get());
    }

    public static HotspotCredentialsFactory create(VpnModule2 vpnModule2,
            Provider<HydraConfigRepository> provider,
            Provider<AuthStringBuilder> provider2,
            Provider<AppSchedulers> provider3) {
        return new HotspotCredentialsFactory(vpnModule2, provider, provider2, provider3);
    }

    public static HydraCredentialsHandler provideHotspotCredentials(VpnModule2 vpnModule2,
            Lazy<HydraConfigRepository> lazy,
            Lazy<AuthStringBuilder> lazy2,
            AppSchedulers appSchedulers) {
        // Preconditions.checkNotNull throws NullPointerException carrying this message when the
        // module returns null.
        return Preconditions.checkNotNull(
                vpnModule2.provideHotspotCredentials(lazy, lazy2, appSchedulers),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
