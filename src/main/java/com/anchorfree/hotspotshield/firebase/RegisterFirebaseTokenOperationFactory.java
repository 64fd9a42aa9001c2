/*
 * Dependency-injection factory that builds RegisterFirebaseTokenOperation objects from three
 * providers. get() delegates to provide(), which hands the stored providers to the static
 * newInstance(). There the preferences and schedulers are resolved at once, while the API provider
 * is wrapped in a lazy handle. create() is the static way to make the factory itself.
 */
package com.anchorfree.hotspotshield.firebase;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.repository.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterFirebaseTokenOperationFactory
        implements Factory<RegisterFirebaseTokenOperation> {
  private final Provider<EliteApi> eliteApiProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AppSchedulers> schedulersProvider;

  public RegisterFirebaseTokenOperationFactory(
      Provider<EliteApi> eliteApiProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AppSchedulers> schedulersProvider) {
    this.eliteApiProvider = eliteApiProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Each call builds a new operation; the factory keeps no instance of its own.
   */
  public RegisterFirebaseTokenOperation provide() {
    return newInstance(eliteApiProvider, appPreferencesProvider, schedulersProvider);
  }

  public static RegisterFirebaseTokenOperation newInstance(
      Provider<EliteApi> eliteApiProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AppSchedulers> schedulersProvider) {
    // DoubleCheck.lazy defers the first EliteApi lookup until the operation calls get(), and then
    // returns that same instance on later calls.
    return new RegisterFirebaseTokenOperation(dagger.internal.DoubleCheck.lazy(eliteApiProvider), appPreferencesProvider.get(), schedulersProvider.get());
  }

  public static RegisterFirebaseTokenOperationFactory create(
      Provider<EliteApi> eliteApiProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AppSchedulers> schedulersProvider) {
    return new RegisterFirebaseTokenOperationFactory(eliteApiProvider, appPreferencesProvider, schedulersProvider);
  }

  @Override
  public RegisterFirebaseTokenOperation get()
  {
    return provide();
  }
}
