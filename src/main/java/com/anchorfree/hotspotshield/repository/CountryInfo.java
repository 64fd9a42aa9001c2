/*
 * Immutable value pair of a country code and a display name, set once in the constructor and only
 * read through the getters.
 */
package com.anchorfree.hotspotshield.repository;

/**
 * A country as CountryRepository lists it: its ISO code and its name in the default locale.
 */
public class CountryInfo {
    private final String code;
    private final String name;

    public CountryInfo(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
