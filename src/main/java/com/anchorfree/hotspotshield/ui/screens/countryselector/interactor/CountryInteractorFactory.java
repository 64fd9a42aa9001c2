/*
 * Dagger factory for CountryInteractor. Both get and newInstance go through create(Provider),
 * which asks the provider again on each call, while create(VpnController) builds directly from an
 * instance the caller already holds.
 */
package com.anchorfree.hotspotshield.ui.screens.countryselector.interactor;

import com.anchorfree.hotspotshield.vpn.VpnController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryInteractorFactory implements Factory<CountryInteractor> {
    private final Provider<VpnController> vpnControllerProvider;

    public CountryInteractorFactory(Provider<VpnController> vpnControllerProvider) {
        this.vpnControllerProvider = vpnControllerProvider;
    }

    @Override
    public CountryInteractor get() {
        return newInstance();
    }

    public CountryInteractor newInstance() {
        return create(vpnControllerProvider);
    }


    /**
     * Each call builds a new CountryInteractor, and the factory keeps none.
     */
    public static CountryInteractor create(Provider<VpnController> vpnControllerProvider) {
        return new CountryInteractor(vpnControllerProvider.get());
    }

    public static CountryInteractor create(VpnController vpnController) {
        return new CountryInteractor(vpnController);
    }
}
