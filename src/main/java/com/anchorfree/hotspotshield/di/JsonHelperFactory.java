/*
 * Supplies CountryListParser by resolving Gson from its provider and passing it to
 * AppModule2.provideJsonHelper, which wraps it in a new parser. A call to get() runs through the
 * instance overload to the static ones, and the final one throws NullPointerException if the
 * module returns null. The factory caches nothing, so each get() builds a fresh parser over
 * whatever Gson the provider returns.
 */
package com.anchorfree.hotspotshield.di;

import com.anchorfree.hotspotshield.repository.CountryListParser;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JsonHelperFactory implements Factory<CountryListParser> {
    private final AppModule2 module;
    private final Provider<Gson> gson;

    @Override
    public CountryListParser get() {
        return provideJsonHelper();
    }

    public JsonHelperFactory(AppModule2 appModule2, Provider<Gson> provider) {
        this.module = appModule2;
        this.gson = provider;
    }

    public CountryListParser provideJsonHelper() {
        return provideJsonHelper(this.module, this.gson);
    }

    public static CountryListParser provideJsonHelper(AppModule2 appModule2, Provider<Gson> provider) {
        return provideJsonHelper(appModule2, provider.get());
    }

    public static JsonHelperFactory create(AppModule2 appModule2, Provider<Gson> provider) {
        return new JsonHelperFactory(appModule2, provider);
    }

    public static CountryListParser provideJsonHelper(AppModule2 appModule2, Gson gson) {
        return Preconditions.checkNotNull(appModule2.provideJsonHelper(gson),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
