/*
 * Sits between the country selector and VpnController. It reads and writes the chosen country,
 * fetches the available list, and supplies a fixed one-entry list of modes.
 */
package com.anchorfree.hotspotshield.ui.screens.countryselector.interactor;

import com.anchorfree.hotspotshield.vpn.VpnController;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class CountryInteractor {

    private final VpnController vpnController;

    @Inject
    CountryInteractor(VpnController vpnController) {
        this.vpnController = vpnController;
    }

    public void selectCountry(String country) {
        String selectedCountry = vpnController
                .getSelectedCountry();

        // Writes only when the choice changes, so picking the current country again does not call
        // setSelectedCountry. The current value must be non-null, because equals is called on it.
        if (!selectedCountry.equals(country)) {
            vpnController.setSelectedCountry(country);
        }
    }

    public Single<List<String>> getAvailableCountries() {
        return vpnController
                .getAvailableCountries();
    }

    public String getSelectedCountry() {
        return vpnController
                .getSelectedCountry();
    }

    public Single<List<String>> getOptimalCountries() {
        // Always the single entry "optimal", which the presenter's modeTitleRes maps to a title.
        List<String> countries = Collections.singletonList("optimal");

        return Single
                .just(countries);
    }
}
