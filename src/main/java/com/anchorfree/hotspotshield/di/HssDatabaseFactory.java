/*
 * Supplies HssDatabase by fetching the Application from its provider and passing it to
 * AppModule2.provideHssDatabase. A call to get() runs through the instance overload to the two
 * static ones, and the last of these throws NullPointerException if the module returns null.
 * Nothing is held besides the module and the provider, so each get() asks the module again, which
 * in turn asks OrmLite's OpenHelperManager for the helper.
 */
package com.anchorfree.hotspotshield.di;

import android.app.Application;

import com.anchorfree.hotspotshield.repository.db.HssDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HssDatabaseFactory implements Factory<HssDatabase> {
    private final AppModule2 module;
    private final Provider<Application> application;

    @Override
    public HssDatabase get() {
        return provideHssDatabase();
    }

    public HssDatabaseFactory(AppModule2 appModule2, Provider<Application> provider) {
        this.module = appModule2;
        this.application = provider;
    }

    public HssDatabase provideHssDatabase() {
        return provideHssDatabase(this.module, this.application);
    }

    public static HssDatabase provideHssDatabase(AppModule2 appModule2, Provider<Application> provider) {
        return provideHssDatabase(appModule2, provider.get());
    }

    public static HssDatabaseFactory create(AppModule2 appModule2, Provider<Application> provider) {
        return new HssDatabaseFactory(appModule2, provider);
    }

    public static HssDatabase provideHssDatabase(AppModule2 appModule2, Application application) {
        return Preconditions.checkNotNull(appModule2.provideHssDatabase(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
