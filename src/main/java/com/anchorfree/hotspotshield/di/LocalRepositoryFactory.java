/*
 * Supplies ABTestConfig by calling AppModule.provideDebugRepository with a Context, a
 * DeviceIdSource, AppPreferences and a SharedPrefsStore. A call to get() passes the four stored
 * providers to the static overload, which resolves each with get() in that order before the module
 * runs. None of the four is wrapped in a Lazy, so all of them exist before the config is built.
 * The value overload throws NullPointerException if the module returns null. The factory holds no
 * instance, so each get() asks the module again.
 */
package com.anchorfree.hotspotshield.di;

import android.content.Context;

import com.anchorfree.hotspotshield.repository.ABTestConfig;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.DeviceIdSource;
import com.anchorfree.hotspotshield.repository.SharedPrefsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalRepositoryFactory implements Factory<ABTestConfig> {
    private final AppModule module;
    private final Provider<Context> context;
    /**
     * Field names differ from their types: settingsRepository provides DeviceIdSource,
     * configRepository provides AppPreferences and userRepository provides SharedPrefsStore.
     * Constructor arguments map to these fields by position.
     */
    private final Provider<DeviceIdSource> settingsRepository;
    private final Provider<AppPreferences> configRepository;
    private final Provider<SharedPrefsStore> userRepository;

    @Override
    public ABTestConfig get() {
        return provideLocalRepository();
    }

    public LocalRepositoryFactory(AppModule appModule, Provider<Context> provider, Provider<DeviceIdSource> provider2,
            Provider<AppPreferences> provider3,
            Provider<SharedPrefsStore> provider4) {
        this.module = appModule;
        this.context = provider;
        this.settingsRepository = provider2;
        this.configRepository = provider3;
        this.userRepository = provider4;
    }

    public ABTestConfig provideLocalRepository() {
        return provideLocalRepository(this.module, this.context, this.settingsRepository, this.configRepository,
                this.userRepository);
    }

    public static ABTestConfig provideLocalRepository(AppModule appModule, Provider<Context> provider,
            Provider<DeviceIdSource> provider2,
            Provider<AppPreferences> provider3,
            Provider<SharedPrefsStore> provider4) {
        return provideLocalRepository(appModule, provider.get(), provider2.get(), provider3.get(), provider4.get());
    }

    public static LocalRepositoryFactory create(AppModule appModule, Provider<Context> provider,
            Provider<DeviceIdSource> provider2,
            Provider<AppPreferences> provider3,
            Provider<SharedPrefsStore> provider4) {
        return new LocalRepositoryFactory(appModule, provider, provider2, provider3, provider4);
    }

    public static ABTestConfig provideLocalRepository(AppModule appModule, Context context,
            DeviceIdSource deviceIdSource,
            AppPreferences appPreferences,
            SharedPrefsStore sharedPrefsStore) {
        // The module method called is provideDebugRepository, not a method named after this
        // factory, and its result is the ABTestConfig returned here.
        return Preconditions.checkNotNull(
                appModule.provideDebugRepository(context, deviceIdSource, appPreferences, sharedPrefsStore),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
