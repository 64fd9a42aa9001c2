/*
 * Factory with one stateless shared instance; every get() builds a new CountryRepository through
 * its package-private constructor.
 */
package com.anchorfree.hotspotshield.repository;

import dagger.internal.Factory;

public final class CountryRepositoryFactory implements Factory<CountryRepository> {
    private static final CountryRepositoryFactory INSTANCE = new CountryRepositoryFactory();

    @Override
    public CountryRepository get() {
        return provide();
    }

    public CountryRepository provide() {
        return newRepository();
    }

    public static CountryRepository newRepository() {
        return new CountryRepository();
    }

    public static CountryRepositoryFactory getInstance() {
        return INSTANCE;
    }
}
