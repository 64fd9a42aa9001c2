/*
 * Emits one CountryInfo for each ISO country code the JVM locale data knows, paired with that
 * country's display name in the current default locale.
 */
package com.anchorfree.hotspotshield.repository;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CountryRepository {
    private final Observable<CountryInfo> countries;

    @Inject
    CountryRepository() {
        // Cold stream: each subscriber re-reads the codes and localizes them at subscription time,
        // so names follow the default locale in effect then.
        countries = Observable.fromCallable(this::loadIsoCountryCodes)
                .flatMap(Observable::fromIterable)
                .map(this::toLocalizedCountry);
    }

    public Observable<CountryInfo> getCountries() {
        // hide() keeps callers from casting back to the underlying observable.
        return countries.hide();
    }

    private CountryInfo toLocalizedCountry(String countryCode) {
        return new CountryInfo(countryCode, new Locale("", countryCode).getDisplayCountry());
    }

    private List<String> loadIsoCountryCodes() {
        return Arrays.asList(Locale.getISOCountries());
    }
}
