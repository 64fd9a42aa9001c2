/*
 * Static table of per-country location models, one CountryEntry per country, each pairing a
 * country code with a flat array of numbers that a consumer reads by position. Order inside each
 * array matters: weight first, then the two means, then the xx, xy and yy cells.
 */
package com.anchorfree.hotspotshield.geo;

/**
 * Per-country Gaussian mixtures for GeoGenerator. Each component takes six coefficients: its
 * weight, the mean longitude and latitude, and the covariance cells xx, xy and yy (degrees
 * squared). Each country here is one component around its rough centre.
 */
class CountryParams {

    /**
     * Pairs a country code with its coefficients. Every row in this table has exactly six numbers,
     * so it holds one component.
     */
    static final class CountryEntry {
        final String countryCode;
        final double[] coefficients;

        CountryEntry(String countryCode, double... coefficients) {
            this.countryCode = countryCode;
            // The varargs array is kept by reference, so a row stays as written only while no
            // caller writes into coefficients.
            this.coefficients = coefficients;
        }
    }

    /**
     * Thirteen single-component rows, all with weight 1.0. Only IT (xy -2.0) and JP (xy 3.0) have
     * correlated axes, and both still give xx*yy > xy*xy (24 > 4, 36 > 9). For example, US is
     * centred at -98.5, 39.5 with variances 120 and 25.
     */
    static final CountryEntry[] countryModels = {
            new CountryEntry("US", 1.0, -98.5, 39.5, 120.0, 0.0, 25.0),
            new CountryEntry("CA", 1.0, -79.4, 45.0, 60.0, 0.0, 4.0),
            new CountryEntry("GB", 1.0, -1.5, 52.5, 1.5, 0.0, 2.0),
            new CountryEntry("DE", 1.0, 10.4, 51.1, 4.0, 0.0, 3.0),
            new CountryEntry("FR", 1.0, 2.5, 46.6, 6.0, 0.0, 5.0),
            new CountryEntry("ES", 1.0, -3.7, 40.4, 6.0, 0.0, 3.0),
            new CountryEntry("IT", 1.0, 12.5, 42.8, 4.0, -2.0, 6.0),
            new CountryEntry("NL", 1.0, 5.3, 52.1, 0.3, 0.0, 0.3),
            new CountryEntry("RU", 1.0, 37.6, 55.8, 30.0, 0.0, 4.0),
            new CountryEntry("IN", 1.0, 78.9, 21.0, 25.0, 0.0, 30.0),
            new CountryEntry("JP", 1.0, 138.3, 36.2, 6.0, 3.0, 6.0),
            new CountryEntry("BR", 1.0, -47.9, -15.8, 30.0, 0.0, 30.0),
            new CountryEntry("AU", 1.0, 145.0, -33.0, 30.0, 0.0, 10.0)
    };
}
