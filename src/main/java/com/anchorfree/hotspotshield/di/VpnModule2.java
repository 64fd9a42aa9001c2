/*
 * Declares the VPN object graph: the credentials handler, plus three bindings that return an
 * object they are given under another type. provideCredentials has no @Singleton, but it returns
 * the singleton HydraCredentialsHandler, so every CredentialsSource is that one handler.
 * provideKrakenVpn and provideKrakenVpnProvider both return the incoming KrakenVpnClient, exposing
 * one client as both KrakenVpn and VpnCommands.
 */
package com.anchorfree.hotspotshield.di;

import com.anchorfree.hotspotshield.HydraCredentialsHandler;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.repository.vpnconfig.HydraConfigRepository;
import com.anchorfree.hotspotshield.repository.vpnconfig.authstring.AuthStringBuilder;
import com.anchorfree.hydrasdk.vpnservice.credentials.CredentialsSource;
import com.anchorfree.kraken.adapter.KrakenVpnClient;
import com.anchorfree.kraken.vpn.KrakenVpn;
import com.anchorfree.kraken.vpn.VpnCommands;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class VpnModule2 {
    @Provides
    @Singleton
    HydraCredentialsHandler provideHotspotCredentials(Lazy<HydraConfigRepository> lazy,
            Lazy<AuthStringBuilder> lazy2,
            AppSchedulers appSchedulers) {
        return new HydraCredentialsHandler(lazy, lazy2, appSchedulers);
    }

    @Provides
    CredentialsSource provideCredentials(HydraCredentialsHandler hydraCredentialsHandler) {
        return hydraCredentialsHandler;
    }

    @Provides
    @Singleton
    KrakenVpn provideKrakenVpn(KrakenVpnClient krakenVpnClient) {
        return krakenVpnClient;
    }

    @Provides
    @Singleton
    VpnCommands provideKrakenVpnProvider(KrakenVpnClient krakenVpnClient) {
        return krakenVpnClient;
    }
}
