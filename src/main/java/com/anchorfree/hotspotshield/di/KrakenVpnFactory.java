/*
 * Exposes the KrakenVpnClient as KrakenVpn: the client is resolved from the provider and passed to
 * VpnModule2.provideKrakenVpn, which returns the same object. A call to get() runs through the
 * instance overload to the static ones, and the last throws NullPointerException if the module
 * returns null. Whether callers share one client depends on the provider, since this factory keeps
 * no instance.
 */
package com.anchorfree.hotspotshield.di;

import com.anchorfree.kraken.adapter.KrakenVpnClient;
import com.anchorfree.kraken.vpn.KrakenVpn;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KrakenVpnFactory implements Factory<KrakenVpn> {
    private final VpnModule2 module;
    private final Provider<KrakenVpnClient> krakenSdk;

    @Override
    public KrakenVpn get() {
        return provideKrakenVpn();
    }

    public KrakenVpnFactory(VpnModule2 vpnModule2, Provider<KrakenVpnClient> provider) {
        this.module = vpnModule2;
        this.krakenSdk = provider;
    }

    public KrakenVpn provideKrakenVpn() {
        return provideKrakenVpn(this.module, this.krakenSdk);
    }

    public static KrakenVpn provideKrakenVpn(VpnModule2 vpnModule2, Provider<KrakenVpnClient> provider) {
        return provideKrakenVpn(vpnModule2, provider.get());
    }

    public static KrakenVpnFactory create(VpnModule2 vpnModule2, Provider<KrakenVpnClient> provider) {
        return new KrakenVpnFactory(vpnModule2, provider);
    }

    public static KrakenVpn provideKrakenVpn(VpnModule2 vpnModule2, KrakenVpnClient krakenVpnClient) {
        return Preconditions.checkNotNull(vpnModule2.provideKrakenVpn(krakenVpnClient),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
