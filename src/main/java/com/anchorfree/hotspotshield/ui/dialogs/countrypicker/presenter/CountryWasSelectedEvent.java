/*
 * Immutable message posted on the event bus when the user picks a country, carrying that country.
 * Equality, hash code and string form all delegate to the country, so two events for equal
 * countries compare equal.
 */
package com.anchorfree.hotspotshield.ui.dialogs.countrypicker.presenter;

import com.anchorfree.hotspotshield.repository.CountryInfo;

public class CountryWasSelectedEvent {

    private final CountryInfo country;

    CountryWasSelectedEvent(CountryInfo country) {
        this.country = country;
    }

    public CountryInfo getCountry() {
        return country;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CountryWasSelectedEvent that = (CountryWasSelectedEvent) o;

        return country.equals(that.country);
    }

    @Override
    public int hashCode() {
        return country.hashCode();
    }

    @Override
    public String toString() {
        return "CountryWasSelectedEvent{" +
                "country=" + country +
                '}';
    }
}
