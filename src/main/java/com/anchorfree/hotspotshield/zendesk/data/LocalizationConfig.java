/*
 * Holds a list of locale strings and a default locale, with value-based equality and hashing over
 * both fields. Neither field has a setter, so values arrive from outside the class.
 */
package com.anchorfree.hotspotshield.zendesk.data;

import java.util.Collections;
import java.util.List;

public class LocalizationConfig {

    private List<String> locales;
    private String defaultLocale;

    public List<String> getLocales() {
        // A missing list reads as an empty immutable list, so callers can iterate without a null
        // check.
        return (locales == null) ? Collections.<String>emptyList() : locales;
    }

    public String getDefaultLocale() {
        return defaultLocale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocalizationConfig that = (LocalizationConfig) o;

        // A null field equals only another null field, so two configs with null locales still
        // compare equal if their default locales match.
        if (locales != null ? !locales.equals(that.locales) : that.locales != null) return false;
        return defaultLocale != null ? defaultLocale.equals(that.defaultLocale) : that.defaultLocale == null;

    }

    @Override
    public int hashCode() {
        // Mixes both fields with the usual 31 multiplier; a null field contributes 0, which stays
        // consistent with equals.
        int result = locales != null ? locales.hashCode() : 0;
        result = 31 * result + (defaultLocale != null ? defaultLocale.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LocalizationConfig{" +
                "locales=" + locales +
                ", defaultLocale='" + defaultLocale + '\'' +
                '}';
    }
}
