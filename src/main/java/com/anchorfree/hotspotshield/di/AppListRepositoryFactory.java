/*
 * Supplies AppListRepository instances by delegating to AppModule2.provideAppListRepository. A
 * call to get() passes through the instance method to the two static overloads. The
 * Provider-taking overload wraps the database provider in a DoubleCheck Lazy and resolves the
 * Application at once. The value-taking overload then calls the module and rejects a null result.
 * No instance is cached here, so each get() builds a new repository, and any single-instance
 * scoping has to wrap this factory.
 */
package com.anchorfree.hotspotshield.di;

import android.app.Application;

import com.anchorfree.hotspotshield.repository.db.HssDatabase;
import com.anchorfree.hotspotshield.repository.db.applist.AppListRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppListRepositoryFactory implements Factory<AppListRepository> {
    private final AppModule2 module;
    private final Provider<HssDatabase> hssDatabase;
    private final Provider<Application> application;

    @Override
    public AppListRepository get() {
        return provideAppListRepository();
    }

    public AppListRepositoryFactory(AppModule2 appModule2, Provider<HssDatabase> provider,
            Provider<Application> provider2) {
        this.module = appModule2;
        this.hssDatabase = provider;
        this.application = provider2;
    }

    public AppListRepository provideAppListRepository() {
        return provideAppListRepository(this.module, this.hssDatabase, this.application);
    }

    public static AppListRepository provideAppListRepository(AppModule2 appModule2,
            Provider<HssDatabase> provider,
            Provider<Application> provider2) {
        // The database is handed over as a Lazy, so HssDatabase is only created on the
        // repository's first get() of it and is then reused, while the Application is fetched
        // right now.
        return provideAppListRepository(appModule2, DoubleCheck.lazy(provider), provider2.get());
    }

    public static AppListRepositoryFactory create(AppModule2 appModule2,
            Provider<HssDatabase> provider,
            Provider<Application> provider2) {
        return new AppListRepositoryFactory(appModule2, provider, provider2);
    }

    public static AppListRepository provideAppListRepository(AppModule2 appModule2,
            Lazy<HssDatabase> lazy,
            Application application) {
        return Preconditions.checkNotNull(appModule2.provideAppListRepository(lazy, application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
