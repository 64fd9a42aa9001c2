/*
 * Supplies the CredentialsSource by resolving a HydraCredentialsHandler from its provider and
 * passing it to VpnModule2.provideCredentials, which returns that same handler. A call to get()
 * runs through the instance overload to the static ones. The last overload throws
 * NullPointerException with the given message if the module returns null. Nothing is cached here,
 * so whether the handler is shared depends on the provider given.
 */
package com.anchorfree.hotspotshield.di;

import com.anchorfree.hotspotshield.HydraCredentialsHandler;
import com.anchorfree.hydrasdk.vpnservice.credentials.CredentialsSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CredentialsFactory implements Factory<CredentialsSource> {
    private final VpnModule2 module;
    private final Provider<HydraCredentialsHandler> _credentials;

    public CredentialsFactory(VpnModule2 module, Provider<HydraCredentialsHandler> _credentials) {
        this.module = module;
        this._credentials = _credentials;
    }

    @Override
    public CredentialsSource get() {
        return provideCredentials();
    }

    public CredentialsSource provideCredentials() {
        return provideCredentials(this.module, this._credentials);
    }

    public static CredentialsSource provideCredentials(VpnModule2 vpnModule2,
            Provider<HydraCredentialsHandler> provider) {
        return provideCredentials(vpnModule2, provider.get());
    }

    public static CredentialsSource provideCredentials(VpnModule2 vpnModule2, HydraCredentialsHandler hydraCredentialsHandler) {
        return Preconditions.checkNotNull(vpnModule2.provideCredentials(hydraCredentialsHandler),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
