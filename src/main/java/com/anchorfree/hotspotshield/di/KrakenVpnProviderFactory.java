/*
 * Exposes the KrakenVpnClient as VpnCommands by resolving it from the provider and passing it to
 * VpnModule2.provideKrakenVpnProvider, which returns that same client. A call to get() runs
 * through the instance overload to the static ones, with a NullPointerException thrown if the
 * module gives null. If the provider returns one shared client, this factory and KrakenVpnFactory
 * hand out the same object under two interfaces.
 */
package com.anchorfree.hotspotshield.di;

import com.anchorfree.kraken.adapter.KrakenVpnClient;
import com.anchorfree.kraken.vpn.VpnCommands;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KrakenVpnProviderFactory implements Factory<VpnCommands> {
    private final VpnModule2 module;
    private final Provider<KrakenVpnClient> krakenSdk;

    @Override
    public VpnCommands get() {
        return provideKrakenVpnProvider();
    }

    public KrakenVpnProviderFactory(VpnModule2 vpnModule2, Provider<KrakenVpnClient> provider) {
        this.module = vpnModule2;
        this.krakenSdk = provider;
    }

    public VpnCommands provideKrakenVpnProvider() {
        return provideKrakenVpnProvider(this.module, this.krakenSdk);
    }

    public static VpnCommands provideKrakenVpnProvider(VpnModule2 vpnModule2, Provider<KrakenVpnClient> provider) {
        return provideKrakenVpnProvider(vpnModule2, provider.get());
    }

    public static KrakenVpnProviderFactory create(VpnModule2 vpnModule2, Provider<KrakenVpnClient> provider) {
        return new KrakenVpnProviderFactory(vpnModule2, provider);
    }

    public static VpnCommands provideKrakenVpnProvider(VpnModule2 vpnModule2, KrakenVpnClient krakenVpnClient) {
        return Preconditions.checkNotNull(vpnModule2.provideKrakenVpnProvider(krakenVpnClient),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
