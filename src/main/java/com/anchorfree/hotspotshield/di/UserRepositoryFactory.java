/*
 * Supplies SharedPrefsStore from AppModule.provideNullSharedPrefsStore using the Application.
 * get() forwards the stored provider to provideUserRepository, which resolves it and calls the
 * proxy. Unlike the other factories here, no null check is applied, so get() can return null and
 * callers must handle that.
 */
package com.anchorfree.hotspotshield.di;

import android.app.Application;

import com.anchorfree.hotspotshield.repository.SharedPrefsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepositoryFactory implements Factory<SharedPrefsStore> {
  private final AppModule module;
  private final Provider<Application> applicationProvider;

  public UserRepositoryFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPrefsStore get() {
    return provideUserRepository(module, applicationProvider);
  }

  public static SharedPrefsStore provideUserRepository(AppModule module,
      Provider<Application> applicationProvider) {
    // The Application provider is called each time, and a failure there stops the module call.
    return proxyProvideUserRepository(module, applicationProvider.get());
  }

  public static UserRepositoryFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new UserRepositoryFactory(module, applicationProvider);
  }

  // The module method may return null, so the result is passed on unchecked.
  public static SharedPrefsStore proxyProvideUserRepository(AppModule instance,
      Application application) {
    return instance.provideNullSharedPrefsStore(application);
  }
}
