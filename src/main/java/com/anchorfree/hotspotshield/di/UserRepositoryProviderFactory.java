/*
 * Supplies SharedPrefsStore a second way, from AppModule.provideSharedPrefsStore given
 * AppPreferences instead of the Application. get() forwards the stored provider to
 * provideUserRepositoryFromSettings, which resolves AppPreferences and calls the proxy. The proxy
 * throws a NullPointerException if the module returns null, unlike the Application-based
 * SharedPrefsStore factory, which passes null through.
 */
package com.anchorfree.hotspotshield.di;

import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.SharedPrefsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserRepositoryProviderFactory implements Factory<SharedPrefsStore> {
  private final AppModule module;
  /**
   * Resolved on each get(), so whatever supplies AppPreferences runs before the module method.
   */
  private final Provider<AppPreferences> settingsRepositoryProvider;

  public UserRepositoryProviderFactory(AppModule module,
      Provider<AppPreferences> settingsRepositoryProvider) {
    this.module = module;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SharedPrefsStore get() {
    return provideUserRepositoryFromSettings(module, settingsRepositoryProvider);
  }

  public static SharedPrefsStore provideUserRepositoryFromSettings(AppModule module,
      Provider<AppPreferences> settingsRepositoryProvider) {
    return proxyProvideUserRepositoryFromSettings(module, settingsRepositoryProvider.get());
  }

  /**
   * Only stores the providers; nothing is created until get().
   */
  public static UserRepositoryProviderFactory create(AppModule module,
      Provider<AppPreferences> settingsRepositoryProvider) {
    return new UserRepositoryProviderFactory(module, settingsRepositoryProvider);
  }

  public static SharedPrefsStore proxyProvideUserRepositoryFromSettings(AppModule instance,
      AppPreferences settingsRepository) {
    return Preconditions.checkNotNull(instance.provideSharedPrefsStore(settingsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
