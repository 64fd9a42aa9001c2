/*
 * Supplies Gson by calling AppModule2.provideGson through a chain of overloads that ends in
 * provideGsonNonNull, which throws NullPointerException if the module returns null. The factory
 * holds only the module, so every get() asks the module for a new Gson.
 */
package com.anchorfree.hotspotshield.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory2 implements Factory<Gson> {
    private final AppModule2 module;

    @Override
    public Gson get() {
        return provideGson();
    }

    public GsonFactory2(AppModule2 appModule2) {
        this.module = appModule2;
    }

    public Gson provideGson() {
        return provideGson(this.module);
    }

    public static Gson provideGson(AppModule2 appModule2) {
        return provideGsonNonNull(appModule2);
    }

    public static GsonFactory2 create(AppModule2 appModule2) {
        return new GsonFactory2(appModule2);
    }

    public static Gson provideGsonNonNull(AppModule2 appModule2) {
        return Preconditions.checkNotNull(appModule2.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
